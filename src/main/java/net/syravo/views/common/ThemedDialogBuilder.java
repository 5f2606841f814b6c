/*
 * Wraps the setters of SyravoDialogBuilder in calls that return this builder, so a caller can set
 * the header title, the body text, the header colour and a custom layout in one chained
 * expression. Each call only passes its argument on to the matching inherited setter and adds no
 * state of its own.
 */
package net.syravo.views.common;

import android.content.Context;

/**
 * The app's themed dialog, as the premium-expired screen builds it: a header, content, an icon and
 * a header colour over SyravoDialogBuilder.
 */
public class ThemedDialogBuilder extends SyravoDialogBuilder {

    /**
     * Each constant carries the HeaderStyle it stands for, so setColor can hand that style to
     * setHeaderStyle without a lookup.
     */
    public enum Color {
        BLUE(HeaderStyle.BLUE),
        GREEN(HeaderStyle.GREEN),
        YELLOW(HeaderStyle.YELLOW),
        VIOLET(HeaderStyle.VIOLET),
        GRAY(HeaderStyle.GRAY),
        PINK(HeaderStyle.PINK);

        final HeaderStyle style;

        Color(HeaderStyle style) {
            this.style = style;
        }
    }

    public ThemedDialogBuilder(Context context) {
        super(context);
    }

    public ThemedDialogBuilder setHeader(int titleResId) {
        setTitleRes(titleResId);
        return this;
    }

    public ThemedDialogBuilder setContent(int contentResId) {
        setContentRes(contentResId);
        return this;
    }

    public ThemedDialogBuilder setColor(Color color) {
        setHeaderStyle(color.style);
        return this;
    }

    public ThemedDialogBuilder setCustomView(int layoutResId, boolean setForContent) {
        setCustomLayout(layoutResId, setForContent);
        return this;
    }
}
