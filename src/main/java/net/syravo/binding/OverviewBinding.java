/*
 * Builds the view binding for the activity_overview layout, rooted in a RelativeLayout. The
 * inflate overloads inflate that layout, optionally attach it to a parent and hand the result to
 * bind, so both paths share the same checks. bind looks up eighteen required children in a fixed
 * order and delegates four included sections to IconArrowRowBinding, TwoRowIconBinding,
 * MainTabsBinding and ScrollHeaderBinding. The returned binding exposes the background overlay,
 * banners, bottom tab bar, plus button, top header and ViewPager2; the first missing child aborts
 * with a NullPointerException naming it.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.NoTouchRecyclerView;
import net.syravo.views.common.ShadowCircleButton;

public final class OverviewBinding implements ViewBinding {

    private final RelativeLayout root;

    public final View backgroundOverlay;

    public final LinearLayout bannerSpecialOffer;

    public final RelativeLayout bottomBannerBox;

    /**
     * Binding of the view with id bottom_bar, built through MainTabsBinding.bind.
     */
    public final MainTabsBinding bottomBar;

    public final View plusButton;

    /**
     * Binding of the view with id top_bar, built through ScrollHeaderBinding.bind.
     */
    public final ScrollHeaderBinding topBar;

    /**
     * The androidx ViewPager2 looked up under view_pager, the last child bind checks.
     */
    public final ViewPager2 viewPager;

    private OverviewBinding(
            RelativeLayout root,
            RelativeLayout adBanner,
            IconArrowRowBinding adSyravo,
            TwoRowIconBinding adNutrilio,
            View backgroundOverlay,
            LinearLayout bannerSpecialOffer,
            RelativeLayout bottomBannerBox,
            MainTabsBinding bottomBar,
            ShadowCircleButton btnOtherDay,
            ShadowCircleButton btnToday,
            ShadowCircleButton btnYesterday,
            TextView labelOtherDay,
            TextView labelToday,
            TextView labelYesterday,
            View plusButton,
            ImageView plusButtonIcon,
            RelativeLayout rootLayout,
            NoTouchRecyclerView toastContainer,
            ScrollHeaderBinding topBar,
            ViewPager2 viewPager) {
        this.root = root;
        this.backgroundOverlay = backgroundOverlay;
        this.bannerSpecialOffer = bannerSpecialOffer;
        this.bottomBannerBox = bottomBannerBox;
        this.bottomBar = bottomBar;
        this.plusButton = plusButton;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static OverviewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout_ attributes on the layout's
        // root are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static OverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false and adds the view itself, so the binding's root
        // is the inflated layout rather than the parent. Passing root still lets the inflater
        // build layout params for it. With attachToRoot true, root must not be null or addView
        // throws NullPointerException.
        View rootView = inflater.inflate(R.layout.activity_overview, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Any missing child in the freshly inflated layout surfaces here as the
        // NullPointerException from bind.
        return OverviewBinding.bind(rootView);
    }

    public static OverviewBinding bind(View rootView) {
        // Set before each lookup. For example, with plus_button_icon absent, id ends as
        // plus_button_icon and the message names it, while toast_container, top_bar and view_pager
        // are never checked.
        int id;
        missingId:
        {
            id = R.id.ad_banner;
            RelativeLayout adBanner;
            if ((adBanner = rootView.findViewById(id)) != null) {
                id = R.id.ad_syravo;
                IconArrowRowBinding adSyravo;
                View adSyravo$;
                if ((adSyravo$ = rootView.findViewById(id)) != null) {
                    // Included sections are bound as soon as they are found, so
                    // IconArrowRowBinding.bind runs before the later children are known to exist.
                    adSyravo = IconArrowRowBinding.bind(adSyravo$);
                    id = R.id.ad_nutrilio;
                    TwoRowIconBinding adNutrilio;
                    View adNutrilio$;
                    if ((adNutrilio$ = rootView.findViewById(id)) != null) {
                        adNutrilio = TwoRowIconBinding.bind(adNutrilio$);
                        id = R.id.background_overlay;
                        View backgroundOverlay;
                        if ((backgroundOverlay = rootView.findViewById(id)) != null) {
                            id = R.id.banner_special_offer;
                            LinearLayout bannerSpecialOffer;
                            if ((bannerSpecialOffer = rootView.findViewById(id)) != null) {
                                id = R.id.bottom_banner_box;
                                RelativeLayout bottomBannerBox;
                                if ((bottomBannerBox = rootView.findViewById(id)) != null) {
                                    id = R.id.bottom_bar;
                                    MainTabsBinding bottomBar;
                                    View bottomBar$;
                                    if ((bottomBar$ = rootView.findViewById(id)) != null) {
                                        bottomBar = MainTabsBinding.bind(bottomBar$);
                                        id = R.id.btn_other_day;
                                        ShadowCircleButton btnOtherDay;
                                        if ((btnOtherDay = rootView.findViewById(id)) != null) {
                                            id = R.id.btn_today;
                                            ShadowCircleButton btnToday;
                                            if ((btnToday = rootView.findViewById(id)) != null) {
                                                id = R.id.btn_yesterday;
                                                ShadowCircleButton btnYesterday;
                                                if ((btnYesterday = rootView.findViewById(id)) != null) {
                                                    id = R.id.label_other_day;
                                                    TextView labelOtherDay;
                                                    if ((labelOtherDay = rootView.findViewById(id)) != null) {
                                                        id = R.id.label_today;
                                                        TextView labelToday;
                                                        if ((labelToday = rootView.findViewById(id)) != null) {
                                                            id = R.id.label_yesterday;
                                                            TextView labelYesterday;
                                                            if ((labelYesterday = rootView.findViewById(id)) != null) {
                                                                id = R.id.plus_button;
                                                                View plusButton;
                                                                if ((plusButton = rootView.findViewById(id)) != null) {
                                                                    id = R.id.plus_button_icon;
                                                                    ImageView plusButtonIcon;
                                                                    if ((plusButtonIcon = rootView.findViewById(id)) != null) {
                                                                        // The root is cast here, before toast_container,
                                                                        // top_bar and view_pager are looked up. A root that
                                                                        // is not a RelativeLayout therefore throws
                                                                        // ClassCastException even when one of those three is
                                                                        // missing, rather than the missing-view exception.
                                                                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                        id = R.id.toast_container;
                                                                        NoTouchRecyclerView toastContainer;
                                                                        if ((toastContainer = rootView.findViewById(id)) != null) {
                                                                            id = R.id.top_bar;
                                                                            ScrollHeaderBinding topBar;
                                                                            View topBar$;
                                                                            if ((topBar$ = rootView.findViewById(id)) != null) {
                                                                                topBar = ScrollHeaderBinding.bind(topBar$);
                                                                                id = R.id.view_pager;
                                                                                ViewPager2 viewPager;
                                                                                if ((viewPager = rootView.findViewById(id)) != null) {
                                                                                    // rootLayout is passed twice, once as the root
                                                                                    // returned by getRoot() and once for the rootLayout
                                                                                    // parameter, so both refer to the same object as
                                                                                    // rootView.
                                                                                    return new OverviewBinding(rootLayout, adBanner, adSyravo, adNutrilio, backgroundOverlay, bannerSpecialOffer, bottomBannerBox, bottomBar, btnOtherDay, btnToday, btnYesterday, labelOtherDay, labelToday, labelYesterday, plusButton, plusButtonIcon, rootLayout, toastContainer, topBar, viewPager);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
