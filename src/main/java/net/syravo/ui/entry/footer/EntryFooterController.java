/*
 * Runs the footer of an entry form: three section icons scroll the form to the tags, note or photo
 * area and light themselves, a scroll listener later re-lights whichever section is most visible,
 * and the save button runs the callback and counts its use in AppPreferences. While that count is
 * below 3, a hand hint shows whenever a threshold view in the form is at least partly on screen.
 * Two main-thread handlers hold the delayed work, mainHandler for highlight refreshes and
 * delayHandler for hint checks, and each run clears all other messages pending on its handler. The
 * init methods must run in the constructor's order, since initColors binds the footer and scroll
 * view the others use.
 */
package net.syravo.ui.entry.footer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.binding.SaveFooterBinding;
import net.syravo.callback.VoidCallback;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.CircleButton2;

public class EntryFooterController {

    private Context context;
    private View rootView;
    private Rect visibleRect;
    private SaveFooterBinding footerBinding;
    private List<FooterSection> sections;
    private Handler mainHandler;
    private ScrollViewWithScrollListener scrollView;
    private View thresholdView;
    private Handler delayHandler;
    private VoidCallback callback;
    private int accentColor;
    private int defaultIconTint;
    private int dimmedIconTint;

    /**
     * initSections creates visibleRect and mainHandler before setupThresholdHint registers
     * listeners that lead to calculateVisiblePercentage. The last call starts with the tags icon
     * lit.
     */
    public EntryFooterController(View rootView, VoidCallback callback) {
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.callback = callback;

        initColors();
        initDoneButton();
        initFooterListeners();
        initSections();

        setupThresholdHint();

        highlightSection(footerBinding.iconTags);
    }

    /**
     * Each of the four stop methods clears every message pending on mainHandler, that is, any
     * queued refreshHighlightedSection runs.
     */
    private void stopScrollCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void stopDelayedCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void stopScrollToTopCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void stopTopCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The first queued check to run cancels the rest of its burst. The hint shows when any part of
     * the threshold view is visible and the save count is still below 3, so it hides in the same
     * session after the third save.
     */
    private void updateThresholdVisibility() {
        if (thresholdView != null) {
            delayHandler.removeCallbacksAndMessages(null);

            boolean visible = calculateVisiblePercentage(thresholdView) > 0
                    && shouldShowHint();

            footerBinding.emojiShowingHand.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs 500 ms after a scroll event and first drops every other queued refresh, so a burst of
     * scroll events leads to one recompute.
     */
    private void refreshHighlightedSection() {
        mainHandler.removeCallbacksAndMessages(null);

        View visibleAnchor = findMostVisibleSection();
        highlightSection(visibleAnchor);
    }

    /**
     * The first post clears refreshes queued up to the next frame; with the delayed one below,
     * refreshes queued in the first 250 ms never run, so the icon lit by the click handler stays
     * lit.
     */
    private void scrollToView(View view) {
        scrollView.smoothScrollTo(0, view.getTop());
        scrollView.post(this::stopScrollCallbacks);

        // Drop highlight refreshes queued by the scroll listener during the programmatic scroll.
        scrollView.postDelayed(this::stopDelayedCallbacks, 250);
    }

    /**
     * Same clearing as scrollToView, used for the tags section, which begins at the top of the
     * scroll view.
     */
    private void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
        scrollView.post(this::stopScrollToTopCallbacks);

        // Drop highlight refreshes queued by the scroll listener during the programmatic scroll.
        scrollView.postDelayed(this::stopTopCallbacks, 250);
    }

    /**
     * Ties prefer the first section, then the last, then the lowest index: percentages [40, 100,
     * 100] pick the photo icon and [100, 100, 0] the tags icon. The result is a footer icon, not a
     * form layout; sections holds three entries, so Collections.max gets a non-empty list.
     */
    private View findMostVisibleSection() {
        List<Integer> percentages = new ArrayList<>();

        for (int i = 0; i < sections.size(); i++) {
            int visiblePercentage = calculateVisiblePercentage(sections.get(i).sectionViews);
            percentages.add(visiblePercentage);
        }

        int max = Collections.max(percentages);
        List<Integer> maxIndices = new ArrayList<>();
        for (int i = 0; i < percentages.size(); i++) {
            if (percentages.get(i) == max) {
                maxIndices.add(i);
            }
        }

        View target;
        if (!maxIndices.isEmpty()) {
            if (maxIndices.contains(0)) {
                // First section
                target = sections.get(0).anchorView;
            } else if (maxIndices.contains(sections.size() - 1)) {
                // Last section
                target = sections.get(sections.size() - 1).anchorView;
            } else {
                // Anything in between
                target = sections.get(maxIndices.get(0)).anchorView;
            }
        } else {
            AppLogger.logRuntimeError(
                    new RuntimeException("There is not any view with visibility percentage. Very suspicious!")
            );
            target = sections.get(0).anchorView;
        }

        return target;
    }

    /**
     * visibleRect is reused as the output of getLocalVisibleRect for each view. Only views that
     * are VISIBLE and partly on screen add to both sums: 100 of 200 px visible plus a fully
     * visible 100 px view gives 200 / 300 = 67. With no such view the result stays 0 and no
     * division happens.
     */
    private int calculateVisiblePercentage(View... views) {
        scrollView.getHitRect(visibleRect);

        int totalHeight = 0;
        int totalVisibleHeight = 0;
        int visiblePercentage = 0;

        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE
                    && view.getLocalVisibleRect(visibleRect)) {
                totalVisibleHeight += Math.abs(visibleRect.bottom - visibleRect.top);
                totalHeight += Math.abs(view.getBottom() - view.getTop());

                visiblePercentage = Math.round((float) 100 * totalVisibleHeight / totalHeight);
            }
        }

