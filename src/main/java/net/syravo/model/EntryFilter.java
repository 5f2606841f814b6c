/*
 * Holds mutable criteria for selecting entries: mood and tag lists, a text query, a limit and
 * offset for paging, and archived, starred and pinned flags. Each has a setter, and the has*
 * methods report which criteria are actually set.
 */
package net.syravo.model;

import java.util.Collections;
import java.util.List;

import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;

public class EntryFilter {

    /**
     * Both lists start empty rather than null, so hasEntries and hasTags work without a null
     * check. Passing null to a setter makes those methods throw NullPointerException.
     */
    private List<Mood> entries = Collections.emptyList();
    private List<Tag> tags = Collections.emptyList();
    private String query;
    /**
     * -1 means "not set" for limit and offset, and hasLimit and hasOffset test only for that
     * value. So 0 counts as set, and so does any other negative number, such as -5.
     */
    private int limit = -1;
    private int offset = -1;
    private boolean archived = false;
    private boolean starred = false;
    private boolean pinned = false;

    public int getLimit() {
        return limit;
    }

    public List<Mood> getEntries() {
        return entries;
    }

    public String getQuery() {
        return query;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasLimit() {
        return limit != -1;
    }

    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    public boolean hasQuery() {
        // Both null and "" count as no query. A query of only spaces, such as " ", counts as set.
        return query != null && query.length() > 0;
    }

    public boolean hasTags() {
        return !tags.isEmpty();
    }

    public boolean hasOffset() {
        return offset != -1;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setEntries(List<Mood> entries) {
        this.entries = entries;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
