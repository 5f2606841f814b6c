/*
 * Builds the settings screen for the on-this-day feature, with one master enable switch and five
 * mood-group switches, each shown with a color icon and a capitalized label. createViewBinding
 * inflates the layout and checks every required child before building the binding. onCreate fills
 * that binding from the enable preference and from the mood filter set held by the located
 * OnThisDayService, then gives each switch a MoodFilterListener built with this activity and a
 * distinct integer code. updateMoodGroupFilter changes the filter set, writes it to preferences as
 * a joined string of group ids, notifies the manager and logs an analytics event. The service
 * field must be set in onCreate before updateMoodGroupFilter can run.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import net.syravo.R;
import net.syravo.data.moods.MoodGroup;
import net.syravo.views.custom.HeaderView;

import unnamed.AnalyticsLogger;
import unnamed.Patterns;
import unnamed.ViewUtils;
import unnamed.OnThisDaySettingsBinding;
import unnamed.LocaleHelper;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityClickListener;
import unnamed.OnThisDayManager;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.MoodFilterListener;
import unnamed.OnThisDayService;
import unnamed.ErrorReporter;
import unnamed.IconDrawableFactory;
import unnamed.PrefKeys;
import unnamed.ViewFinder;

/**
 * Screen for choosing whether on-this-day is on and which mood groups it covers; the visible
 * switch states come from stored preferences and the manager's filter set.
 */
public class OnThisDaySettingsActivity extends BaseActivity {

    /**
     * Resolved in onCreate and cast to OnThisDayManager wherever it is used, so the located
     * implementation must be that class or each cast throws ClassCastException; it is null until
     * onCreate runs.
     */
    public OnThisDayService onThisDayManager;

