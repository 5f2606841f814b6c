/*
 * Lets the user pick the tag a new goal will be built on, by choosing an existing tag, choosing a
 * suggested tag or creating a new one. The first two cards open a tag picker with request code 1,
 * and the third opens a tag naming screen with request code 2. onActivityResult reads the returned
 * tag and passes it to openCreateGoal, which closes this screen and opens CreateGoalActivity with
 * the tag, a label for where the tag came from, and the goal order number. onStart hides the
 * existing and suggested cards whenever their tag lists come back empty.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.BaseBindingActivity;
import net.syravo.databinding.ActivityNewGoalSelectorBinding;
import net.syravo.databinding.ViewGoalSelectorCardsBinding;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.callback.ListCallback;
import net.syravo.modules.ModuleProvider;
import unnamed.Analytics;
import net.syravo.utils.ViewUtils;

public class NewGoalSelectorActivity extends BaseBindingActivity<ActivityNewGoalSelectorBinding> {

    /**
     * Kept as fields because the load callbacks in onStart change their visibility. setupCards
     * assigns them during onCreate, which runs before onStart.
     */
    private MaterialCardView existingActivityCard;
    private MaterialCardView suggestedActivityCard;

    /**
     * Only read from saved state or the launching intent, and passed on to CreateGoalActivity
     * unchanged. It stays 0 when neither source has the key.
     */
    private int goalOrderNumber = 0;

    @Override
    protected ActivityNewGoalSelectorBinding inflateBinding() {
        return ActivityNewGoalSelectorBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getScreenName() {
        return "CreateGoalSelectorActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result, or a result that carries no intent, skips both branches and leaves
        // this screen open.
        boolean success = (RESULT_OK == resultCode) & (data != null);
        if (success) {
            // 2: a new tag was created, 1: a tag was selected
            if (2 == requestCode) {
                Bundle bundleExtras = data.getExtras();
                if (bundleExtras != null) {
                    Tag currentTag = bundleExtras.getParcelable("TAG_ENTRY");
                    if (currentTag != null) {
                        // A newly created tag gets the "Created" label and never shows the tag
                        // group item, because the last argument is false.
                        openCreateGoal(currentTag, true, false);
                    } else {
                        // The problem is logged rather than thrown, so the user stays on this
                        // screen and can try again.
                        Analytics.logException(new IllegalStateException("Tag is missing in bundle!"));
                    }
                } else {
                    Analytics.logException(new IllegalStateException("Activity result is missing bundle!"));
                }
            } else if (1 == requestCode) {
                // Unlike the request 2 branch, a missing bundle or a missing tag here is dropped
                // without logging.
                Bundle bundleExtras = data.getExtras();
                if (bundleExtras != null) {
                    Tag currentTag = bundleExtras.getParcelable("TAG_ENTRY");
                    if (currentTag != null) {
                        // If the key is absent the tag itself tells whether it is an existing one.
                        // The tag group item is offered only when the tag was picked from the
                        // suggested list.
                        boolean showTagGroupItem = !bundleExtras.getBoolean("SHOW_EXISTING_TAGS", currentTag.getId() > 0);
                        // Worked cases: a picker opened from the suggested card returns false, so
                        // the item is shown. If the key is absent and the tag id is 5, the default
                        // is true, so the item is hidden.
                        openCreateGoal(currentTag, false, showTagGroupItem);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore state
        if (savedInstanceState != null) {
            // Saved state wins over the launch extras, so the value restored after a configuration
            // change is the one that was saved.
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Must run before onStart, because the callbacks registered there dereference the card
        // fields assigned here.
        setupCards();
        binding.header.setBackClickListener(NewGoalSelectorActivity.this::onBackPressed);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key that restoreState reads back.
        outState.putInt("GOAL_ORDER_NUMBER", goalOrderNumber);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the picker or naming screens, so card
        // visibility follows the current tag lists.
        ModuleProvider.getInstance().getTagsModule().loadTags(new ListCallback<Tag>() {

            @Override
            public void onList(List<Tag> tags) {
                existingActivityCard.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        // Unlike loadTags, this call also receives the activity as a second argument.
        ModuleProvider.getInstance().getSuggestedTagsModule().loadSuggestedTags(new ListCallback<Tag>() {

            @Override
            public void onList(List<Tag> tags) {
                suggestedActivityCard.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, this);
    }

    private void setupCards() {
        // Passing true attaches the inflated cards to cardsContainer right away.
        ViewGoalSelectorCardsBinding cardsBinding = ViewGoalSelectorCardsBinding.inflate(getLayoutInflater(), binding.cardsContainer, true);

        // Existing activity card
        existingActivityCard = cardsBinding.cardExistingActivity.getRoot();

        TextView textHeader = existingActivityCard.findViewById(R.id.text_header);
        textHeader.setText(R.string.goal_select_existing_activity);
        textHeader.setTextColor(ContextCompat.getColor(this, R.color.black));

        TextView textDescription = existingActivityCard.findViewById(R.id.text_description);
        textDescription.setText(R.string.goal_select_existing_activity_description);
        textDescription.setTextColor(ContextCompat.getColor(this, R.color.text_gray));

        ViewUtils.setupArrowIcon(existingActivityCard.findViewById(R.id.arrow_icon));

        existingActivityCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent selectGoalActivity = new Intent(NewGoalSelectorActivity.this, NewGoalSelectTagActivity.class);
                // Both list cards use request code 1, so only this extra tells the picker which
                // list to show, and the picker can echo it back in the result.
                selectGoalActivity.putExtra("SHOW_EXISTING_TAGS", true);
                startActivityForResult(selectGoalActivity, 1);
            }
        });

        existingActivityCard.setCardBackgroundColor(ContextCompat.getColor(existingActivityCard.getContext(), R.color.foreground_element));

        // Suggested activity card
        suggestedActivityCard = cardsBinding.cardSuggestedActivity.getRoot();
        // This card keeps the layout's default text colours and gets no arrow setup, unlike the
        // other two cards.
        TextView suggestedActivityTextHeader = suggestedActivityCard.findViewById(R.id.text_header);
        suggestedActivityTextHeader.setText(R.string.goal_select_suggested_activity);

        TextView suggestedActivityTextDescription = suggestedActivityCard.findViewById(R.id.text_description);
        suggestedActivityTextDescription.setText(R.string.goal_select_suggested_activity_description);

        suggestedActivityCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent selectGoalActivity = new Intent(NewGoalSelectorActivity.this, NewGoalSelectTagActivity.class);
                selectGoalActivity.putExtra("SHOW_EXISTING_TAGS", false);
                startActivityForResult(selectGoalActivity, 1);
            }
        });

        suggestedActivityCard.setCardBackgroundColor(ContextCompat.getColor(suggestedActivityCard.getContext(), R.color.foreground_element));

        // Create new activity card
        MaterialCardView createNewActivityCard = cardsBinding.cardCreateNewActivity.getRoot();

        TextView createNewActivityTextHeader = createNewActivityCard.findViewById(R.id.text_header);
        createNewActivityTextHeader.setText(R.string.goal_create_new_activity);
        createNewActivityTextHeader.setTextColor(ContextCompat.getColor(this, R.color.black));

        View createNewActivityTextDescription = createNewActivityCard.findViewById(R.id.text_description);
        // Only the header is shown on this card.
        createNewActivityTextDescription.setVisibility(View.GONE);

        ViewUtils.setupArrowIcon(createNewActivityCard.findViewById(R.id.arrow_icon));

        createNewActivityCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tag groups are loaded on each click so that the blank tag can be seeded with the
                // first group, when any group exists.
                ModuleProvider.getInstance().getTagsModule().loadTagGroups(new ListCallback<TagGroup>() {

                    @Override
                    public void onList(List<TagGroup> tagGroups) {
                        Intent createActivity = new Intent(NewGoalSelectorActivity.this, NewTagSelectNameActivity.class);
                        Tag tag = new Tag();
                        // The creation time is stamped here, in epoch milliseconds, before the
                        // naming screen edits the tag.
                        tag.setCreatedAt(System.currentTimeMillis());
                        if (!tagGroups.isEmpty()) {
                            tag.setTagGroup(tagGroups.get(0));
                        }
                        createActivity.putExtra("TAG_ENTRY", tag);
                        // The named tag comes back through the request code 2 branch of
                        // onActivityResult.
                        startActivityForResult(createActivity, 2);
                    }
                });
            }
        });

        // The context comes from existingActivityCard, which belongs to the same activity as this
        // card.
        createNewActivityCard.setCardBackgroundColor(ContextCompat.getColor(existingActivityCard.getContext(), R.color.foreground_element));
    }

    /**
     * Loads the tag groups first, because whether the tag group item is shown depends on at least
     * one group existing. The label is "Created" when wasCreated is true. Otherwise an id above 0
     * gives "Existing", and 0 or below gives "Suggested". For example, a suggested tag with id 0
     * and one tag group, picked with showTagGroupItem true, goes out as "Suggested" with the item
     * shown.
     */
    private void openCreateGoal(Tag tag, boolean wasCreated, boolean showTagGroupItem) {
        // Tag groups decide whether the tag group item may be shown
        ModuleProvider.getInstance().getTagsModule().loadTagGroups(new ListCallback<TagGroup>() {

            @Override
            public void onList(List<TagGroup> tagGroups) {
                // Finishing first takes this screen off the back stack, so pressing back from the
                // goal screen skips it. The startActivity call below still works after finish.
                finish();

                Intent createGoalActivity = new Intent(NewGoalSelectorActivity.this, CreateGoalActivity.class);
                // If CreateGoalActivity is already on top of the task, it receives this intent
                // through onNewIntent instead of being created again.
                createGoalActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                createGoalActivity.putExtra("TAG_ENTRY", tag);
                createGoalActivity.putExtra("GOAL_ORDER_NUMBER", goalOrderNumber);
                if (wasCreated) {
                    createGoalActivity.putExtra("TAG_ENTRY_TYPE", "Created");
                } else {
                    createGoalActivity.putExtra("TAG_ENTRY_TYPE", tag.getId() > 0 ? "Existing" : "Suggested");
                }
                createGoalActivity.putExtra("SHOULD_SHOW_TAG_GROUP_ITEM", !tagGroups.isEmpty() && showTagGroupItem);

                startActivity(createGoalActivity);
            }
        });
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Reads the same key from either the saved state or the launch extras, and falls back to 0
        // when the key is absent.
        goalOrderNumber = savedInstanceState.getInt("GOAL_ORDER_NUMBER", 0);
    }
}
