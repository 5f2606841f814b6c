/*
 * Holds the state of one day-entry form: the entry's content (date and time, mood, texts, tags,
 * scale values, photos, audio, checked goals) plus view state such as collapsed groups, tag span
 * count and several flags. Each with method passes every current field to the full constructor
 * with one value replaced, so the receiver's fields are left as they were. The add and remove
 * helpers copy the current set, list or map, change the copy and pass it on.
 * equalsComparingContent compares only the content fields. FormData$$Parcelable reads and writes
 * these same fields through the getters and the full constructor.
 */
package net.syravo.views.entities;

import android.text.TextUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import net.syravo.data.moods.MoodGroup;
import net.syravo.data.scales.ScaleValue;
import net.syravo.helpers.DayEntryHelper$SOURCE;

import org.parceler.Parcel;

import unnamed.AudioItem;
import unnamed.AudioRecord;
import unnamed.Patterns;
import unnamed.Photo;

/**
 * The Parceler annotation links this class with FormData$$Parcelable, which calls the getters and
 * the full constructor directly.
 */
@Parcel
public class FormData {

    /**
     * Zero means a new entry; isEditMode treats every other value as an existing one.
     */
    private long m_entryId;
    private LocalDateTime m_dateTime;
    private long m_moodId;
    private String m_note;
    private String m_noteTitle;
    /**
     * Always an unmodifiable view set by the constructor, so tag changes go through the with
     * methods that copy it first.
     */
    private Set<Long> m_tagIds;
    /**
     * Keyed by scale id, as withScaleValueAdded and withScaleValueRemoved use it.
     */
    private Map<Long, ScaleValueIds> m_scaleValueIds;
    private List<Photo> m_photos;
    private AudioItem m_audio;
    private Set<Long> m_checkedGoalIds;
    /**
     * Never null after construction, because a null source is replaced by UNDEFINED.
     */
    private DayEntryHelper$SOURCE m_source;
    private boolean m_shouldSaveAfterAudioIsProcessed;
    private LocalDate m_today;
    private Boolean m_wasTemplateUsed;
    private Boolean m_wasRtfUsed;
    private boolean m_shouldPulseTags;
    /**
     * Defaults to 5 in the no-argument constructor.
     */
    private int m_tagsSpanCount;
    private Set<Long> m_collapsedTagGroupsIds;
    private Set<Long> m_collapsedScaleIds;
    private MoodGroup m_originalMoodGroup;
    private boolean m_isFirstTimeOpen;

    /**
     * Starts a new form. The entry id is 0, so isEditMode is false. Date and time are now, the
     * collections are empty and immutable, the source is UNDEFINED, the mood group is GREAT and
     * first-time-open is true. The empty collections reject changes, which is why the add helpers
     * copy them before changing anything.
     */
    public FormData() {
        this(
                0,
                LocalDateTime.now(),
                0,
                null,
                null,
                Collections.<Long>emptySet(),
                Collections.<Long, ScaleValueIds>emptyMap(),
                Collections.<Photo>emptyList(),
                null,
                Collections.<Long>emptySet(),
                DayEntryHelper$SOURCE.UNDEFINED,
                false,
                LocalDate.now(),
                false,
                false,
                false,
                5,
                Collections.<Long>emptySet(),
                Collections.<Long>emptySet(),
                MoodGroup.GREAT,
                true);
    }

