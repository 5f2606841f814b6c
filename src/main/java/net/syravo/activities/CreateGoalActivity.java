/*
 * Final step of goal creation. It shows the chosen tag's name and icon, an optional tag-group
 * picker and a save button, and it saves the goal from getGoal. restoreGoal reads the goal's tag,
 * order number, activity type and the group-row flag from extras or saved state. onNewIntent
 * reruns restoreGoal and refreshes the views when the screen is reused by a single-top launch.
 * Saving logs a "goal_created" event, stores the goal, then finishes this screen and opens
 * GoalsActivity. Back with an enabled save button asks whether to save, discard or stay.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.DialogFactory;
import net.syravo.util.GoalHelper;
import net.syravo.util.TagUtils;
import net.syravo.views.common.HeaderView2;

public class CreateGoalActivity extends BaseGoalActivity {

    private View primaryButton;

    private TextView tagNameText;
    private ImageView tagIcon;

    /**
     * One of "Created", "Existing" or "Suggested" as set by CreateGoalSelectorActivity. It is sent
     * with the goal_created event and kept across recreation.
     */
    private String activityType;
    /**
     * Read in restoreGoal; it decides whether the tag group row is visible.
     */
    private boolean shouldShowTagGroupItem = false;

    /**
     * The tag's group as it arrived. It is kept so it can still be offered in the picker when no
     * stored group has its name.
     */
    private TagGroup originalTagGroup;
    private View tagGroupItem;
    private TextView tagGroupText;

    private MaterialDialog discardDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_goal;
    }

    private void setupTagGroupItem() {
        tagGroupItem = findViewById(R.id.item_group);
        tagGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Groups load asynchronously. An empty list is logged as an error because the
                // selector sets SHOULD_SHOW_TAG_GROUP_ITEM only when groups exist.
                if (getGoal().getTag() != null) {
                    Modules.getInstance().getEntryModule().getTagGroups(new ListCallback<TagGroup>() {
                        @Override
                        public void onList(List<TagGroup> tagGroups) {
                            if (!tagGroups.isEmpty()) {
                                // The original group is put first unless it is null, NO_GROUP, or
                                // already present by name. For example, stored groups [Work, Home]
                                // with original Sport give [Sport, Work, Home], while original
                                // Work leaves the list unchanged.
                                if (originalTagGroup != null && !TagGroup.NO_GROUP.equals(originalTagGroup) && !TagUtils.containsTagGroupNamed(tagGroups, originalTagGroup.getName())) {
                                    tagGroups.add(0, originalTagGroup);
                                }

                                showTagGroupPicker(tagGroups);
                            } else {
                                AppLogger.logRuntimeError(new IllegalStateException("Suspicious since tag group item should not be visible!"));
                            }
                        }
                    });
                } else {
                    // Should not happen
                    AppLogger.logRuntimeError(new IllegalStateException("Goal tag is null. Should not happen!"));
                }
            }
        });

        ImageView groupView = (ImageView) tagGroupItem.findViewById(R.id.icon_group);
        groupView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, CircleIcons.getPrimaryColor(), R.drawable.ic_small_group_30));

        tagGroupText = (TextView) tagGroupItem.findViewById(R.id.text_group);
        // This visibility is overridden right away by setTagGroupItemVisible in initItems, so the
        // final state comes from shouldShowTagGroupItem.
        tagGroupItem.setVisibility(View.VISIBLE);

        // Assumes the goal already has a tag with a non-null group at this point.
        showTagGroupName(getGoal().getTag().getTagGroup().getName());
    }

    private void setupPrimaryButton() {
        primaryButton = findViewById(R.id.button_primary);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGoal();
            }
        });
    }

    private void setupTagItem() {
        final Goal goal = getGoal();

        final View selectTag = findViewById(R.id.select_tag_item);
        selectTag.setOnClickListener((view) -> {
            // Open select tag screen
            Intent edit = new Intent(CreateGoalActivity.this, CreateGoalSelectorActivity.class);
            // The order number goes to the selector, which passes it back when it reopens this
            // screen.
            edit.putExtra("GOAL_ORDER_NUMBER", getGoal().getOrderNumber());
            CreateGoalActivity.this.startActivity(edit);
        });

        tagNameText = (TextView) selectTag.findViewById(R.id.select_tag_name);
        tagIcon = (ImageView) selectTag.findViewById(R.id.select_tag_icon);

        showTagName(goal.getCapitalizedTagName());
        showTagIcon(goal.getTag());
    }

    private void saveGoal() {
        Goal goal = getGoal();

        ExtrasBuilder eb = new ExtrasBuilder();
        // Every event parameter is a string; repeat_value is derived by GoalHelper from both the
        // repeat type and its value.
        eb.putString("repeat_type", goal.getRepeatType().name());
        eb.putString("repeat_value", GoalHelper.getRepeatTypeKey(goal.getRepeatType(), goal.getRepeatValue()));
        eb.putString("is_reminder_enabled", String.valueOf(goal.isReminderEnabled()));
        eb.putString("activity_type", activityType);
        // The icon is logged by its numeric id, converted to a string.
        eb.putString("icon_name", String.valueOf(goal.getTag().getIcon().getId()));

        AppLogger.logEvent("goal_created", eb.getBundle());

        // Navigation happens only in the completion callback, after the main module reports the
        // goal saved.
        Modules.getInstance().getMainModule().saveGoal(goal, new SimpleCallback() {
            @Override
            public void run() {
                openGoalsScreen();
            }
        });
    }

    private void showUnsavedChangesDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(this)
                .title(R.string.do_you_want_to_save_your_goal);
        builder.negativeText(R.string.cancel);
        builder.positiveText(R.string.save);
        builder.neutralText(R.string.discard);

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                saveGoal();
            }
        });
        builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Calls the inherited back handling directly, skipping this class's override so
                // the dialog is not shown again.
                CreateGoalActivity.super.onBackPressed();
            }
        });

        // Kept so onPause can dismiss it if the screen is left while it is open.
        discardDialog = builder.show();
    }

    private void showTagGroupPicker(List<TagGroup> tagGroups) {
        final MaterialDialog.Builder selectDialog = DialogFactory.createSelectGroupDialog(this, tagGroups, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // which is used as an index into the same tagGroups list given to the dialog,
                // including any prepended original group.
                TagGroup tagGroup = tagGroups.get(which);
                // Only the in-memory tag changes here; nothing is stored until saveGoal.
                getGoal().getTag().setTagGroup(tagGroup);
                showTagGroupName(tagGroup.getName());

                AppLogger.logInfo("tag_group_changed_from_create_goal");
            }
        });
        selectDialog.show();
    }

    private void openGoalsScreen() {
        // This screen is finished before GoalsActivity starts, so back from the goals list does
        // not return here.
        CreateGoalActivity.this.finish();

        Intent intent = new Intent(this, GoalsActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The save button's enabled state stands for unsaved input; this class only reads it and
        // never changes it.
        if (primaryButton.isEnabled()) {
            showUnsavedChangesDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The tag is written only when present; restoreGoal logs an error when it is missing.
        if (getGoal().getTag() != null) {
            outState.putParcelable("TAG_ENTRY", getGoal().getTag());
        }
        // These keys match the ones the selector puts in its launch intent, so restoreGoal reads
        // saved state and launch extras the same way.
        outState.putString("TAG_ENTRY_TYPE", activityType);
        outState.putInt("GOAL_ORDER_NUMBER", getGoal().getOrderNumber());
        outState.putBoolean("SHOULD_SHOW_TAG_GROUP_ITEM", shouldShowTagGroupItem);
    }

    @Override
    protected void restoreGoal(Bundle savedInstanceState) {
        super.restoreGoal(savedInstanceState);

        // If the tag is missing, the goal keeps its current tag and only an error is logged.
        Tag tag = savedInstanceState.getParcelable("TAG_ENTRY");
        if (tag != null) {
            getGoal().setTag(tag);
            originalTagGroup = tag.getTagGroup();
        } else {
            AppLogger.logError(new Throwable("TagEntry should not be empty!"));
        }

        activityType = savedInstanceState.getString("TAG_ENTRY_TYPE");
        // A missing order number falls back to 0.
        getGoal().setOrderNumber(savedInstanceState.getInt("GOAL_ORDER_NUMBER", 0));
        shouldShowTagGroupItem = savedInstanceState.getBoolean("SHOULD_SHOW_TAG_GROUP_ITEM");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A single-top relaunch arrives here instead of onCreate, and the views from initItems are
        // refreshed from the new extras. An intent without extras changes nothing.
        if (intent.getExtras() != null) {
            restoreGoal(intent.getExtras());

            showTagName(getGoal().getCapitalizedTagName());
            showTagIcon(getGoal().getTag());
            showTagGroupName(getGoal().getTag().getTagGroup().getName());
            setTagGroupItemVisible(shouldShowTagGroupItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared after dismissing so a later pause does not touch the old dialog.
        if (discardDialog != null && discardDialog.isShowing()) {
            discardDialog.dismiss();
            discardDialog = null;
        }
    }

    @Override
    protected void initItems() {
        super.initItems();

        // Initialize header view
        new HeaderView2(this, R.string.goals_create_goal);

        setupTagItem();
        setupPrimaryButton();
        setupTagGroupItem();
        // Applied last, so it overrides the VISIBLE set in setupTagGroupItem.
        setTagGroupItemVisible(shouldShowTagGroupItem);
    }

    private void showTagIcon(Tag tag) {
        tagIcon.setImageDrawable(tag.getIcon().getDrawable(this));
    }

    private void showTagName(String tagNameCapitalized) {
        tagNameText.setText(tagNameCapitalized);
    }

    private void setTagGroupItemVisible(boolean visible) {
        tagGroupItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showTagGroupName(String tagGroupName) {
        tagGroupText.setText(tagGroupName);
    }
}