    public OnThisDaySettingsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "OnThisDaySettingsActivity";
    }

    /**
     * Looks up every required child view, one at a time, in a fixed order. Before each lookup it
     * stores that view's resource id in id, so the first null result leaves id naming the missing
     * view. All 25 lookups must succeed: the enable row, the five item rows and the scroll view
     * must exist, but the binding keeps only the root plus the header, the enable icon and the
     * five icons, six switches and five texts.
     */
    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and attachToRoot false, so this view is the detached root handed
        // to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_on_this_day_settings, null, false);
        // Holds the id of the lookup in progress, so the failure message below can report exactly
        // which view was not found.
        int id = R.id.enable_icon;
        ImageView enableIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.enable_icon);
        if (enableIcon != null) {
            id = R.id.enable_item;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.enable_item) != null) {
                id = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    id = R.id.icon_bad;
                    ImageView iconBad = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_bad);
                    if (iconBad != null) {
                        id = R.id.icon_best;
                        ImageView iconBest = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_best);
                        if (iconBest != null) {
                            id = R.id.icon_good;
                            ImageView iconGood = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_good);
                            if (iconGood != null) {
                                id = R.id.icon_neutral;
                                ImageView iconNeutral = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_neutral);
                                if (iconNeutral != null) {
                                    id = R.id.icon_worst;
                                    ImageView iconWorst = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_worst);
                                    if (iconWorst != null) {
                                        id = R.id.item_bad;
                                        if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_bad) != null) {
                                            id = R.id.item_best;
                                            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_best) != null) {
                                                id = R.id.item_good;
                                                if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_good) != null) {
                                                    id = R.id.item_neutral;
                                                    if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_neutral) != null) {
                                                        id = R.id.item_worst;
                                                        if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.item_worst) != null) {
                                                            id = R.id.scroll_view;
                                                            if ((ScrollView) ViewFinder.findChildViewById(view, R.id.scroll_view) != null) {
                                                                id = R.id.switch_bad;
                                                                SwitchCompat switchBad = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_bad);
                                                                if (switchBad != null) {
                                                                    id = R.id.switch_best;
                                                                    SwitchCompat switchBest = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_best);
                                                                    if (switchBest != null) {
                                                                        id = R.id.switch_enabled;
                                                                        SwitchCompat switchEnabled = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_enabled);
                                                                        if (switchEnabled != null) {
                                                                            id = R.id.switch_good;
                                                                            SwitchCompat switchGood = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_good);
                                                                            if (switchGood != null) {
                                                                                id = R.id.switch_neutral;
                                                                                SwitchCompat switchNeutral = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_neutral);
                                                                                if (switchNeutral != null) {
                                                                                    id = R.id.switch_worst;
                                                                                    SwitchCompat switchWorst = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_worst);
                                                                                    if (switchWorst != null) {
                                                                                        id = R.id.text_bad;
                                                                                        TextView textBad = (TextView) ViewFinder.findChildViewById(view, R.id.text_bad);
                                                                                        if (textBad != null) {
                                                                                            id = R.id.text_best;
                                                                                            TextView textBest = (TextView) ViewFinder.findChildViewById(view, R.id.text_best);
                                                                                            if (textBest != null) {
                                                                                                id = R.id.text_good;
                                                                                                TextView textGood = (TextView) ViewFinder.findChildViewById(view, R.id.text_good);
                                                                                                if (textGood != null) {
                                                                                                    id = R.id.text_neutral;
                                                                                                    TextView textNeutral = (TextView) ViewFinder.findChildViewById(view, R.id.text_neutral);
                                                                                                    if (textNeutral != null) {
                                                                                                        id = R.id.text_worst;
                                                                                                        TextView textWorst = (TextView) ViewFinder.findChildViewById(view, R.id.text_worst);
                                                                                                        if (textWorst != null) {
                                                                                                            // The root must be a LinearLayout in the layout
                                                                                                            // file, or this cast throws ClassCastException even
                                                                                                            // though every child was found.
                                                                                                            return new OnThisDaySettingsBinding((LinearLayout) view, enableIcon, header,
                                                                                                                    iconBad, iconBest, iconGood, iconNeutral, iconWorst,
                                                                                                                    switchBad, switchBest, switchEnabled, switchGood,
                                                                                                                    switchNeutral, switchWorst, textBad, textBest, textGood,
                                                                                                                    textNeutral, textWorst);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if icon_good is missing, the
        // chain stops with id equal to R.id.icon_good, and getResourceName turns it into that
        // view's full resource name for the message. Null is returned after the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The binding fields are read only after super.onCreate returns. Each switch's stored state is
     * applied before its listener is attached, so filling in the screen does not fire the
     * listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs first because everything after it reads the binding through the base class.
        super.onCreate(savedInstanceState);
        // Applies the base class's default status and navigation bar styling, since this screen
        // sets no bar colors of its own.
        applyDefaultSystemBars();

        // Must be fetched before the mood filter is read further down and before any switch
        // listener can call updateMoodGroupFilter.
        onThisDayManager = (OnThisDayService) ServiceLocator.get(OnThisDayService.class);

        ((OnThisDaySettingsBinding) binding).header.setTitle(R.string.on_this_day);
        ((OnThisDaySettingsBinding) binding).header.setBackClickListener(new ActivityClickListener(15, this));

        ((OnThisDaySettingsBinding) binding).enableIcon.setImageDrawable(IconDrawableFactory.createTintedIcon(
                (Integer) ViewUtils.getMoodColors().get(4),
                R.drawable.ic_small_calendar_30,
                this
        ));

        ((OnThisDaySettingsBinding) binding).switchEnabled.setChecked(
                Boolean.TRUE.equals(PrefKeys.get(PrefKeys.ON_THIS_DAY_ENABLED)));
        ((OnThisDaySettingsBinding) binding).switchEnabled.setOnCheckedChangeListener(new MoodFilterListener(this, 0));

        // Read once and shared by the five row labels. The enable icon reuses mood color entry 4,
        // the same one as the worst row. The rows map color indices 0 to 4 in order to best, good,
        // neutral, bad and worst. Boolean.TRUE.equals makes a missing, null or non-Boolean stored
        // value show the master switch as off.
        var locale = LocaleHelper.getLocale();
        ((OnThisDaySettingsBinding) binding).textBest.setText(Patterns.capitalize(getString(R.string.best), locale));
        ((OnThisDaySettingsBinding) binding).textGood.setText(Patterns.capitalize(getString(R.string.mood_good), locale));
        ((OnThisDaySettingsBinding) binding).textNeutral.setText(Patterns.capitalize(getString(R.string.neutral_mood), locale));
        ((OnThisDaySettingsBinding) binding).textBad.setText(Patterns.capitalize(getString(R.string.mood_fugly), locale));
        ((OnThisDaySettingsBinding) binding).textWorst.setText(Patterns.capitalize(getString(R.string.worst), locale));

        ((OnThisDaySettingsBinding) binding).iconBest.setImageDrawable(IconDrawableFactory.createColorIcon((Integer) ViewUtils.getMoodColors().get(0), this));
        ((OnThisDaySettingsBinding) binding).iconGood.setImageDrawable(IconDrawableFactory.createColorIcon((Integer) ViewUtils.getMoodColors().get(1), this));
        ((OnThisDaySettingsBinding) binding).iconNeutral.setImageDrawable(IconDrawableFactory.createColorIcon((Integer) ViewUtils.getMoodColors().get(2), this));
        ((OnThisDaySettingsBinding) binding).iconBad.setImageDrawable(IconDrawableFactory.createColorIcon((Integer) ViewUtils.getMoodColors().get(3), this));
        ((OnThisDaySettingsBinding) binding).iconWorst.setImageDrawable(IconDrawableFactory.createColorIcon((Integer) ViewUtils.getMoodColors().get(4), this));

        // Each switch shows whether its group is in the set: best is GREAT, good is GOOD, neutral
        // is MEH, bad is FUGLY and worst is AWFUL. For example, a set holding only GREAT and MEH
        // checks the best and neutral switches and leaves the other three off. Listeners are
        // attached only after all five states are set, so the initial setChecked calls reach no
        // listener; each gets its own code from 1 to 5, and code 0 went to the enable switch.
        HashSet<MoodGroup> selectedGroups = ((OnThisDayManager) onThisDayManager).getMoodFilter();
        ((OnThisDaySettingsBinding) binding).switchBest.setChecked(selectedGroups.contains(MoodGroup.GREAT));
        ((OnThisDaySettingsBinding) binding).switchGood.setChecked(selectedGroups.contains(MoodGroup.GOOD));
        ((OnThisDaySettingsBinding) binding).switchNeutral.setChecked(selectedGroups.contains(MoodGroup.MEH));
        ((OnThisDaySettingsBinding) binding).switchBad.setChecked(selectedGroups.contains(MoodGroup.FUGLY));
        ((OnThisDaySettingsBinding) binding).switchWorst.setChecked(selectedGroups.contains(MoodGroup.AWFUL));

        ((OnThisDaySettingsBinding) binding).switchBest.setOnCheckedChangeListener(new MoodFilterListener(this, 1));
        ((OnThisDaySettingsBinding) binding).switchGood.setOnCheckedChangeListener(new MoodFilterListener(this, 2));
        ((OnThisDaySettingsBinding) binding).switchNeutral.setOnCheckedChangeListener(new MoodFilterListener(this, 3));
        ((OnThisDaySettingsBinding) binding).switchBad.setOnCheckedChangeListener(new MoodFilterListener(this, 4));
        ((OnThisDaySettingsBinding) binding).switchWorst.setOnCheckedChangeListener(new MoodFilterListener(this, 5));
    }

    /**
     * Adds or removes one group on the set returned by getMoodFilter, then saves the whole set.
     * HashSet add and remove do nothing when the group is already present or already absent, so a
     * repeated event leaves the set unchanged, although it is still saved and logged again.
     */
    public final void updateMoodGroupFilter(MoodGroup moodGroup, boolean isChecked) {
        // Cast from the service field, so it fails if onCreate has not yet set that field.
        OnThisDayManager manager = (OnThisDayManager) this.onThisDayManager;
        HashSet<MoodGroup> moodGroups = manager.getMoodFilter();
        if (isChecked) {
            moodGroups.add(moodGroup);
        } else {
            moodGroups.remove(moodGroup);
        }

        // Stored as a ';'-separated list of mood group codes
        ArrayList<String> values = new ArrayList<>();
        // Ids are joined in HashSet iteration order, which is not fixed. For example, with ids 2
        // and 3 the stored text may be "2;3" or "3;2". An empty set stores an empty string.
        for (MoodGroup mg : moodGroups) {
            values.add(String.valueOf(mg.id));
        }

        // The preference is written before notifySettingsChanged is called, so the new value is
        // already saved when the manager is told.
        PrefKeys.put(PrefKeys.ON_THIS_DAY_MOOD_FILTER, TextUtils.join(";", values));
        manager.notifySettingsChanged();

        Bundle bundle = new Bundle();
        // The event records both the group and its new state in one value rather than in two
        // parameters.
        String state = isChecked ? "on" : "off";
        bundle.putString("variant", moodGroup.name().toLowerCase(Locale.ROOT) + "_" + state);
        AnalyticsLogger.logEvent(bundle, "on_this_day_settings_filter_changed");
    }

}