    /**
     * Stores each argument as given, with two exceptions. tagIds is wrapped in an unmodifiable
     * view and therefore must not be null. A null source falls back to UNDEFINED. The other
     * collections are kept by reference, so a caller that still holds and later changes one
     * changes this object too.
     */
    public FormData(long entryId,
                    LocalDateTime dateTime,
                    long moodId,
                    String noteTitle,
                    String note,
                    Set<Long> tagIds,
                    Map<Long, ScaleValueIds> scaleValueIds,
                    List<Photo> photos,
                    AudioItem audio,
                    Set<Long> checkedGoalIds,
                    DayEntryHelper$SOURCE source,
                    boolean shouldSaveAfterAudioIsProcessed,
                    LocalDate today,
                    Boolean wasTemplateUsed,
                    Boolean wasRtfUsed,
                    boolean shouldPulseTags,
                    int tagsSpanCount,
                    Set<Long> collapsedTagGroupsIds,
                    Set<Long> collapsedScaleIds,
                    MoodGroup originalMoodGroup,
                    boolean isFirstTimeDataOpen) {
        this.m_entryId = entryId;
        this.m_dateTime = dateTime;
        this.m_moodId = moodId;
        this.m_note = note;
        this.m_tagIds = Collections.unmodifiableSet(tagIds);
        this.m_noteTitle = noteTitle;
        this.m_scaleValueIds = scaleValueIds;
        this.m_photos = photos;
        this.m_audio = audio;
        this.m_checkedGoalIds = checkedGoalIds;
        this.m_source = source != null ? source : DayEntryHelper$SOURCE.UNDEFINED;
        this.m_shouldSaveAfterAudioIsProcessed = shouldSaveAfterAudioIsProcessed;
        this.m_today = today;
        this.m_wasTemplateUsed = wasTemplateUsed;
        this.m_wasRtfUsed = wasRtfUsed;
        this.m_shouldPulseTags = shouldPulseTags;
        this.m_tagsSpanCount = tagsSpanCount;
        this.m_collapsedTagGroupsIds = collapsedTagGroupsIds;
        this.m_collapsedScaleIds = collapsedScaleIds;
        this.m_originalMoodGroup = originalMoodGroup;
        this.m_isFirstTimeOpen = isFirstTimeDataOpen;
    }

    /**
     * Compares entry content only: ids, date and time, texts (null equal to empty), tags, scale
     * values, photo paths, audio path and checked goals. Source, flags, today, span count,
     * collapsed ids, mood group and first-time flag are ignored. Set and map comparisons go by
     * content, so a HashSet and an unmodifiable view holding the same ids are equal. The argument
     * and both photo lists must be non-null, since the lists are iterated.
     */
    public boolean equalsComparingContent(FormData anotherFormData) {
        return m_entryId == anotherFormData.m_entryId
                && m_moodId == anotherFormData.m_moodId
                && Objects.equals(m_dateTime, anotherFormData.m_dateTime)
                && areTextsEqual(m_noteTitle, anotherFormData.m_noteTitle)
                && areTextsEqual(m_note, anotherFormData.m_note)
                && Objects.equals(m_tagIds, anotherFormData.m_tagIds)
                && Objects.equals(m_scaleValueIds, anotherFormData.m_scaleValueIds)
                && Objects.equals(getPathsFromPhotos(m_photos), getPathsFromPhotos(anotherFormData.m_photos))
                && Objects.equals(getAudioPath(m_audio), getAudioPath(anotherFormData.m_audio))
                && Objects.equals(m_checkedGoalIds, anotherFormData.m_checkedGoalIds);
    }

    // Null and empty texts are treated as equal.
    private static boolean areTextsEqual(String text, String otherText) {
        Pattern pattern = Patterns.PATTERN;
        // Non-empty texts use exact String.equals, so null and "" match but "a" and "a " do not.
        return TextUtils.isEmpty(text) ? TextUtils.isEmpty(otherText) : text.equals(otherText);
    }

    private static String getAudioPath(AudioRecord audio) {
        // Only the path counts, so two audio objects with the same path are treated as the same
        // content, and two null audios match.
        return audio != null ? audio.path : null;
    }

    /**
     * Photos without a path are skipped, so photos with paths a, none and b give [a, b]. Order is
     * kept, so the same photos in another order compare unequal.
     */
    private List<String> getPathsFromPhotos(List<Photo> photos) {
        List<String> result = new ArrayList<>();
        for (Photo p : photos) {
            if (p.path != null) result.add(String.valueOf(p.path));
        }
        return result;
    }

    public long getEntryId() {
        return m_entryId;
    }

    public LocalDateTime getDateTime() {
        return m_dateTime;
    }

    public long getMoodId() {
        return m_moodId;
    }

    public String getNote() {
        return m_note;
    }

    public String getNoteTitle() {
        return m_noteTitle;
    }

    public Set<Long> getTagIds() {
        return m_tagIds;
    }

    public Map<Long, ScaleValueIds> getScaleValueIds() {
        return m_scaleValueIds;
    }

    public List<Photo> getPhotos() {
        return m_photos;
    }

    public AudioItem getAudio() {
        return m_audio;
    }

    public Set<Long> getCheckedGoalIds() {
        return m_checkedGoalIds;
    }

    public DayEntryHelper$SOURCE getSource() {
        return m_source;
    }

    public boolean isShouldSaveAfterAudioIsProcessed() {
        return m_shouldSaveAfterAudioIsProcessed;
    }

    public LocalDate getToday() {
        return m_today;
    }

    public Boolean getWasTemplateUsed() {
        return m_wasTemplateUsed;
    }

