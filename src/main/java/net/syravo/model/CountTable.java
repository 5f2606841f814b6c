/*
 * Keeps per-month tallies in two maps, one keyed by tag and one by tag group. Each increment call
 * lazily creates a zero-filled twelve-slot array for an unseen key and bumps the slot for the
 * given month index. The getters hand back those live arrays and key sets, and getFirstKey gives
 * null when no tag has been counted.
 */
package net.syravo.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

public class CountTable {
	private Map<Tag, Integer[]> counts = new HashMap<Tag, Integer[]>();
	private Map<TagGroup, Integer[]> otherCounts = new HashMap<TagGroup, Integer[]>();

	public CountTable() {
	}

	public void incrementCount(Tag tag, int monthNumber) {
		Integer[] monthCount = counts.get(tag);
		if (monthCount == null) {
			monthCount = new Integer[12];
			for (int i = 0; i < monthCount.length; i++)
				monthCount[i] = 0;
			counts.put(tag, monthCount);
		}
		// monthNumber must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException
		// before anything is counted.
		monthCount[monthNumber] = monthCount[monthNumber] + 1;
	}

	public void incrementOtherCount(TagGroup group, int monthNumber) {
		Integer[] monthCount = otherCounts.get(group);
		if (monthCount == null) {
			monthCount = new Integer[12];
			for (int i = 0; i < monthCount.length; i++)
				monthCount[i] = 0;
			otherCounts.put(group, monthCount);
		}
		monthCount[monthNumber] = monthCount[monthNumber] + 1;
	}

	public Set<Tag> getKeys() {
		return counts.keySet();
	}

	public Tag getFirstKey() {
		return counts.size() > 0 ? getKeys().iterator().next() : null;
	}

	public Integer[] getCounts(Tag tag) {
		return counts.get(tag);
	}

	public Integer[] getOtherCounts(TagGroup group) {
		return otherCounts.get(group);
	}

	public Set<TagGroup> getOtherKeys() {
		return otherCounts.keySet();
	}

	/**
	 * Uses the given map directly as the tag counts; otherCounts stays the fresh empty map from
	 * its initializer.
	 */
	public CountTable(Map<Tag, Integer[]> counts) {
		this.counts = counts;
	}
}