        return visiblePercentage;
    }

    /**
     * Registered only while the hint may still show; otherwise delayHandler and thresholdView stay
     * null, and updateThresholdVisibility checks thresholdView before touching delayHandler. The
     * hint starts hidden until the first delayed check.
     */
    private void setupThresholdHint() {
        if (shouldShowHint()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
            scrollView.addScrollListener(this::onScrollChanged);

            delayHandler = new Handler(Looper.getMainLooper());
            thresholdView = rootView.findViewById(R.id.view_emoji_hand_threshold);

            footerBinding.emojiShowingHand.setVisibility(View.GONE);
            footerBinding.emojiShowingHand.setOnClickListener(this::onHintDismissClick);
        }
    }

    /**
     * The tags section also counts the two header layouts, so a header scrolled into view lights
     * the tags icon; a header that is not VISIBLE is skipped by calculateVisiblePercentage.
     */
    private void initSections() {
        visibleRect = new Rect();
        mainHandler = new Handler(Looper.getMainLooper());

        sections = new ArrayList<>();
        sections.add(new FooterSection(footerBinding.iconTags,
                rootView.findViewById(R.id.layout_tags),
                // HEADER - EDIT MODE ONLY
                rootView.findViewById(R.id.layout_header_edit_mode),
                // HEADER - CREATE MODE ONLY
                rootView.findViewById(R.id.layout_header_create_mode)
        ));
        sections.add(new FooterSection(footerBinding.iconNote,
                rootView.findViewById(R.id.layout_note)
        ));
        sections.add(new FooterSection(footerBinding.iconPhoto,
                rootView.findViewById(R.id.layout_photo)
        ));

        scrollView.addScrollListener(this::onSectionScroll);
    }

    /**
     * Reads the save-button count; values 0, 1 and 2 allow the hint.
     */
    private boolean shouldShowHint() {
        return AppPreferences.getValue(AppPreferences.formScreenNumberOfSaveButtonClicked) < 3;
    }

    /**
     * Each layout pass or scroll queues a hint check 200 ms later.
     */
    private void onLayoutChanged() {
        delayHandler.postDelayed(this::updateThresholdVisibility, 200);
    }

    private void onScrollChanged(int l, int t, int oldl, int oldt) {
        delayHandler.postDelayed(this::updateThresholdVisibility, 200);
    }

    /**
     * Tapping the hint only pulses it; it stays until updateThresholdVisibility hides it.
     */
    private void onHintDismissClick(View v) {
        ViewUtils.pulse(footerBinding.emojiShowingHand);
    }

    private void onTagsClicked(View view) {
        scrollToTop();
        highlightSection(footerBinding.iconTags);
    }

    private void onNoteClicked(View view) {
        scrollToView(rootView.findViewById(R.id.layout_note));
        highlightSection(footerBinding.iconNote);
    }

    private void onPhotoClicked(View view) {
        scrollToView(rootView.findViewById(R.id.layout_photo));
        highlightSection(footerBinding.iconPhoto);
    }

    /**
     * The callback runs before the count is raised.
     */
    private void onDoneClicked(View view) {
        callback.run();

        AppPreferences.incrementInt(AppPreferences.formScreenNumberOfSaveButtonClicked);
    }

    /**
     * Each scroll event queues another refresh; the first one to run clears the rest.
     */
    private void onSectionScroll(int l, int t, int oldl, int oldt) {
        mainHandler.postDelayed(this::refreshHighlightedSection, 500);
    }

    /**
     * Matching is by identity with the three footer icons; any other view, including null, dims
     * all three.
     */
    public void highlightSection(View anchorView) {
        footerBinding.iconTags.setImageDrawable(ResourceUtils.getColorTintedDrawable(
                context,
                R.drawable.ic_24_running,
                footerBinding.iconTags == anchorView ? defaultIconTint : dimmedIconTint));
        footerBinding.iconNote.setImageDrawable(ResourceUtils.getColorTintedDrawable(
                context,
                R.drawable.ic_24_note,
                footerBinding.iconNote == anchorView ? defaultIconTint : dimmedIconTint));
        footerBinding.iconPhoto.setImageDrawable(ResourceUtils.getColorTintedDrawable(
                context,
                R.drawable.ic_24_camera,
                footerBinding.iconPhoto == anchorView ? defaultIconTint : dimmedIconTint));
    }

    protected void initFooterListeners() {
        // Fills the footer container with the palette's primary color resolved in initColors.
        footerBinding.getRoot().findViewById(R.id.container_footer).setBackground(new ColorDrawable(accentColor));

        footerBinding.iconTags.setOnClickListener(this::onTagsClicked);
        footerBinding.iconNote.setOnClickListener(this::onNoteClicked);
        footerBinding.iconPhoto.setOnClickListener(this::onPhotoClicked);
    }

    /**
     * Both calls take the current palette's primary color resource id alongside the icon or white.
     */
    protected void initDoneButton() {
        CircleButton2 btnSave = footerBinding.buttonSave;

        btnSave.setOnClickListener(this::onDoneClicked);

        // Icon
        btnSave.setIconAndColor(
                R.drawable.ic_24_tick,
                ColorPalette.getCurrent().getPrimaryColor());
        btnSave.setBackgroundCircleColors(
                R.color.always_white,
                ColorPalette.getCurrent().getPrimaryColor());
    }

    /**
     * Binds footerBinding and scrollView, which every later init step and handler uses, so it must
     * run first. blendARGB with ratio 0.6 takes 60 % white and 40 % accent, giving a pale accent
     * for inactive icons.
     */
    protected void initColors() {
        footerBinding = SaveFooterBinding.bind(rootView.findViewById(R.id.layout_footer));

        scrollView = rootView.findViewById(R.id.scroll_view);

        defaultIconTint = ResourceUtils.getColor(context, R.color.always_white);

        accentColor = ResourceUtils.getColor(
                context,
                ColorPalette.getCurrent().getPrimaryColor());

        dimmedIconTint = androidx.core.graphics.ColorUtils.blendARGB(accentColor, ResourceUtils.getColor(
                context,
                R.color.always_white), 0.6f);

        // INVISIBLE hides the shadow in dark mode while keeping its space in the layout.
        footerBinding.shadow.setVisibility(
                ViewUtils.isDarkMode(context) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Pairs a footer icon with the form views whose visible share decides whether that icon is
     * lit.
     */
    private static class FooterSection {
        private View anchorView;
        private View[] sectionViews;

        public FooterSection(View anchorView, View... sectionViews) {
            this.anchorView = anchorView;
            this.sectionViews = sectionViews;
        }
    }
}
