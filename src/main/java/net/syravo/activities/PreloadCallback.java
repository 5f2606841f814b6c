/*
 * Fills the debug entry cards list once the sample pictures are ready. onComplete asks the data
 * module for tags, adds them to the activity's spare entries when they come as a List, then builds
 * one day card per state. The activity supplies the chosen state, the sample-entry helpers, the
 * adapter and the scroll restore. This class only decides what each card holds. When no state was
 * chosen, every State value gets a card, each dated one day earlier than the one before.
 */
package net.syravo.activities;

import android.view.View;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.data.moods.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;

import unnamed.ActivityDebugEntryCardsBinding;
import unnamed.DataModuleProvider;

/**
 * When the sample pictures are ready, loads the activities and fills the debug entry cards list:
 * one day card for the chosen state, or one for each state when none was chosen.
 */
public class PreloadCallback {

    public final DebugEntryCardsActivity activity;

    public PreloadCallback(DebugEntryCardsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onComplete() {
        // A result that is not a List adds nothing, but show still runs, so the cards appear
        // either way.
        DataModuleProvider.getDataModule().getTags(tags -> {
            if (tags instanceof List) {
                activity.spareEntries.addAll((List<Tag>) tags);
            }
            show();
        });
    }

    private void show() {
        // The cast requires the activity's binding to have been inflated from the debug entry
        // cards layout.
        ActivityDebugEntryCardsBinding binding = (ActivityDebugEntryCardsBinding) activity.binding;
        // A chosen state gives a one-item list. Null means every State value, in declaration
        // order.
        List<DebugEntryCardsActivity.State> states = activity.state != null
                ? Collections.singletonList(activity.state) : java.util.Arrays.asList(DebugEntryCardsActivity.State.values());
        // The audio form is shown only when a player or recorder state is present. With all states
        // both are present, and the recorder text wins below.
        boolean formAudio = states.contains(DebugEntryCardsActivity.State.FORM_AUDIO_PLAYER)
                || states.contains(DebugEntryCardsActivity.State.FORM_AUDIO_RECORDER);
        binding.containerForm.setVisibility(formAudio ? View.VISIBLE : View.GONE);
        if (formAudio) {
            binding.layoutFormAudio.audioText.setText(states.contains(DebugEntryCardsActivity.State.FORM_AUDIO_RECORDER)
                    ? "Recording 0:07" : activity.audioAsset.fileName);
        }

        List<Object> items = new ArrayList<>();
        MoodGroup[] moodGroups = MoodGroup.values();
        for (int i = 0; i < states.size(); i++) {
            DebugEntryCardsActivity.State state = states.get(i);
            // Card i is dated FIXED_DATE minus i days at 20:00, except TODAY_GOALS, which uses
            // today at 20:00. For example, the card at i = 2 falls two days before FIXED_DATE.
            LocalDateTime dateTime = state == DebugEntryCardsActivity.State.TODAY_GOALS
                    ? LocalDate.now().atTime(20, 0) : DebugEntryCardsActivity.FIXED_DATE.minusDays(i).atTime(20, 0);
            List<DayEntry> entries = new ArrayList<>();
            // Moods cycle through MoodGroup by card index, so with n groups the card at i = n
            // reuses the group of card 0.
            DayEntry entry = activity.createMoodEntry(moodGroups[i % moodGroups.length], dateTime);
            entries.add(entry);
            // States without a case fall to default and keep the bare mood entry.
            switch (state) {
                case TAGS:
                    activity.appendSpareEntries(entry, 5);
                    break;
                case SCALE_ONE:
                    activity.fillScaleValues(entry, 1);
                    break;
                case SCALES:
                    activity.fillScaleValues(entry, 5);
                    break;
                case NOTE_TITLE:
                    entry.setNoteTitle(activity.getEveningTitle());
                    break;
                case NOTE_BODY:
                    entry.setNote(activity.getLineTitle(1));
                    break;
                case PHOTO_ONE:
                    activity.attachAssets(entry, 1);
                    break;
                case PHOTOS:
                    activity.attachAssets(entry, 3);
                    break;
                case GOAL_ONE:
                case TODAY_GOALS:
                    activity.appendSpareEntries(entry, 1);
                    break;
                case GOALS_MANY:
                    activity.appendSpareEntries(entry, 20);
                    break;
                case GOALS_ONLY:
                    activity.appendSpareEntries(entry, 3);
                    break;
                case NOTE_RICH:
                    entry.setNoteTitle(activity.getEveningTitle());
                    entry.setNote("<p><b>Bold</b>, <i>italic</i> and <u>underlined</u> text.</p><ul><li>One</li><li>Two</li></ul>");
                    break;
                case NOTE_LONG:
                    StringBuilder note = new StringBuilder();
                    // Twelve lines are joined with newlines, and trim then drops the trailing one.
                    for (int line = 1; line <= 12; line++) {
                        note.append(activity.getLineTitle(line)).append('\n');
                    }
                    entry.setNote(note.toString().trim());
                    break;
                case MULTI:
                    // MULTI adds two more entries on the same day, 4 and 8 hours earlier, using
                    // the next two mood groups, so this card holds three entries.
                    entries.add(activity.createMoodEntry(moodGroups[(i + 1) % moodGroups.length], dateTime.minusHours(4)));
                    entries.add(activity.createMoodEntry(moodGroups[(i + 2) % moodGroups.length], dateTime.minusHours(8)));
                    break;
                case FULL:
                    activity.appendSpareEntries(entry, 5);
                    activity.fillScaleValues(entry, 5);
                    entry.setNoteTitle(activity.getEveningTitle());
                    entry.setNote(activity.getLineTitle(1));
                    activity.attachAssets(entry, 3);
                    break;
                default:
                    break;
            }
            // Each state yields exactly one group, so the list holds as many items as there are
            // states.
            items.add(new DayEntryGroup(entries));
        }
        activity.entryAdapter.setItems(items);
        // Posting queues restoreScroll on the view's message queue, so it runs after this call
        // returns rather than before the new items are handed over.
        binding.recyclerView.post(activity::restoreScroll);
    }
}
