/*
 * Drives a row of five predefined mood views in root, each paired with a label and a dots
 * indicator. A tap reports the mood through the callback. The exception is when a secondary row
 * was supplied and the tapped mood's group holds several moods: then an overlay opens and a column
 * of that group's moods fades in one by one. Picking from the column reports the mood and, with
 * closeOnPick, closes the overlay and marks the pick in the main row. The selectedMood and
 * animating fields are shared by these paths, and the constructor fills the view maps before
 * anything reads them.
 */
package net.syravo.moodpicker;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;
import net.syravo.ui.ItemSelectionListener;

public class MoodPickerController {

    private ViewGroup root;

    private boolean hasSecondaryRow = false;
    private ViewGroup secondaryRow;
    private View overlay;

    /**
     * Keys are the five mood views in root; this map serves click dispatch and finding the view
     * for a group.
     */
    private Map<View, PredefinedMood> viewToMood = new HashMap<>();
    private Map<PredefinedMood, TextView> moodLabels = new HashMap<>();
    private Map<PredefinedMood, ImageView> moodDots = new HashMap<>();

    private Mood selectedMood;
    private ItemSelectionListener callback;

    private Map<Long, Mood> moodsById;
    private Map<MoodGroup, List<Mood>> moodsByGroup;
    private boolean smallLayout = false;
    /**
     * When set, a pick in the column also records the mood and closes the overlay.
     */
    private boolean closeOnPick = false;

    /**
     * True while the overlay fades in; showMoodColumn ignores taps during that time.
     */
    private boolean animating = false;

    public MoodPickerController(ViewGroup root, Map<Long, Mood> moodsById,
                                Map<MoodGroup, List<Mood>> moodsByGroup) {
        this.root = root;
        this.moodsById = moodsById;
        this.moodsByGroup = moodsByGroup;

        // The three maps must be filled before initMoods, attachClickListeners and refreshLabels,
        // which all read them.
        bindMoodViews();
        bindLabels();
        bindDots();

        // Init
        initMoods();
        attachClickListeners();
        refreshLabels();
    }

