/*
 * Shows one mood and offers a row for each action: name, mood group, icon, archive, restore,
 * replace and delete. The mood comes from the "MOOD" bundle key, which restoreFromBundle reads and
 * onSaveInstanceState writes. onCreate wires each row's click listener once, but which rows are
 * visible is not fixed there. refreshViews recomputes the header, texts, icons and row visibility
 * from the mood field on every resume, every data-source change and every update or restore
 * reported by the edit helper. The activity is subscribed to the data source only between onResume
 * and onPause, so change callbacks arrive only while it is in the foreground.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.PremiumTag;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.DataModuleProvider;
import unnamed.DataObserver;
import unnamed.DependencyProvider;
import unnamed.EditMoodBinding;
import unnamed.EditMoodCallback;
import unnamed.IconProviders;
import unnamed.ListenerRegistry;
import net.syravo.emoji.Mood;
import unnamed.MoodClickListener;
import unnamed.MoodEditHelper;
import unnamed.MoodIconResolver;
import unnamed.MoodUsageCallback;
import unnamed.MoodsModule;
import unnamed.PurchaseFormatter;
import unnamed.ResultContract;
import unnamed.TextFormatter;
import unnamed.UpdateMoodsActionListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewErrorLogger;
import unnamed.ViewFinder;
import unnamed.ViewUtils;

/**
 * Implements both listener roles, so data-change callbacks (onRefresh) and mood-action callbacks
 * (onMoodUpdated, onMoodRestored) all end in refreshViews.
 */
public class EditMoodActivity extends BaseActivity implements DataObserver, UpdateMoodsActionListener {

    // Constants and variables

    public static final int defaultValue = 0;

    /**
     * The mood being edited. It is set only in restoreFromBundle and read by refreshViews.
     */
    public Mood mood;

    /**
     * Fetched from DependencyProvider in onCreate. onResume and onPause cast it to
     * ListenerRegistry to subscribe and unsubscribe this activity.
     */
    public DataModuleProvider eventSource;
    /**
     * Built in onCreate with this activity passed as all three arguments.
     */
    public MoodEditHelper iconChooser;
    /**
     * Both launchers are registered in onCreate. They differ only in the integer given to their
     * EditMoodCallback (2 here, 0 for nameLauncher).
     */
    public ActivityLauncher replaceLauncher;
    public ActivityLauncher nameLauncher;

