/*
 * Lets the user choose how a new goal gets its activity tag: an existing tag, a suggested one, or
 * a newly created one. The first two start GoalSelectTagActivity with request code 1 and a
 * SHOW_EXISTING_TAGS flag. The third builds a fresh Tag and starts NewTagSelectNameActivity with
 * request code 2. A returned tag goes to openCreateGoal, which finishes this screen and opens
 * CreateGoalActivity. It passes the tag, the goal order number, a source label and whether the
 * group row should show. onStart hides the existing and suggested cards when their lists are
 * empty.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ResourceUtils;
import net.syravo.views.common.HeaderView2;

public class CreateGoalSelectorActivity extends PinProtectedActivity {

    /**
     * Arrives in the launch extras, is kept across recreation and is handed unchanged to
     * CreateGoalActivity; it is 0 when absent.
     */
    private int goalOrderNumber = 0;

    private MaterialCardView existingActivityCard;
    private MaterialCardView suggestedActivityCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_goal_selector);

        // Restore state
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Initialize header view
        new HeaderView2(this, R.string.goals_create_goal);

        // Set up cards
        setupCards();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("GOAL_ORDER_NUMBER", goalOrderNumber);
    }

    /* SETUP LOGIC */

    @Override
    protected void onStart() {
        super.onStart();

        Modules.getInstance().getEntryModule().loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> result) {
                // Reloaded on every start, so the card's visibility follows the current tag list
                // after returning from another screen.
                existingActivityCard.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        // loadGoalList delivers tags and also receives this activity; an empty result hides the
        // suggested card.
        Modules.getInstance().getMainModule().loadGoalList(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> result) {
                suggestedActivityCard.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, this);
    }

    /* INITIALIZATION */

    private void setupCards() {
        /* Existing activity */
        existingActivityCard = (MaterialCardView) findViewById(R.id.select_existing_activity);
        TextView headerTextView = (TextView) existingActivityCard.findViewById(R.id.text_header);
        headerTextView.setText(R.string.goal_select_existing_activity);
        headerTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
        TextView descriptionTextView = (TextView) existingActivityCard.findViewById(R.id.text_description);
        descriptionTextView.setText(R.string.goal_select_existing_activity_description);
        descriptionTextView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        View existingArrowIcon = existingActivityCard.findViewById(R.id.arrow_icon);
        ColorHelper.tintViewAsIcon(existingArrowIcon);
        existingActivityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CreateGoalSelectorActivity.this, GoalSelectTagActivity.class);
                i.putExtra("SHOW_EXISTING_TAGS", true);
                // Request code 1 covers both the existing and the suggested pick. onActivityResult
                // tells them apart by the SHOW_EXISTING_TAGS value in the returned bundle.
                startActivityForResult(i, 1);
            }
        });
        existingActivityCard.setCardBackgroundColor(ResourceUtils.getColor(existingActivityCard.getContext(), R.color.foreground_element));

        /* Suggested activity */
        suggestedActivityCard = (MaterialCardView) findViewById(R.id.select_suggested_activity);
        headerTextView = (TextView) suggestedActivityCard.findViewById(R.id.text_header);
        headerTextView.setText(R.string.goal_select_suggested_activity);
        descriptionTextView = (TextView) suggestedActivityCard.findViewById(R.id.text_description);
        descriptionTextView.setText(R.string.goal_select_suggested_activity_description);
        suggestedActivityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CreateGoalSelectorActivity.this, GoalSelectTagActivity.class);
                i.putExtra("SHOW_EXISTING_TAGS", false);
                startActivityForResult(i, 1);
            }
        });
        // Only the suggested card uses the palette's primary color as background, and its text
        // colors are left as the layout sets them.
        suggestedActivityCard.setCardBackgroundColor(ResourceUtils.getColor(suggestedActivityCard.getContext(), ColorPalette.getCurrent().getPrimaryColor()));

        /* New activity */
        MaterialCardView newActivityCard = (MaterialCardView) findViewById(R.id.create_new_activity);
        headerTextView = (TextView) newActivityCard.findViewById(R.id.text_header);
        headerTextView.setText(R.string.goal_create_new_activity);
        headerTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
        // The new-activity card shows only a header; its description view is hidden.
        newActivityCard.findViewById(R.id.text_description).setVisibility(View.GONE);
        ColorHelper.tintViewAsIcon(newActivityCard.findViewById(R.id.arrow_icon));
        newActivityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Modules.getInstance().getEntryModule().getTagGroups(new ListCallback<TagGroup>() {
                    @Override
                    public void onList(List<TagGroup> tagGroups) {
                        Intent i = new Intent(CreateGoalSelectorActivity.this, NewTagSelectNameActivity.class);

                        // The fresh tag is stamped with the current time. It takes the first
                        // stored group when any exists, otherwise it keeps whatever group Tag
                        // starts with.
                        Tag newTag = new Tag();
                        newTag.setCreatedAt(System.currentTimeMillis());
                        if (!tagGroups.isEmpty()) {
                            newTag.setTagGroup(tagGroups.get(0));
                        }
                        i.putExtra("TAG_ENTRY", newTag);

                        // Request code 2 marks a newly created tag when the result comes back.
                        startActivityForResult(i, 2);
                    }
                });
            }
        });
        newActivityCard.setCardBackgroundColor(ResourceUtils.getColor(existingActivityCard.getContext(), R.color.foreground_element));
    }

    private void restoreState(Bundle bundle) {
        goalOrderNumber = bundle.getInt("GOAL_ORDER_NUMBER", 0);
    }

    /* ACTION METHODS */

    private void openCreateGoal(final Tag tag, boolean isNew, boolean showTagGroup) {
        // Groups are fetched only to decide the group row; an empty list hides it even when
        // showTagGroup is true.
        Modules.getInstance().getEntryModule().getTagGroups(new ListCallback<TagGroup>() {
            @Override
            public void onList(List<TagGroup> tagGroups) {
                // Finished before CreateGoalActivity starts, so back from that screen skips this
                // selector.
                CreateGoalSelectorActivity.this.finish();

                Intent i = new Intent(CreateGoalSelectorActivity.this, CreateGoalActivity.class);
                // With SINGLE_TOP, a CreateGoalActivity already on top of the task receives these
                // extras in onNewIntent instead of a new instance being created.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("TAG_ENTRY", tag);
                i.putExtra("GOAL_ORDER_NUMBER", goalOrderNumber);

                if (isNew) {
                    i.putExtra("TAG_ENTRY_TYPE", "Created");
                } else {
                    // For picked tags, one with an id is labeled "Existing" and one without is
                    // labeled "Suggested"; new tags are always "Created".
                    i.putExtra("TAG_ENTRY_TYPE", tag.hasId() ? "Existing" : "Suggested");
                }

                // For example, stored groups with showTagGroup true show the row, while no stored
                // groups hide it either way.
                i.putExtra("SHOULD_SHOW_TAG_GROUP_ITEM", !tagGroups.isEmpty() && showTagGroup);
                CreateGoalSelectorActivity.this.startActivity(i);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean hasOkResultCode = (Activity.RESULT_OK == resultCode);
        boolean hasData = (data != null);

        // Both RESULT_OK and non-null data are required; a canceled or empty result does nothing.
        if (hasOkResultCode & hasData) {
            if (2 == requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Tag tag = bundle.getParcelable("TAG_ENTRY");
                    if (tag != null) {
                        // Newly created tags always open the goal screen with the group row
                        // hidden.
                        openCreateGoal(tag, true, false);
                    } else {
                        AppLogger.logRuntimeError(new IllegalStateException("Tag is missing in bundle!"));
                    }
                } else {
                    AppLogger.logRuntimeError(new IllegalStateException("Activity result is missing bundle!"));
                }
            } else if (1 == requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Tag tag = bundle.getParcelable("TAG_ENTRY");
                    if (tag != null) {
                        // The flag is inverted: SHOW_EXISTING_TAGS false, from the suggested card,
                        // shows the group row, while true or missing hides it. Unlike request 2, a
                        // missing bundle or tag here is skipped without logging.
                        openCreateGoal(tag, false, !bundle.getBoolean("SHOW_EXISTING_TAGS", true));
                    }
                }
            }
        }
    }
}
