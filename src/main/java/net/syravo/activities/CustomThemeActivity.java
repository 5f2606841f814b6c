/*
 * Shows a grid of every Color value, six per row, and marks the color that is currently stored
 * either for the main theme or, when a mood group was passed in, for that group. onCreate connects
 * the binding from createViewBinding to the list adapters, the chevron row selector, the tip and
 * the premium container. onResume registers with the shared ThemeDataSource and calls
 * refreshColors, which rebuilds the grid from the data source's current color data; onPause
 * unregisters, so the screen listens for theme changes only while it is resumed. The mood group
 * and source survive recreation under the PARAM_1 and SOURCE bundle keys, and on back a premium
 * user's colors are saved through ThemeStorage before the screen finishes.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.syravo.common.Color;
import net.syravo.data.moods.MoodGroup;
import net.syravo.modules.DataModule;
import net.syravo.views.common.Emoji;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.TipView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.ColorSelection;
import unnamed.IntCallback;
import unnamed.DataRequest;
import unnamed.ColorThemeSaver;
import unnamed.CustomThemeBinding;
import unnamed.Callback;
import unnamed.ClickListener;
import unnamed.AnalyticsLogger;
import unnamed.BackListener;
import unnamed.HeaderBinding;
import unnamed.Patterns;
import unnamed.ColorsLoadCallback;
import unnamed.ThemePresenter;
import androidx.viewbinding.ViewBinding;
import unnamed.DateFormatter;
import unnamed.ChevronLayoutBinding;
import unnamed.PremiumChecker;
import unnamed.ServiceLocator;
import unnamed.ColorButtonsManager;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.ColorDataSource;
import unnamed.RecyclerAdapter;
import unnamed.Logger;
import unnamed.ColorItem;
import unnamed.ListAdapter;
import unnamed.MathUtils;
import unnamed.ErrorReporter;
import unnamed.BarRect;
import unnamed.ColorRowsModel;
import unnamed.ThemeStorage;
import unnamed.ColorRow;
import unnamed.PrefKeys;
import unnamed.LifecycleListener;
import unnamed.PremiumFeatures;
import unnamed.DataModuleProvider;
import unnamed.ViewFinder;
import unnamed.ThemeDataSource;
import unnamed.ResultCallback4;
import unnamed.ColorSelectionListener;

public class CustomThemeActivity extends BaseActivity implements ActivityInterface {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int NO_FLAGS;

    /**
     * Where the screen was opened from, used for analytics. It is read from SOURCE, written back
     * under the same key, and replaced by n/a in checkSourceDefined when empty.
     */
    public String source;

    /**
     * colorsListAdapter is attached to the header layout, colorsSection draws the color rows into
     * containerRows, and premiumContainerSection fills layout_premium_container.
     */
    public RecyclerAdapter colorsListAdapter;
    public ListAdapter colorsSection, premiumContainerSection;

    /**
     * Controls which of the six chevrons under the header is visible; its target is the delimiter
     * ChevronLayoutBinding that onCreate assigns.
     */
    public ColorButtonsManager rowSelector;

    /**
     * The mood group whose color is edited, or null when the main theme color is edited. Its id is
     * one-based, so id 1 maps to index 0 of the per-group color list.
     */
    public MoodGroup moodGroup;

    /**
     * Shared theme data. It is cast to LifecycleListener to register and unregister this screen,
     * and to ThemePresenter to read color data.
     */
    public ThemeDataSource dataSource;

    public CustomThemeActivity() {
        super(0);
    }

    @Override
    public final void onThemeChanged() {
        // Let's refresh state of currently selected custom theme color
        refreshColors();
    }

    /**
     * Premium users save the current colors and close. Everyone else leaves through the base
     * handling, and nothing is saved.
     */
    @Override
    public final void handleBackPressed() {
        if (((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium()) {
            // Passes back as the analytics reason for the save event, not the screen's source
            // field.
            saveAndFinish("back");
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * Reads the keys that onSaveInstanceState writes; a key that is absent leaves its field null.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        moodGroup = (MoodGroup) bundle.getSerializable("PARAM_1");
        source = bundle.getString("SOURCE");
    }

    @Override
    public final void checkSourceDefined() {
        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to n/a.
        if (TextUtils.isEmpty(source)) {
            Logger.logError("Source is not defined. Should not happen!");
            source = "n/a";
        }
    }

    @Override
    public final String getScreenName() {
        return "CustomThemeActivity";
    }

    /**
     * Looks views up in a fixed order and keeps in missingId the ID being tried, so the error
     * report names the first one that is absent. In that case it returns null instead of a
     * binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getLayoutInflater().inflate(net.syravo.R.layout.activity_custom_theme, null, false);
        int missingId = net.syravo.R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(rootView,
                net.syravo.R.id.button_primary);
        if (buttonPrimary != null) {
            missingId = net.syravo.R.id.container_rows;
            ScrollContainerLinearLayout containerRows = (ScrollContainerLinearLayout) ViewFinder
                    .findChildViewById(rootView, net.syravo.R.id.container_rows);
            if (containerRows != null) {
                missingId = net.syravo.R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(rootView, net.syravo.R.id.header);
                if (header != null) {
                    missingId = net.syravo.R.id.layout_delimiter;
                    View delimiterView = ViewFinder.findChildViewById(rootView, net.syravo.R.id.layout_delimiter);
                    if (delimiterView != null) {
                        // The chevron lookups search inside the delimiter view, so a missing
                        // chevron is reported through missingChevronId and the delimiter's
                        // resources.
                        int missingChevronId = net.syravo.R.id.chevron_1;
                        if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_1) != null) {
                            missingChevronId = net.syravo.R.id.chevron_2;
                            if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_2) != null) {
                                missingChevronId = net.syravo.R.id.chevron_3;
                                if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_3) != null) {
                                    missingChevronId = net.syravo.R.id.chevron_4;
                                    if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_4) != null) {
                                        missingChevronId = net.syravo.R.id.chevron_5;
                                        if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_5) != null) {
                                            missingChevronId = net.syravo.R.id.chevron_6;
                                            if ((ImageView) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevron_6) != null) {
                                                missingChevronId = net.syravo.R.id.chevrons;
                                                if ((LinearLayout) ViewFinder.findChildViewById(delimiterView, net.syravo.R.id.chevrons) != null) {
                                                    ChevronLayoutBinding delimiterBinding = new ChevronLayoutBinding(
                                                            (RelativeLayout) delimiterView);
                                                    missingId = net.syravo.R.id.layout_header;
                                                    View headerLayout = ViewFinder.findChildViewById(rootView,
                                                            net.syravo.R.id.layout_header);
                                                    if (headerLayout != null) {
                                                        HeaderBinding headerBinding = HeaderBinding.bind(headerLayout);
                                                        missingId = net.syravo.R.id.layout_premium_container;
                                                        // The premium container is required but is not kept
                                                        // in the binding; onCreate finds it again with
                                                        // findViewById.
                                                        if ((FrameLayout) ViewFinder.findChildViewById(rootView,
                                                                net.syravo.R.id.layout_premium_container) != null) {
                                                            missingId = net.syravo.R.id.tip;
                                                            TipView tip = (TipView) ViewFinder.findChildViewById(rootView,
                                                                    net.syravo.R.id.tip);
                                                            if (tip != null) {
                                                                return new CustomThemeBinding((RelativeLayout) rootView,
                                                                        buttonPrimary, containerRows, header,
                                                                        delimiterBinding, headerBinding, tip);
                                                            }
                                                        }
                                                    }
                                                    // Reached when a view after the chevrons is missing;
                                                    // missingId still holds that view's ID.
                                                    ErrorReporter.report("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(missingId)));
                                                    return null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ErrorReporter.report("Missing required view with ID: "
                                .concat(delimiterView.getResources().getResourceName(missingChevronId)));
                        return null;
                    }
                }
            }
        }
        // Reached when one of the first four views is missing.
        ErrorReporter.report("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data source
        dataSource = (ThemeDataSource) ServiceLocator.get(ThemeDataSource.class);

        // Header
        ((CustomThemeBinding) binding).header.setBackClickListener(new BackListener(this));

        // Rows
        {
            colorsListAdapter = new RecyclerAdapter(null, new ColorSelectionListener(10, this));
            colorsListAdapter.attach(((CustomThemeBinding) binding).layoutHeader);

            // Section 1 - colors
            colorsSection = new ListAdapter(new IntCallback(13, this));
            View containerRows = ((CustomThemeBinding) binding).containerRows;
            colorsSection.target = containerRows;
            containerRows.setVisibility(View.GONE);

            rowSelector = new ColorButtonsManager(2);
            ChevronLayoutBinding chevrons = ((CustomThemeBinding) binding).layoutDelimiter;
            rowSelector.target = chevrons;
            // All six chevrons start invisible, and refreshColors shows at most one of them.
            int[] chevronIds = ColorButtonsManager.CHEVRON_IDS;
            for (int i = 0; i < 6; i++) {
                chevrons.root.findViewById(chevronIds[i]).setVisibility(View.INVISIBLE);
            }
        }

        // Button primary
        ((CustomThemeBinding) binding).buttonPrimary.setOnClickListener(new ClickListener(this, 0));

        // Tip
        TipView tip = ((CustomThemeBinding) binding).tip;
        String tipText = getString(net.syravo.R.string.tap_to_change_color);
        Pattern pattern = Patterns.PATTERN;
        // The non-breaking space keeps the pointing-up emoji on the line of the tip's last word,
        // and the text goes through HTML parsing so that markup in the string resource is
        // rendered.
        tip.setText(DateFormatter.fromHtml(tipText + '\u00a0' + Emoji.INDEX_POINTING_UP));
        ((CustomThemeBinding) binding).tip.setPointingUp(50);
        ((CustomThemeBinding) binding).tip.setOnClickListener(new ClickListener(this, 1));

        // Premium container
        {
            premiumContainerSection = new ListAdapter(new BackListener(this));
            premiumContainerSection.attachTo((ViewGroup) findViewById(net.syravo.R.id.layout_premium_container));
        }

        // Analytics
        Bundle params = new Bundle();
        // Runs on every onCreate, so the event is logged again each time the activity is
        // recreated.
        params.putString("source_2", source);
        AnalyticsLogger.log(params, "colors_custom_theme_screen_opened");
    }

    /**
     * Unregisters first, so no onThemeChanged callback reaches the screen after it leaves the
     * foreground. This pairs with the register call in onResume.
     */
    @Override
    public final void onPause() {
        ((LifecycleListener) dataSource).unregister(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((LifecycleListener) dataSource).register(this);
        // Refreshes right after registering, because changes made while the screen was paused were
        // not delivered to it.
        refreshColors();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PARAM_1", moodGroup);
        outState.putString("SOURCE", source);
    }

    /**
     * Rebuilds everything that depends on the theme. It requests the ordered moods map through a
     * chain of callbacks, builds the color grid and the chevron at once from the color data the
     * data source already holds, and then updates the tip and the premium container from the
     * premium state.
     */
    public final void refreshColors() {
        // Reload moods
        Callback callback = new Callback(10, this);
        ThemePresenter presenter = (ThemePresenter) dataSource;
        DataModuleProvider moduleProvider = (DataModuleProvider) ServiceLocator.get(DataModuleProvider.class);
        ColorsLoadCallback loadCallback = new ColorsLoadCallback(presenter, moodGroup, this, callback);
        ColorDataSource colorDataSource = (ColorDataSource) moduleProvider;
        DataModule module = DataModuleProvider.getDataModule();
        ResultCallback4 resultCallback = new ResultCallback4(colorDataSource, loadCallback);
        module.getOrderedMoodsMap(resultCallback);

        // Colors
        ThemePresenter colorsPresenter = (ThemePresenter) dataSource;
        ArrayList<ColorRow> rows = new ArrayList<>();
        BarRect colorData = colorsPresenter.getColorData();
        // colorData.first is the per-group color list and colorData.second is the main color. With
        // a mood group of id 3 the color at index 2 is marked; with no group the main color is
        // marked.
        Color selectedColor = (Color) (moodGroup == null ? colorData.second
                : ((List) colorData.first).get(moodGroup.id - 1));
        ArrayList<ColorItem> row = null;
        int index = 0;
        for (Color color : Color.values()) {
            // Rows of six colors
            if (index % 6 == 0) {
                if (row != null && !row.isEmpty()) {
                    rows.add(new ColorRow(row));
                }
                row = new ArrayList<>();
            }
            row.add(new ColorItem(color, color.equals(selectedColor)));
            index++;
        }
        // Adds the last row, which may be partial; row stays null only if Color has no values.
        if (row != null) {
            rows.add(new ColorRow(row));
        }
        colorsSection.setModel(new ColorRowsModel(rows));

        ColorSelection selection;
        if (moodGroup == null) {
            selection = ColorSelection.NONE;
        } else {
            // Uses the same shift from a one-based id to a zero-based index as the marked color
            // above.
            selection = new ColorSelection(moodGroup.id - 1, 0);
        }
        rowSelector.setSelection(selection);
        // Only the chevron whose index equals selection.position is visible; a position outside 0
        // to 5 hides all six.
        for (int i = 0; i < 6; i++) {
            int[] chevronIds = ColorButtonsManager.CHEVRON_IDS;
            ((ChevronLayoutBinding) rowSelector.target).root.findViewById(chevronIds[i])
                    .setVisibility(selection.position == i ? View.VISIBLE : View.INVISIBLE);
        }

        // Tip
        ((CustomThemeBinding) binding).tip.setVisibility(
                !((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium()
                        || !((Boolean) PrefKeys.get(PrefKeys.SHOW_CUSTOM_THEME_TIP)).booleanValue()
                        ? View.GONE : View.VISIBLE);

        // Premium
        boolean isPremium = ((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium();
        // Non-premium users see the premium container instead, and for them back does not save.
        if (!isPremium) {
            premiumContainerSection.show();
        } else {
            premiumContainerSection.hide();
        }
    }

    /**
     * The parameter shadows the source field, so the analytics event carries the caller's reason
     * rather than where the screen was opened from.
     */
    public final void saveAndFinish(String source) {
        // Analytics
        MathUtils.track("source_2", source, "colors_custom_saved");

        // Saves whatever the data source holds now: the main color from second and the per-group
        // list from first, the same fields that refreshColors reads.
        BarRect newState = ((ThemePresenter) dataSource).getColorData();
        ThemeStorage themeStorage = (ThemeStorage) ServiceLocator.get(ThemeStorage.class);
        Color mainColor = (Color) newState.second;
        List groupColors = (List) newState.first;
        ((ColorThemeSaver) themeStorage).saveCustomTheme(groupColors, mainColor);
        // Finishes only after saveCustomTheme has returned.
        finish();
    }

    static
    {
        NO_FLAGS = 0;
    }
}
