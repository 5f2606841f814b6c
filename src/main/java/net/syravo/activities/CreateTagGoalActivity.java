/*
 * Lets the user create a goal tied to a tag. BaseGoalActivity supplies the layout flow and the
 * GoalData returned by getGoalData. A tag entry reaches the goal data through restored state, a
 * new intent or a result for request code 100, and onResume redraws the tag name, icon and group
 * from it. The save button is enabled only for premium users. Saving shows overlays and hands the
 * goal data to the data provider's createGoal. Back presses ask whether to save when saving is
 * possible.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import net.syravo.R;
import net.syravo.views.common.Emoji;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActivityLink;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogWrapper;
import unnamed.BaseGoalActivity;
import unnamed.ButtonClickListener;
import unnamed.ChallengeDataProvider;
import unnamed.ChallengeDataSource;
import unnamed.CollapsingHeaderHelper;
import unnamed.DateFormatHelper;
import unnamed.DateFormatter;
import unnamed.DialogCallback;
import unnamed.DialogClickListener;
import unnamed.GoalData;
import unnamed.GoalDateUtils;
import unnamed.HideOverlayRunnable;
import unnamed.IconDrawableFactory;
import unnamed.ObserverList;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.PremiumChecker;
import unnamed.PremiumCheckerImpl;
import unnamed.ResultHandler;
import unnamed.ServiceLocator;
import net.syravo.model.tag.Tag;
import unnamed.ThemeUtils;
import unnamed.UiUtils;
import unnamed.ViewClickListener;
import unnamed.ViewUtils;

public class CreateTagGoalActivity extends BaseGoalActivity {

    public ChallengeDataProvider goalManager;
    public PremiumChecker premiumManager;

    public RectangleButton saveButton;
    public ImageView tagIconView;
    public View tagGroupItem;
    public TextView tagGroupText;
    public TextView tagNameText;

    /**
     * Controls whether the group row is shown, in setupViews and onResume. It is kept across
     * recreation under "SHOULD_SHOW_TAG_GROUP_ITEM".
     */
    public boolean shouldShowTagGroupItem = false;
    /**
     * Set by onDatePicked and kept under "PARAM_1". Once true, applyDefaultDate no longer
     * overwrites the chosen start date.
     */
    public boolean isDatePicked = false;
    /**
     * The save prompt built by handleBackPressed. onPause dismisses it and clears the field, so
     * the next back press builds a new one.
     */
    public AlertDialogWrapper unsavedChangesDialog;
    /**
     * Follows the group of the current tag entry; each path that sets the tag entry sets this too.
     */
    public Tag selectedGroup;

    public CreateTagGoalActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "CreateGoalActivity";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_create_goal;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Runs the base restore first, so a saved tag entry then replaces whatever the base placed
        // in the goal data.
        super.restoreState(savedInstanceState);

        ActivityLink tagEntry = (ActivityLink) savedInstanceState.getSerializable("TAG_ENTRY");
        if (tagEntry != null) {
            getGoalData().tagEntry = tagEntry;
            selectedGroup = (Tag) tagEntry.group;
        }
        shouldShowTagGroupItem = savedInstanceState.getBoolean("SHOULD_SHOW_TAG_GROUP_ITEM");
        isDatePicked = savedInstanceState.getBoolean("PARAM_1");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The tag entry is written only when present. A restore without the key leaves the goal
        // data's entry as the base class set it.
        if (getGoalData().tagEntry != null) {
            outState.putSerializable("TAG_ENTRY", (ActivityLink) getGoalData().tagEntry);
        }

        outState.putBoolean("SHOULD_SHOW_TAG_GROUP_ITEM", shouldShowTagGroupItem);
        outState.putBoolean("PARAM_1", isDatePicked);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched here because onResume reads premiumManager and goalManager.
        this.premiumManager = (PremiumChecker) ServiceLocator.get(PremiumChecker.class);
        this.goalManager = (ChallengeDataProvider) ServiceLocator.get(ChallengeDataProvider.class);
    }

    @Override
    public final void setupViews() {
        super.setupViews();

        GoalData data = getGoalData();

        View tagItem = findViewById(R.id.select_tag_item);
        // The tag row and the group row share ViewClickListener and are told apart by index 0 or
        // 1.
        tagItem.setOnClickListener(new ViewClickListener(this, 0));
        tagNameText = tagItem.findViewById(R.id.select_tag_name);
        tagIconView = tagItem.findViewById(R.id.select_tag_icon);

        String name = data.getTagName();
        tagNameText.setText(name);

        if (data.tagEntry != null) {
            Drawable tagIcon = ((ActivityLink) data.tagEntry).icon.getDrawable(this);
            tagIconView.setImageDrawable(tagIcon);
        }

        saveButton = (RectangleButton) findViewById(R.id.button_primary);
        saveButton.setOnClickListener(new ButtonClickListener(this, 0));
        saveButton.setOnPremiumClickListener(new ButtonClickListener(this, 1));

        tagGroupItem = findViewById(R.id.item_group);
        tagGroupItem.setOnClickListener(new ViewClickListener(this, 1));
        ImageView groupIconView = tagGroupItem.findViewById(R.id.icon_group);
        // Tints the group icon with the colour at index 1 of the group icon id list.
        groupIconView.setImageDrawable(IconDrawableFactory.createTinted(
                (Integer) ViewUtils.getGroupIconIds().get(1),
                R.drawable.ic_small_group_30,
                this
        ));
        tagGroupText = tagGroupItem.findViewById(R.id.text_group);
        tagGroupItem.setVisibility(View.VISIBLE);
        if (getGoalData().tagEntry != null) {
            String groupName = ((Tag) ((ActivityLink) getGoalData().tagEntry).group).getName();
            tagGroupText.setText(groupName);
        }

        TextView emoji = (TextView) findViewById(R.id.emoji);
        emoji.setText(DateFormatter.formatEmoji(Emoji.CROSSED_FINGERS.toString()));

        // Overrides the VISIBLE set above, so the row is shown only when shouldShowTagGroupItem is
        // true.
        tagGroupItem.setVisibility(shouldShowTagGroupItem ? View.VISIBLE : View.GONE);

        // Setup collapsing header
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // Links the app bar to a collapsing header helper, with a DialogClickListener on this
        // activity passed in as its callback.
        new CollapsingHeaderHelper(this, appBarLayout, new DialogClickListener(this, 0));
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        ThemeUtils.styleScrollView(scrollView);
    }

    @Override
    public final void applyDefaultDate() {
        GoalData data = getGoalData();
        // Applies only to a goal without a real id that the user has not dated. An id of -1L, or
        // one that is not a Long, passes the first test; an id of 42L skips the default. A picked
        // date also skips it.
        if (!(data.id instanceof Long && -1L != (Long) data.id) && !isDatePicked) {
            LocalDate defaultDate = GoalDateUtils.getStartDate(data);
            LocalTime defaultTime = LocalTime.MIDNIGHT;
            LocalDateTime defaultDateTime = LocalDateTime.of(defaultDate, defaultTime);
            // The start date at local midnight is converted to epoch milliseconds using the
            // device's default time zone.
            data.startDateMillis = defaultDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

            dateText.setText(DateFormatHelper.formatDate(this, getGoalData().startDateMillis));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (unsavedChangesDialog != null && unsavedChangesDialog.isShowing()) {
            unsavedChangesDialog.dismiss();
            unsavedChangesDialog = null;
        }
    }

    /**
     * Runs after onNewIntent and onActivityResult in the Android lifecycle, so the tag views here
     * show the newest tag entry.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Save button
        if (((PremiumCheckerImpl) premiumManager).isPremium()) {
            saveButton.setEnabled(true);
            saveButton.setPremiumTagVisible(false);
        } else {
            // Non-premium users start with saving disabled, and the state loaded by goalManager is
            // handed to a ResultHandler holding this activity.
            saveButton.setEnabled(false);
            ((ChallengeDataSource) goalManager).loadState(new ResultHandler(17, this));
        }

        // Tag
        ActivityLink tagEntry = (ActivityLink) getGoalData().tagEntry;
        if (tagEntry != null) {
            String name = getGoalData().getTagName();
            tagNameText.setText(name);

            Drawable icon = tagEntry.icon.getDrawable(this);
            tagIconView.setImageDrawable(icon);

            String groupName = ((Tag) tagEntry.group).getName();
            tagGroupText.setText(groupName);

            tagGroupItem.setVisibility(shouldShowTagGroupItem ? View.VISIBLE : View.GONE);
        } else {
            // A missing tag entry only logs an error, and the tag views keep their earlier
            // content.
            Logger.error("Tag-entry is null. Should not happen!");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the tag entry from the new intent's extras. Intents without the entry leave the
        // current goal data unchanged.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            ActivityLink tagEntry = (ActivityLink) extras.getSerializable("TAG_ENTRY");
            if (tagEntry != null) {
                getGoalData().tagEntry = tagEntry;
                selectedGroup = (Tag) tagEntry.group;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Select tag
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ActivityLink tagEntry = (ActivityLink) extras.getSerializable("TAG_ENTRY");
                if (tagEntry != null) {
                    getGoalData().tagEntry = tagEntry;
                    selectedGroup = (Tag) tagEntry.group;
                }
            }
        }
    }

    public final void saveTagGoal() {
        // Overlay
        final View loadingOverlay = findViewById(R.id.overlay_loading);
        View transparentOverlay = findViewById(R.id.overlay_transparent);

        // The save button is disabled before the request, so a second tap cannot start another
        // save while this one runs.
        saveButton.setEnabled(false);
        transparentOverlay.setVisibility(View.VISIBLE);
        final HideOverlayRunnable hideOverlayRunnable = new HideOverlayRunnable(loadingOverlay, 0);
        // The runnable is posted with a 1000 ms delay and is also passed, with the loading
        // overlay, to the createGoal callback.
        loadingOverlay.postDelayed(hideOverlayRunnable, 1000L);

        // Create goal
        GoalData goalData = getGoalData();
        if (goalData.tagEntry != null) {
            ((ChallengeDataSource) MathUtils.getDataProvider()).createGoal(
                    goalData,
                    "create_tag_goal",
                    null,
                    null,
                    new ObserverList(this, loadingOverlay, hideOverlayRunnable)
            );
        } else {
            Logger.error("Tag-entry is null. Should not happen!");
        }
    }

    @Override
    public final void onInitialDataLoaded() {}

    @Override
    public final void handleBackPressed() {
        // Prompts only when saving is possible, meaning the button is enabled and the user is
        // premium. The dialog offers save, discard and cancel, and it is stored so onPause can
        // dismiss it. In all other cases the base back handling runs.
        if (saveButton.isEnabled() && ((PremiumCheckerImpl) premiumManager).isPremium()) {
            AlertDialogBuilder builder = UiUtils.createDialogBuilder(this);
            builder.title(R.string.do_you_want_to_save_your_goal);
            builder.negativeText(R.string.cancel);
            builder.positiveText(R.string.save);
            builder.neutralText(R.string.discard);
            builder.negativeCallback = new DialogCallback(18);
            builder.positiveCallback = new DialogClickListener(this, 1);
            builder.neutralCallback = new DialogClickListener(this, 2);
            unsavedChangesDialog = builder.show();
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * Marks the start date as user-chosen, which stops applyDefaultDate from resetting it.
     */
    @Override
    public final void onDatePicked() {
        isDatePicked = true;
    }
}
