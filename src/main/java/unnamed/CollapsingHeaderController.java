package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.List;

/**
 * A collapsing photo header: its back arrow goes to the listener; once the app bar has scrolled past the animation threshold the
 * collapsed views show and the expanded ones hide, and the other way round.
 */
public class CollapsingHeaderController {
    public final AppBarLayout appBar;
    public final Object listener;
    /** The view holding the header (its background_image_header); the app bar. */
    public final View headerView;
    public final int scrimThreshold;
    public final int animationThreshold;
    public final int tintColorRes;
    public List collapsedViews = Collections.emptyList();
    public List expandedViews = Collections.emptyList();

    public CollapsingHeaderController(AppBarLayout appBar, Object listener, Object title, int scrimThreshold,
                                      int animationThreshold, Object subtitle, int tintColorRes, int backgroundColor,
                                      View[] additionalViews) {
        this.appBar = appBar;
        this.listener = listener;
        this.headerView = appBar;
        this.scrimThreshold = scrimThreshold;
        this.animationThreshold = animationThreshold;
        this.tintColorRes = tintColorRes;
        CollapsingHeaderHelper.attachBack(appBar, listener, title);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            boolean collapsed = -offset >= animationThreshold;
            for (Object view : collapsedViews) {
                ((View) view).setVisibility(collapsed ? View.VISIBLE : View.GONE);
            }
            for (Object view : expandedViews) {
                ((View) view).setVisibility(collapsed ? View.GONE : View.VISIBLE);
            }
        });
    }
}
