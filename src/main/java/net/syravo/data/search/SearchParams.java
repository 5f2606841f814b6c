/*
 * Describes one search: an optional text term, flags for exact matches and whole days, and an
 * ordered set of picked entity ids, some of which are fixed strings such as "photo" or "notes".
 * Its predicates tell callers whether a search or an exact-match search can run and which fixed
 * filters are picked. Changes go through the with* methods, which build new instances; some copy
 * the id set and some share it with the original. Parceler moves it between components through the
 * wrapper class.
 */
package net.syravo.data.search;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.parceler.Parcel;

import net.syravo.util.CollectionUtils2;
import unnamed.MoodEntity;
import unnamed.MoodGroupEntity;
import unnamed.PickerEntity;

@Parcel
public class SearchParams {

    /**
     * Used by isSearchPossible: a term shorter than 2 characters does not by itself allow a
     * search.
     */
    public static final int MIN_NUMBER_OF_NOTE_CHARS_TO_SEARCH = 2;

    /**
     * Each preset holds a single fixed id that the matching isHas* method looks for. EMPTY uses an
     * empty set, not null, which equals, hashCode and the predicates rely on because they call
     * methods on the set directly.
     */
    public static final SearchParams EMPTY = new SearchParams(null, false, false, new LinkedHashSet<>());
    public static final SearchParams PHOTOS_ONLY = new SearchParams(null, false, false, new LinkedHashSet<>(Collections.singletonList("photo")));
    public static final SearchParams NOTES_ONLY = new SearchParams(null, false, false, new LinkedHashSet<>(Collections.singletonList("notes")));
    public static final SearchParams FAVORITES_ONLY = new SearchParams(null, false, false, new LinkedHashSet<>(Collections.singletonList("favorites")));
    public static final SearchParams AUDIO_ONLY = new SearchParams(null, false, false, new LinkedHashSet<>(Collections.singletonList("audio")));

    private String m_searchTerm;

    private LinkedHashSet<String> m_pickerEntityIds;

    private boolean m_showExactMatches;

    private boolean m_showWholeDays;

    public SearchParams(String searchTerm,
                        boolean showExactMatches, boolean showWholeDays,
                        LinkedHashSet<String> pickerEntityIds) {
        this.m_searchTerm = searchTerm;
        this.m_showExactMatches = showExactMatches;
        this.m_showWholeDays = showWholeDays;
        this.m_pickerEntityIds = pickerEntityIds;
    }

    /**
     * A null entity, as returned by a map lookup for an unknown id, is neither type, so this
     * yields false.
     */
    private boolean isMoodOrMoodGroup(PickerEntity entity) {
        return entity instanceof MoodEntity || entity instanceof MoodGroupEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a SearchParams.
        if (o == null || getClass() != o.getClass()) return false;
        SearchParams that = (SearchParams) o;
        if (m_showExactMatches != that.m_showExactMatches) return false;
        if (m_showWholeDays != that.m_showWholeDays) return false;
        if (!Objects.equals(m_searchTerm, that.m_searchTerm)) return false;
        return m_pickerEntityIds.equals(that.m_pickerEntityIds);
    }

    public LinkedHashSet<String> getPickerEntityIds() {
        return m_pickerEntityIds;
    }

    public String getSearchTerm() {
        return m_searchTerm;
    }

    @Override
    public int hashCode() {
        int result = m_searchTerm != null ? m_searchTerm.hashCode() : 0;
        result = 31 * result + (m_showExactMatches ? 1 : 0);
        result = 31 * result + (m_showWholeDays ? 1 : 0);
        result = 31 * result + m_pickerEntityIds.hashCode();
        return result;
    }

    /**
     * Example: term "rain" with one picked id returns true at once. No term with ids {moodA,
     * moodB}, both mapping to mood entities, returns false. No term with a single id returns false
     * whatever that id is. An id missing from allEntities counts as not a mood, so it makes the
     * second branch true.
     */
    public boolean isExactMatchesPossible(Map<String, PickerEntity> allEntities) {
        if (!TextUtils.isEmpty(m_searchTerm) && m_pickerEntityIds.size() > 0) {
            // Search term combined with at least one picked entity
            return true;
        } else if (m_pickerEntityIds.size() > 1) {
            // Several picked entities, at least one of them is neither a mood nor a mood group
            return CollectionUtils2.anyMatch(m_pickerEntityIds, entityId -> !isMoodOrMoodGroup(allEntities.get(entityId)));
        } else {
            return false;
        }
    }

    public boolean isHasAudio() {
        return CollectionUtils2.anyMatch(m_pickerEntityIds, entityId -> "audio".equals(entityId));
    }

    public boolean isHasFavorite() {
        return CollectionUtils2.anyMatch(m_pickerEntityIds, entityId -> "favorites".equals(entityId));
    }

    public boolean isHasNote() {
        return CollectionUtils2.anyMatch(m_pickerEntityIds, entityId -> "notes".equals(entityId));
    }

    public boolean isHasPhoto() {
        return CollectionUtils2.anyMatch(m_pickerEntityIds, entityId -> "photo".equals(entityId));
    }

    /**
     * && binds tighter than ||, so this reads as (term has at least 2 chars) or (at least one id
     * picked). For example, "a" alone gives false, "a" with "photo" picked gives true, and a null
     * term with "notes" gives true.
     */
    public boolean isSearchPossible() {
        return !TextUtils.isEmpty(m_searchTerm) && (m_searchTerm.length() >= MIN_NUMBER_OF_NOTE_CHARS_TO_SEARCH)
                || !m_pickerEntityIds.isEmpty();
    }

    public boolean isShowExactMatches() {
        return m_showExactMatches;
    }

    public boolean isShowWholeDays() {
        return m_showWholeDays;
    }

    /**
     * Copies the list into a new set, so duplicates collapse and each id keeps the position of its
     * first occurrence: [x, y, x] becomes {x, y}.
     */
    public SearchParams withEntitiesReplaced(List<String> newEntityIds) {
        return new SearchParams(
                m_searchTerm,
                m_showExactMatches,
                m_showWholeDays,
                new LinkedHashSet<>(newEntityIds)
        );
    }

    /**
     * Works on a copy so the original instance's set is not changed. Removing an id that is not
     * present just returns a copy with equal content.
     */
    public SearchParams withEntityRemoved(String entityId) {
        LinkedHashSet<String> newPickedEntityIds = new LinkedHashSet<>(m_pickerEntityIds);
        newPickedEntityIds.remove(entityId);

        return new SearchParams(
                m_searchTerm,
                m_showExactMatches,
                m_showWholeDays,
                newPickedEntityIds
        );
    }

    /**
     * Unlike withEntitiesReplaced and withEntityRemoved, this method and the two flag methods pass
     * the same set instance on. The new and old objects therefore share it, and a change to the
     * set is seen by both.
     */
    public SearchParams withSearchTerm(String newSearchTerm) {
        return new SearchParams(
                newSearchTerm,
                m_showExactMatches,
                m_showWholeDays,
                m_pickerEntityIds
        );
    }

    public SearchParams withShowExactMatches(boolean newShowExactMatches) {
        return new SearchParams(
                m_searchTerm,
                newShowExactMatches,
                m_showWholeDays,
                m_pickerEntityIds
        );
    }

    public SearchParams withShowWholeDays(boolean newShowWholeDays) {
        return new SearchParams(
                m_searchTerm,
                m_showExactMatches,
                newShowWholeDays,
                m_pickerEntityIds
        );
    }
}