    public Boolean getWasRtfUsed() {
        return m_wasRtfUsed;
    }

    public boolean isShouldPulseTags() {
        return m_shouldPulseTags;
    }

    public int getTagsSpanCount() {
        return m_tagsSpanCount;
    }

    public Set<Long> getCollapsedTagGroupsIds() {
        return m_collapsedTagGroupsIds;
    }

    public Set<Long> getCollapsedScaleIds() {
        return m_collapsedScaleIds;
    }

    public MoodGroup getOriginalMoodGroup() {
        return m_originalMoodGroup;
    }

    public boolean getIsFirstTimeOpen() {
        return m_isFirstTimeOpen;
    }

    public boolean isFirstTimeOpen() {
        return m_isFirstTimeOpen;
    }

    /**
     * Any non-zero id, including a negative one, counts as edit mode.
     */
    public boolean isEditMode() {
        return 0 != m_entryId;
    }

    /**
     * Like every with method below, this returns a new FormData and leaves the receiver unchanged.
     * tagIds is re-wrapped unmodifiable on each call.
     */
    public FormData withEntryId(long entryId) {
        return new FormData(entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withDateTime(LocalDateTime dateTime) {
        return new FormData(m_entryId, dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Keeps the current time of day and replaces only the date, so 10:30 on one day moved to
     * another date stays at 10:30. m_dateTime must be non-null.
     */
    public FormData withDate(LocalDate date) {
        return new FormData(m_entryId, LocalDateTime.of(date, m_dateTime.toLocalTime()), m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Keeps the current date and replaces only the time; m_dateTime must be non-null.
     */
    public FormData withTime(LocalTime time) {
        return new FormData(m_entryId, LocalDateTime.of(m_dateTime.toLocalDate(), time), m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withMoodId(long moodId) {
        return new FormData(m_entryId, m_dateTime, moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withNote(String note) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withNoteTitle(String noteTitle) {
        return new FormData(m_entryId, m_dateTime, m_moodId, noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Copies the current tags into a HashSet, so the unmodifiable original is untouched and
     * duplicates collapse. The constructor then wraps the result unmodifiable.
     */
    public FormData withTagIdsAdded(Collection<Long> tagIds) {
        Set<Long> set = new HashSet<>(m_tagIds);
        set.addAll(tagIds);
        return withTagIds(set);
    }

    /**
     * Adding an id that is already present leaves the set's content the same but still returns a
     * new FormData.
     */
    public FormData withTagAdded(long tagId) {
        Set<Long> set = new HashSet<>(m_tagIds);
        set.add(tagId);
        return withTagIds(Collections.unmodifiableSet(set));
    }

    public FormData withTagRemoved(long tagId) {
        Set<Long> set = new HashSet<>(m_tagIds);
        // Removing an id that is absent leaves the copy unchanged.
        set.remove(tagId);
        return withTagIds(Collections.unmodifiableSet(set));
    }

    /**
     * The given set is wrapped, not copied, so later changes the caller makes to it show through.
     */
    public FormData withTagIds(Set<Long> tagIds) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * The given map is stored as is and may stay modifiable, unlike the add and remove helpers,
     * which wrap their copy.
     */
    public FormData withScaleValueIds(Map<Long,ScaleValueIds> scaleValueIds) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Replaces any value already stored under the same scale id. A missing text value stores a
     * null text id, while the number and time values are passed through as they are.
     */
    public FormData withScaleValueAdded(ScaleValue scaleValue) {
        Map<Long,ScaleValueIds> map = new HashMap<>(m_scaleValueIds);
        map.put(scaleValue.getScaleId(),
                new ScaleValueIds(
                        scaleValue.getTextValue() == null ? null : scaleValue.getTextValue().getId(),
                        scaleValue.getNumberValue(),
                        scaleValue.getTimeValue()
                ));
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, Collections.unmodifiableMap(map), m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withScaleValueRemoved(long scaleId) {
        // m_scaleValueIds must be non-null for the copy; removing a scale id that is absent leaves
        // the content unchanged.
        Map<Long,ScaleValueIds> map = new HashMap<>(m_scaleValueIds);
        map.remove(scaleId);
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, Collections.unmodifiableMap(map), m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * The list is stored by reference, so the caller should not change it afterwards.
     */
    public FormData withPhotos(List<Photo> photos) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withPhotosAdded(List<Photo> photos) {
        // Appends the new photos after the existing ones, keeping order.
        List<Photo> list = new ArrayList<>(m_photos);
        list.addAll(photos);
        return withPhotos(list);
    }

    public FormData withPhotoRemoved(Photo photo) {
        List<Photo> list = new ArrayList<>(m_photos);
        // List.remove(Object) drops only the first element equal to photo by Photo.equals; if none
        // matches, the list is unchanged.
        list.remove(photo);
        return withPhotos(list);
    }

    public FormData withAudio(AudioItem audio) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withGoalIdsCheckedAdded(Collection<Long> goalIds) {
        // Merging into a copy lets ids that are already checked collapse into one.
        Set<Long> set = new HashSet<>(m_checkedGoalIds);
        set.addAll(goalIds);
        return withGoalIdsChecked(set);
    }

    public FormData withGoalIdsChecked(Collection<Long> goalIds) {
        // The ids are always copied into a fresh HashSet, so the caller's collection and this
        // object's set stay independent, and the stored set can be modified.
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, new HashSet<>(goalIds), m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withGoalChecked(long id) {
        Set<Long> set = new HashSet<>(m_checkedGoalIds);
        set.add(id);
        return withGoalIdsChecked(set);
    }

    public FormData withGoalUnchecked(long id) {
        Set<Long> set = new HashSet<>(m_checkedGoalIds);
        set.remove(id);
        return withGoalIdsChecked(set);
    }

    /**
     * A null source becomes UNDEFINED in the constructor.
     */
    public FormData withSource(DayEntryHelper$SOURCE source) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withShouldSaveAfterAudioProcessed(boolean shouldSaveAfterAudioProcessed) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, shouldSaveAfterAudioProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Null is allowed and is kept as a distinct third state, which the parcel form preserves.
     */
    public FormData withWasTemplateUsed(Boolean wasTemplateUsed) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withWasRtfUsed(Boolean wasRtfUsed) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withShouldPulseTags(boolean shouldPulseTags) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withTagsSpanCount(int tagsSpanCount) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withCollapsedTagGroupIdAdded(long id) {
        // The add and remove helpers copy the current set, so the receiver keeps its own.
        // withCollapsedTagGroupIds then copies it once more.
        Set<Long> set = new HashSet<>(m_collapsedTagGroupsIds);
        set.add(id);
        return withCollapsedTagGroupIds(set);
    }

    public FormData withCollapsedTagGroupIdRemoved(long id) {
        Set<Long> set = new HashSet<>(m_collapsedTagGroupsIds);
        set.remove(id);
        return withCollapsedTagGroupIds(set);
    }

    public FormData withCollapsedTagGroupIds(Collection<Long> collapsedTagGroupIds) {
        // Copies the given collection into a new HashSet, so duplicates collapse and later changes
        // by the caller do not show through.
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, new HashSet<>(collapsedTagGroupIds), m_collapsedScaleIds, m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withCollapsedScaleIdAdded(long id) {
        // Same copy-then-change pattern as the tag group helpers above.
        Set<Long> set = new HashSet<>(m_collapsedScaleIds);
        set.add(id);
        return withCollapsedScaleIds(set);
    }

    public FormData withCollapsedScaleIdRemoved(long id) {
        Set<Long> set = new HashSet<>(m_collapsedScaleIds);
        set.remove(id);
        return withCollapsedScaleIds(set);
    }

    public FormData withCollapsedScaleIds(Collection<Long> collapsedScaleIds) {
        // Copies the given ids into a fresh HashSet, independent of the caller's collection.
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, new HashSet<>(collapsedScaleIds), m_originalMoodGroup, m_isFirstTimeOpen);
    }

    public FormData withOriginalMoodGroup(MoodGroup originalMoodGroup) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, originalMoodGroup, m_isFirstTimeOpen);
    }

    /**
     * Only this flag changes; the copied collections are shared with the receiver by reference,
     * except tagIds, which gets a new unmodifiable view.
     */
    public FormData withFirstTimeOpen(boolean isFirstTimeOpen) {
        return new FormData(m_entryId, m_dateTime, m_moodId, m_noteTitle, m_note, m_tagIds, m_scaleValueIds, m_photos, m_audio, m_checkedGoalIds, m_source, m_shouldSaveAfterAudioIsProcessed, m_today, m_wasTemplateUsed, m_wasRtfUsed, m_shouldPulseTags, m_tagsSpanCount, m_collapsedTagGroupsIds, m_collapsedScaleIds, m_originalMoodGroup, isFirstTimeOpen);
    }

}
