package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A collapsing photo header: the picture handed in shows in image_header, its back arrow goes to the listener; once the app bar
 * has scrolled past the animation threshold (or as far as it goes; a threshold of 0: from the start) the collapsed views show, on
 * the background colour when one is given, and the expanded ones hide (invisible, so the header keeps its height), and the other
 * way round. By default the collapsed view is the pinned bar (header_disappearing) and the expanded ones the arrow over the picture
 * (icon_arrow_stable) and the header's own title (text_title), if it has one: one arrow and one title at every offset.
 */
public class CollapsingHeaderController {
    public final AppBarLayout appBar;
    public final Object listener;
    /** The view holding the header (its background_image_header); the app bar. */
    public final View headerView;
    public final int scrimThreshold;
    public final int animationThreshold;
    public final int tintColorRes;
    public final int backgroundColor;
    public List collapsedViews;
    public List expandedViews;

    public CollapsingHeaderController(AppBarLayout appBar, Object listener, Object title, int scrimThreshold,
                                      int animationThreshold, Object picture, int tintColorRes, int backgroundColor,
                                      View[] additionalViews) {
        this.appBar = appBar;
        this.listener = listener;
        this.headerView = appBar;
        this.scrimThreshold = scrimThreshold;
        this.animationThreshold = animationThreshold;
        this.tintColorRes = tintColorRes;
        this.backgroundColor = backgroundColor;
        collapsedViews = Collections.singletonList(appBar.findViewById(net.syravo.R.id.header_disappearing));
        View bigTitle = appBar.findViewById(net.syravo.R.id.text_title);
        expandedViews = bigTitle == null ? Collections.singletonList(appBar.findViewById(net.syravo.R.id.icon_arrow_stable))
                : Arrays.asList(appBar.findViewById(net.syravo.R.id.icon_arrow_stable), bigTitle);
        if (picture instanceof Drawable) {
            ((ImageView) appBar.findViewById(net.syravo.R.id.image_header)).setImageDrawable((Drawable) picture);
        }
        CollapsingHeaderHelper.attachBack(appBar, listener, title);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            boolean collapsed = animationThreshold == 0 || offset != 0 && -offset >= Math.min(animationThreshold, bar.getTotalScrollRange());
            int color = getBackgroundColor();
            for (Object view : collapsedViews) {
                ((View) view).setVisibility(collapsed ? View.VISIBLE : View.GONE);
                if (color != 0) {
                    ((View) view).setBackgroundColor(color);
                }
            }
            for (Object view : expandedViews) {
                ((View) view).setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /** The colour the collapsed views show on (0: none, they stay clear). */
    public int getBackgroundColor() {
        return backgroundColor;
    }
}
