/*
 * Fills a rich-text toolbar with one square icon per RtfItem value, in enum order, and forwards
 * each tap to the listener. attachView must run before any icons exist. The config is only held.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.syravo.views.reminder.RtfItem;

/**
 * A rich-text toolbar: one icon per formatting item (RtfItem); a tap hands the item to the
 * listener, which applies it to its editor.
 */
public class ToolbarController {
    public final Context context;
    public final RtfEditorListener listener;
    /**
     * Set by attachView; null until it has run.
     */
    public TemplatesRtfBinding binding;
    public ToolbarConfig config;

    public ToolbarController(Context context, RtfEditorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void attachView(TemplatesRtfBinding binding) {
        this.binding = binding;
        LinearLayout toolbar = binding.rtfToolbar;
        // Clearing earlier icons lets attachView run again without duplicating them.
        toolbar.removeAllViews();
        // 40 dp in pixels: for example, a density of 2.0 gives 80 px square icons.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        for (RtfItem item : RtfItem.values()) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.iconResId);
            icon.setContentDescription(context.getString(item.stringResId));
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each lambda captures its own loop item, so a tap reports the item of the icon
            // tapped.
            icon.setOnClickListener(view -> listener.onRtfItemChanged(item));
            toolbar.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setConfig(ToolbarConfig config) {
        this.config = config;
    }
}