    public EditMoodActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "EditMoodActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent, then each required view is looked up in a fixed
        // order. id is reassigned before every lookup, so when a lookup returns null, id names
        // exactly that view. For example, if icon_icon is missing, id still holds R.id.icon_icon
        // when control leaves the nested ifs.
        View root = getLayoutInflater().inflate(R.layout.activity_edit_mood, null, false);
        int id = R.id.archive_label;
        if ((TextView) ViewFinder.find(root, R.id.archive_label) != null) {
            id = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.find(root, R.id.header);
            if (header != null) {
                id = R.id.icon_archive;
                ImageView iconArchive = (ImageView) ViewFinder.find(root, R.id.icon_archive);
                if (iconArchive != null) {
                    id = R.id.icon_delete;
                    ImageView iconDelete = (ImageView) ViewFinder.find(root, R.id.icon_delete);
                    if (iconDelete != null) {
                        id = R.id.icon_icon;
                        ImageView iconIcon = (ImageView) ViewFinder.find(root, R.id.icon_icon);
                        if (iconIcon != null) {
                            id = R.id.icon_mood_group;
                            ImageView iconMoodGroup = (ImageView) ViewFinder.find(root, R.id.icon_mood_group);
                            if (iconMoodGroup != null) {
                                id = R.id.icon_name;
                                ImageView iconName = (ImageView) ViewFinder.find(root, R.id.icon_name);
                                if (iconName != null) {
                                    id = R.id.icon_replace;
                                    ImageView iconReplace = (ImageView) ViewFinder.find(root, R.id.icon_replace);
                                    if (iconReplace != null) {
                                        id = R.id.icon_restore;
                                        ImageView iconRestore = (ImageView) ViewFinder.find(root, R.id.icon_restore);
                                        if (iconRestore != null) {
                                            id = R.id.item_archive;
                                            RelativeLayout itemArchive = (RelativeLayout) ViewFinder.find(root, R.id.item_archive);
                                            if (itemArchive != null) {
                                                id = R.id.item_delete;
                                                RelativeLayout itemDelete = (RelativeLayout) ViewFinder.find(root, R.id.item_delete);
                                                if (itemDelete != null) {
                                                    id = R.id.item_icon;
                                                    LinearLayout itemIcon = (LinearLayout) ViewFinder.find(root, R.id.item_icon);
                                                    if (itemIcon != null) {
                                                        id = R.id.item_mood_group;
                                                        LinearLayout itemMoodGroup = (LinearLayout) ViewFinder.find(root, R.id.item_mood_group);
                                                        if (itemMoodGroup != null) {
                                                            id = R.id.item_name;
                                                            LinearLayout itemName = (LinearLayout) ViewFinder.find(root, R.id.item_name);
                                                            if (itemName != null) {
                                                                id = R.id.item_replace;
                                                                RelativeLayout itemReplace = (RelativeLayout) ViewFinder.find(root, R.id.item_replace);
                                                                if (itemReplace != null) {
                                                                    id = R.id.item_restore;
                                                                    RelativeLayout itemRestore = (RelativeLayout) ViewFinder.find(root, R.id.item_restore);
                                                                    if (itemRestore != null) {
                                                                        id = R.id.item_restore_badge;
                                                                        PremiumTag itemRestoreBadge = (PremiumTag) ViewFinder.find(root, R.id.item_restore_badge);
                                                                        if (itemRestoreBadge != null) {
                                                                            id = R.id.text_delete;
                                                                            if ((TextView) ViewFinder.find(root, R.id.text_delete) != null) {
                                                                                id = R.id.text_mood_group_description;
                                                                                TextView textMoodGroupDescription = (TextView) ViewFinder.find(root, R.id.text_mood_group_description);
                                                                                if (textMoodGroupDescription != null) {
                                                                                    id = R.id.text_name_description;
                                                                                    TextView textNameDescription = (TextView) ViewFinder.find(root, R.id.text_name_description);
                                                                                    if (textNameDescription != null) {
                                                                                        // Reached only when every lookup succeeded. The root
                                                                                        // is cast to LinearLayout, and the arguments must
                                                                                        // follow EditMoodBinding's constructor order.
                                                                                        return new EditMoodBinding((LinearLayout) root, header
                                                                                                , iconArchive, iconDelete
                                                                                                , iconIcon, iconMoodGroup
                                                                                                , iconName, iconReplace
                                                                                                , iconRestore, itemArchive
                                                                                                , itemDelete, itemIcon
                                                                                                , itemMoodGroup, itemName
                                                                                                , itemReplace, itemRestore
                                                                                                , itemRestoreBadge, textMoodGroupDescription
                                                                                                , textNameDescription);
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
        // Reached only after some lookup returned null. The resource name of the failing id is
        // logged and no binding is returned.
        ViewErrorLogger.log("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void restoreFromBundle(Bundle savedInstanceState) {
        // Reads the same key that onSaveInstanceState writes. If the key is absent, mood becomes
        // null, which initViews checks.
        mood = savedInstanceState.getParcelable("MOOD");
    }

    @Override
    public final void initViews() {
        // A null mood is reported to analytics as a non-fatal exception and the screen is closed.
        // finish() does not end this call; the method simply returns afterwards.
        if (mood == null) {
            Analytics.logException(new RuntimeException("Mood is not defined. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before setupBinding, and every later statement in this method
        // dereferences binding.
        super.onCreate(savedInstanceState);
        // The mood group, archive, restore and delete rows start hidden below. refreshViews, which
        // onResume calls, sets their real visibility from the mood.
        setupBinding();

        // Get instance to access moods.
        eventSource = (DataModuleProvider) DependencyProvider.get(DataModuleProvider.class);

        // Set activity callbacks.
        replaceLauncher = (ActivityLauncher) registerLauncher(new EditMoodCallback(this, 2), new ResultContract(5));
        // Each row below gets its own MoodClickListener, distinguished only by the integer passed
        // with this activity. The back button's EditMoodCallback follows the same pattern.
        nameLauncher = (ActivityLauncher) registerLauncher(new EditMoodCallback(this, 0), new ResultContract(5));

        // Set mood editing helper.
        iconChooser = new MoodEditHelper(this, this, this);

        // Set header view.
        ((EditMoodBinding) binding).header.setBackClickListener(new EditMoodCallback(this, 1));

        // Set name item.
        ((EditMoodBinding) binding).iconName.setImageDrawable(PurchaseFormatter.getIconDrawable((Integer) ViewUtils.getColorList().get(0), R.drawable.ic_small_edit_30, this));
        ((EditMoodBinding) binding).itemName.setOnClickListener(new MoodClickListener(this, 0));

        // Set mood group item.
        ((EditMoodBinding) binding).itemMoodGroup.setVisibility(View.GONE);
        ((EditMoodBinding) binding).itemMoodGroup.setOnClickListener(new MoodClickListener(this, 1));

        // Set icon item.
        ((EditMoodBinding) binding).itemIcon.setOnClickListener(new MoodClickListener(this, 2));

        // Set archive item.
        ((EditMoodBinding) binding).itemArchive.setVisibility(View.GONE);
        ((EditMoodBinding) binding).iconArchive.setImageDrawable(PurchaseFormatter.getIconDrawable(R.color.archive_icon_background, R.drawable.ic_small_archive_30, this));
        ((EditMoodBinding) binding).itemArchive.setOnClickListener(new MoodClickListener(this, 3));

        // Set restore item.
        ((EditMoodBinding) binding).itemRestore.setVisibility(View.GONE);
        ((EditMoodBinding) binding).iconRestore.setImageDrawable(PurchaseFormatter.getIconDrawable(PurchaseFormatter.getArchiveBackgroundColor(), R.drawable.ic_small_archive_30, this));
        ((EditMoodBinding) binding).itemRestore.setOnClickListener(new MoodClickListener(this, 4));

        // Set replace item.
        ((EditMoodBinding) binding).iconReplace.setImageDrawable(PurchaseFormatter.getIconDrawable((Integer) ViewUtils.getColorList().get(2), R.drawable.ic_menu_replace, this));
        ((EditMoodBinding) binding).itemReplace.setOnClickListener(new MoodClickListener(this, 5));

        // Set delete item.
        ((EditMoodBinding) binding).itemDelete.setVisibility(View.GONE);
        ((EditMoodBinding) binding).iconDelete.setImageDrawable(PurchaseFormatter.getIconDrawable(R.color.red, R.drawable.ic_small_trashcan_30, this));
        ((EditMoodBinding) binding).itemDelete.setOnClickListener(new MoodClickListener(this, 6));
    }

    /**
     * Unsubscribes before super.onPause so that no data-change callback reaches refreshViews once
     * the activity leaves the foreground. This must stay paired with the subscribe in onResume.
     */
    @Override
    public final void onPause() {
        ((ListenerRegistry) eventSource).unsubscribe(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Subscribes after super.onResume and then refreshes once. Changes made while unsubscribed
        // produced no callback, so this catches them.
        super.onResume();
        ((ListenerRegistry) eventSource).subscribe(this);
        refreshViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the mood under the key that restoreFromBundle reads back.
        outState.putParcelable("MOOD", mood);
    }

    /**
     * Any change reported by the data source redraws the whole screen from the mood field.
     */
    @Override
    public final void onRefresh() { refreshViews(); }

    /**
     * Recomputes all mood-dependent UI from the mood field alone, so it shows the mood as held by
     * this activity. It has no null check on mood.
     */
    public final void refreshViews() {
        ((EditMoodBinding) binding).header.setTitle(mood.getLabel(this));
        // The same resolver supplies the header icon and the icon row, so both always show the
        // same drawable.
        MoodIconResolver iconResolver = IconProviders.moodIcons;
        ((EditMoodBinding) binding).header.setIcon(iconResolver.getIcon(this, mood));

        // Set name text.
        ((EditMoodBinding) binding).textNameDescription.setText(mood.getLabel(this));

        // Set mood group text and icon.
        ((EditMoodBinding) binding).iconMoodGroup.setImageDrawable(mood.getMoodGroup().getDrawable(this));
        ((EditMoodBinding) binding).textMoodGroupDescription.setText(TextFormatter.format(mood.getMoodGroup().getLabel(this)));

        // Set visibility of mood group item based on custom status.
        ((EditMoodBinding) binding).itemMoodGroup.setVisibility(mood.isCustom() ? View.VISIBLE : View.GONE);

        // Set mood icon.
        ((EditMoodBinding) binding).iconIcon.setImageDrawable(iconResolver.getIcon(this, mood));

        // Set visibility of mood all other items based on custom status.
        boolean isCustom = mood.isCustom();
        // Row visibility by case. A custom, inactive mood hides archive and shows restore,
        // disabled, plus delete. A custom, active mood shows archive, hides restore and shows
        // delete. A built-in mood hides all three, and the mood group row above is hidden too.
        if (isCustom) {
            // An inactive custom mood is treated as archived: restore replaces archive.
            if (!mood.isActive()) {
                ((EditMoodBinding) binding).itemArchive.setVisibility(View.GONE);
                ((EditMoodBinding) binding).itemRestore.setVisibility(View.VISIBLE);
                ((EditMoodBinding) binding).itemRestore.setEnabled(false);

                // The ordered mood list is requested and its result handed to MoodUsageCallback.
                // Nothing in this method re-enables the restore row disabled just above.
                DataModuleProvider.getDataModule().getOrderedMoods(new MoodUsageCallback(this, 0));
            } else {
                ((EditMoodBinding) binding).itemArchive.setVisibility(View.VISIBLE);
                ((EditMoodBinding) binding).itemRestore.setVisibility(View.GONE);
            }
            ((EditMoodBinding) binding).itemDelete.setVisibility(View.VISIBLE);
        } else {
            ((EditMoodBinding) binding).itemArchive.setVisibility(View.GONE);
            ((EditMoodBinding) binding).itemRestore.setVisibility(View.GONE);
            ((EditMoodBinding) binding).itemDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the edit helper after a change, so the screen redraws from the mood field.
     */
    @Override
    public final void onMoodUpdated() { refreshViews(); }

    /**
     * Redraws after a restore, which may flip the archive and restore rows via mood.isActive().
     */
    @Override
    public final void onMoodRestored() { refreshViews(); }

    @Override
    public final void showMessage(String message, boolean showConfirmation) {
        // The toast is always shown. When showConfirmation is true, the activity also goes back
        // through handleBack.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (showConfirmation) {
            handleBack();
        }
    }

    /**
     * Only records an analytics event; the screen is not redrawn here.
     */
    @Override
    public final void onMoodArchivedByLicense() { ViewUtils.logEvent(this, "edit_moods_archived_by_license"); }
}