    public MoodPickerController(ViewGroup root, ViewGroup secondaryRow, View overlay, Map<Long, Mood> moodsById,
                                Map<MoodGroup, List<Mood>> moodsByGroup) {
        // The chained constructor runs with hasSecondaryRow still false, so all of its setup
        // treats the picker as single-row.
        this(root, moodsById, moodsByGroup);

        // The passed view is only a holder; the columns go into its child with this id.
        this.secondaryRow = secondaryRow.findViewById(R.id.mood_picker_secondary_row);
        // A tap on empty space in the column row closes the overlay.
        this.secondaryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });
        this.overlay = overlay;
        hasSecondaryRow = true;
    }

    private void bindLabels() {
        moodLabels.put(PredefinedMood.GREAT, (TextView) root.findViewById(R.id.text_mood_great));
        moodLabels.put(PredefinedMood.GOOD, (TextView) root.findViewById(R.id.text_mood_good));
        moodLabels.put(PredefinedMood.MEH, (TextView) root.findViewById(R.id.text_mood_meh));
        moodLabels.put(PredefinedMood.FUGLY, (TextView) root.findViewById(R.id.text_mood_fugly));
        moodLabels.put(PredefinedMood.AWFUL, (TextView) root.findViewById(R.id.text_mood_awful));
    }

    private boolean hasMultipleMoods(Mood mood) {
        // False without a secondary row, so every tap then reports at once; moodsByGroup needs an
        // entry for the mood's group or this throws.
        return hasSecondaryRow && moodsByGroup.get(mood.getMoodGroup()).size() > 1;
    }

    /**
     * A missing callback is tolerated, so picks made before setCallback are dropped.
     */
    private void notifyCallback(Mood mood) {
        if (callback != null) {
            callback.onItemSelected(mood);
        }
    }

    private void onMoodViewClicked(View v) {
        // Maps the tapped view back to its predefined slot, then to the user's mood that has that
        // slot's id.
        PredefinedMood entry = viewToMood.get(v);
        Mood mood = getMoodEntry(entry);

        // For example, a group holding three moods opens the column and reports nothing yet, while
        // a group holding one mood is reported right away.
        if (hasMultipleMoods(mood)) {
            showMoodColumn(v, mood.getMoodGroup());
        } else {
            // Only the secondary-row picker marks the choice in the main row itself; the
            // single-row picker leaves that to the caller.
            if (hasSecondaryRow) {
                showSelectedMood(mood);
            }
            notifyCallback(mood);
        }
    }

    private void setTopPadding(View view, int topPadding) {
        view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
    }

    private void refreshMoodViews() {
        //views
        for (View v : viewToMood.keySet()) {
            v.setVisibility(View.VISIBLE);
        }

        //info
        for (PredefinedMood entry : PredefinedMood.values()) {
            TextView label = moodLabels.get(entry);
            ImageView dots = moodDots.get(entry);
            ColorHelper.tintDrawableWithColor(dots.getDrawable(), entry.getMoodGroup().getColor(dots.getContext()));
            // The group comes from the user's mood with this slot's id, so that mood must exist in
            // moodsById.
            Mood customMood = moodsById.get(entry.getId());

            // Dots replace the label when the group has more than one mood, showing that a tap
            // opens a column; with no grouping map the label always shows.
            if (moodsByGroup != null && moodsByGroup.get(customMood.getMoodGroup()).size() > 1) {
                dots.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
            } else {
                dots.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showOverlay() {
        animating = true;
        overlay.setVisibility(View.VISIBLE);
        // Tapping the dimmed overlay also closes the column.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });

        // Both stay unclickable until the fade-in ends, so a tap during the animation cannot start
        // hideOverlay midway.
        overlay.setClickable(false);
        secondaryRow.setClickable(false);

        fadeIn(overlay, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                overlay.setClickable(true);
                secondaryRow.setClickable(true);
                animating = false;
            }
        });
    }

    private void showMoodColumn(View moodView, MoodGroup group) {
        // Ignores a second tap while the overlay is still fading in.
        if (animating) {
            return;
        }
        showOverlay();

        PredefinedMood entry = viewToMood.get(moodView);
        ImageView dots = moodDots.get(entry);
        TextView label = moodLabels.get(entry);

        // Fades out the tapped slot's dots and view so the column can take its place.
        fadeOutAndReset(dots, label, moodView);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        MoodGroup[] allGroups = MoodGroup.values();

        // One column is inflated per group so the chosen column lines up under its slot; every
        // other group gets an empty placeholder column attached straight to the row.
        for (MoodGroup moodGroup : allGroups) {
            if (group.equals(moodGroup)) {
                // This is the selected mood group.
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.select_mood_picker_vertical_column, secondaryRow, false);
                secondaryRow.addView(view);
                ViewGroup moodsBox = view.findViewById(R.id.vertical_moods_box);
                // Top padding equal to root's Y offset starts the list level with the main mood
                // row.
                setTopPadding(moodsBox, (int) root.getY());
                populateColumn(moodsBox, moodsByGroup.get(moodGroup));
            } else {
                // This is not a selected mood, but UI should look good, so it will be added as an
                // empty column.
                inflater.inflate(R.layout.select_mood_picker_empty_vertical_column, secondaryRow);
            }
        }
    }

    private void populateColumn(final ViewGroup container, final List<Mood> moods) {
        final Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        int position = 0;
        long delay = 0;
        // Posts to the calling thread's looper; each button is added later from there, not inside
        // this loop.
        Handler handler = new Handler();

        for (final Mood mood : moods) {
            final ViewGroup moodButton;
            // smallLayout only picks which single-mood layout is inflated.
            if (smallLayout) {
                moodButton = (ViewGroup) inflater.inflate(R.layout.select_mood_picker_single_mood_with_text_small, container, false);
            } else {
                moodButton = (ViewGroup) inflater.inflate(R.layout.select_mood_picker_single_mood_with_text, container, false);
            }
            TextView title = (TextView) moodButton.findViewById(R.id.text_mood);
            ToggleButton button = (ToggleButton) moodButton.findViewById(R.id.btn_mood);

            title.setText(mood.getLabel(context));
            MoodGroup grp = mood.getMoodGroup();
            title.setTextColor(grp.getColor(context));
            int baseColor = grp.getColor(context);
            // The position feeds adjustColorByPosition, so each mood down the column gets its own
            // shade of the group color; pressed and checked states use the lighter shade.
            int pos = position;
            button.setBackgroundDrawable(
                    MoodDrawableFactory.buildMoodDrawable(
                            context, mood,
                            ColorHelper.adjustColorByPosition(baseColor, pos, 7),
                            ColorHelper.getLighterShade(baseColor)));
            button.setChecked(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pick is always reported; without closeOnPick the column stays open and
                    // selectedMood is not changed.
                    notifyCallback(mood);
                    if (closeOnPick) {
                        // Stored before hideOverlay, which ends by marking selectedMood in the
                        // main row.
                        selectedMood = mood;
                        hideOverlay();
                    }
                }
            });

            Handler handler2 = handler;
            // The delay grows by 50 ms per mood, so moods are added at 0, 50 and 100 ms for a
            // three-mood column, each fading in as it arrives.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.addView(moodButton);
                    fadeInView(moodButton);
                }
            }, delay);

            position++;
            delay += 50;
        }
    }

    /**
     * Fades in a mood button added to the column.
     *
     * @param view Mood button view.
     */
    private void fadeInView(final View view) {
        fadeIn(view, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fadeIn(View view, SimpleAnimationListener animationListener) {
        // Loads the fade_in animation and reports its end to the given listener.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation.setAnimationListener(animationListener);
        view.startAnimation(fadeOutAnimation);
    }

    private void fadeOutAndReset(final View dots, final TextView label, final View moodButton) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A shown dots view becomes INVISIBLE so it keeps its space, and a hidden one
                // becomes GONE; the label, which is not animated here, is treated the same way.
                dots.setVisibility(dots.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
                label.setVisibility(label.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
                // The slot stays INVISIBLE until refreshMoodViews makes it visible again.
                moodButton.setVisibility(View.INVISIBLE);
                if (moodButton instanceof ToggleButton) {
                    ((ToggleButton) moodButton).setChecked(false);
                } else if (moodButton instanceof ImageView) {
                    if (selectedMood != null) {
                        ((ImageView) moodButton).setImageDrawable(selectedMood.getDrawable(getContext()));
                    }
                }
                moodButton.setClickable(true);
            }
        });
        // One Animation instance drives both views, and its listener resets dots, label and slot
        // when it ends.
        dots.startAnimation(fadeOutAnimation);
        moodButton.startAnimation(fadeOutAnimation);
    }

    private void fadeOutShort(View view, SimpleAnimationListener listener) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_short);
        fadeOutAnimation.setAnimationListener(listener);
        view.startAnimation(fadeOutAnimation);
    }

    private Context getContext() {
        return root.getContext();
    }

    private Mood getMoodEntry(PredefinedMood entry) {
        return moodsById.get(entry.getId());
    }

    /**
     * Returns the first view, in the map's iteration order, whose slot belongs to the group, or
     * null if none does.
     */
    private View findViewForMood(MoodGroup moodEntry) {
        for (Map.Entry<View, PredefinedMood> item : viewToMood.entrySet()) {
            PredefinedMood e = item.getValue();
            if (e.getMoodGroup().equals(moodEntry)) {
                return item.getKey();
            }
        }
        return null;
    }

    private void hideOverlay() {
        // Remove data.
        secondaryRow.setClickable(false);
        fadeOutShort(secondaryRow, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Columns are removed only after the fade, so the next showMoodColumn starts from
                // an empty row.
                secondaryRow.removeAllViews();
            }
        });

        // Hide overlay.
        overlay.setClickable(false);
        fadeOutShort(overlay, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // handleBackPress tests for this GONE state; until the fade ends, the overlay
                // still counts as visible.
                overlay.setVisibility(View.GONE);
            }
        });

        // Make mood selected.
        showSelectedMood(selectedMood);
    }

    /**
     * Ties each mood view in root to its predefined slot, whose id is later looked up in
     * moodsById.
     */
    private void bindMoodViews() {
        viewToMood.put(root.findViewById(R.id.btn_mood_rad), PredefinedMood.GREAT);
        viewToMood.put(root.findViewById(R.id.btn_mood_good), PredefinedMood.GOOD);
        viewToMood.put(root.findViewById(R.id.btn_mood_meh), PredefinedMood.MEH);
        viewToMood.put(root.findViewById(R.id.btn_mood_fugly), PredefinedMood.FUGLY);
        viewToMood.put(root.findViewById(R.id.btn_mood_awful), PredefinedMood.AWFUL);
    }

    private void bindDots() {
        moodDots.put(PredefinedMood.GREAT, (ImageView) root.findViewById(R.id.dots_mood_great));
        moodDots.put(PredefinedMood.GOOD, (ImageView) root.findViewById(R.id.dots_mood_good));
        moodDots.put(PredefinedMood.MEH, (ImageView) root.findViewById(R.id.dots_mood_meh));
        moodDots.put(PredefinedMood.FUGLY, (ImageView) root.findViewById(R.id.dots_mood_fugly));
        moodDots.put(PredefinedMood.AWFUL, (ImageView) root.findViewById(R.id.dots_mood_awful));
    }

    private void attachClickListeners() {
        for (final View v : viewToMood.keySet()) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View ignored) {
                    onMoodViewClicked(v);
                }
            });
        }
    }

    private void initMoods() {
        // Views whose slot id has no mood in moodsById keep the drawable their layout gave them.
        for (Map.Entry<View, PredefinedMood> e : viewToMood.entrySet()) {
            View view = e.getKey();
            PredefinedMood entry = e.getValue();
            Mood mood = moodsById.get(entry.getId());
            AppLogger.log("Number of moods to show: " + moodsById.size());
            if (mood != null) {
                // A ToggleButton gets a state-list background that switches to the full icon when
                // checked or pressed; an ImageView just gets the mood's drawable.
                if (view instanceof ToggleButton) {
                    ((ToggleButton) view).setBackgroundDrawable(MoodDrawableFactory.createDefaultMoodDrawable(getContext(), mood));
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(mood.getDrawable(getContext()));
                }
            }
            refreshMoodViews();
        }
    }

    public boolean handleBackPress() {
        // Consumes the back press only while a column overlay is open; the single-row picker never
        // consumes it.
        if (hasSecondaryRow && overlay.getVisibility() == View.VISIBLE) {
            hideOverlay();
            return true;
        }

        return false;
    }

    public void setCloseOnPick(boolean close) {
        closeOnPick = close;
    }

    public void setCallback(ItemSelectionListener callback) {
        this.callback = callback;
    }

    public void showSelectedMood(Mood mood) {
        // Runs first so any slot hidden by an opened column is visible again; with a null mood
        // this is all that happens, and selectedMood is left as it was.
        refreshMoodViews();
        if (mood != null) {
            // Reset now.
            reset();

            // Set after reset, because reset clears selectedMood.
            selectedMood = mood;
            for (Map.Entry<View, PredefinedMood> e : viewToMood.entrySet()) {
                PredefinedMood entry = e.getValue();
                View moodView = e.getKey();
                // Only the first slot of the mood's group is marked, and the loop then stops.
                if (entry.getMoodGroup() == mood.getMoodGroup()) {
                    // Not only should the mood be colored, but label and dot too show the name
                    // and the color.
                    TextView label = moodLabels.get(entry);
                    View labelDots = moodDots.get(entry);
                    // The slot's label now shows the picked mood's name, for example a secondary
                    // mood of that group, and keeps it until refreshLabels rewrites the labels.
                    label.setText(mood.getLabel(getContext()));
                    label.setVisibility(View.VISIBLE);
                    labelDots.setVisibility(View.GONE);

                    StateListDrawable drawable = MoodDrawableFactory.createDefaultMoodDrawable(getContext(), mood);

                    if (moodView instanceof ToggleButton) {
                        ToggleButton btn = (ToggleButton) moodView;
                        btn.setBackgroundDrawable(drawable);
                        btn.setChecked(true);
                    } else if (moodView instanceof ImageView) {
                        ImageView imageView = (ImageView) moodView;
                        imageView.setImageDrawable(mood.getIconDrawable(getContext()));
                    }
                    break;
                }
            }
        }
    }

    public void setSmallLayout(boolean smallLayout) {
        this.smallLayout = smallLayout;
    }

    public void openMoodColumnDeferred(final MoodGroup moodGroup) {
        // Deferred to the next global layout so root has a real position when showMoodColumn reads
        // its Y for the column padding.
        ViewUtils.runOnGlobalLayout(root, new Runnable() {
            @Override
            public void run() {
                View chosenMoodView = findViewForMood(moodGroup);
                if (chosenMoodView != null) {
                    showMoodColumn(chosenMoodView, moodGroup);
                }
            }
        });
    }

    /**
     * Makes every slot clickable and unchecked, then clears selectedMood; ImageView slots get
     * their default drawable back only when a mood was selected.
     */
    public void reset() {
        for (View moodView : viewToMood.keySet()) {
            moodView.setClickable(true);
            if (moodView instanceof ToggleButton) {
                ToggleButton btnMood = (ToggleButton) moodView;
                btnMood.setChecked(false);
            } else if (moodView instanceof ImageView) {
                ImageView imageView = (ImageView) moodView;
                if (selectedMood != null) {
                    imageView.setImageDrawable(getMoodEntry(viewToMood.get(moodView)).getDrawable(getContext()));
                }
            }
        }
        selectedMood = null;
    }

    /**
     * Rewrites each slot's text and color from the user's mood with that slot's id, undoing names
     * set by showSelectedMood; every slot id must be in moodsById.
     */
    public void refreshLabels() {
        for (Map.Entry<PredefinedMood, TextView> e : moodLabels.entrySet()) {
            Mood custom = getMoodEntry(e.getKey());
            e.getValue().setText(custom.getLabel(root.getContext()));
            e.getValue().setTextColor(custom.getMoodGroup().getColor(root.getContext()));
        }
    }

}
