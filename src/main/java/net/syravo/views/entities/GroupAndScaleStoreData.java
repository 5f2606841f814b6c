/*
 * Holds a selection of predefined tag groups and text, number and time scales, plus a flag for
 * which tab is shown. Only the constructor assigns fields. Each with… method copies the one set it
 * changes into a new HashSet and returns a new instance that shares the other sets with the
 * original. The @Parcel mark pairs it with GroupAndScaleStoreData$$Parcelable, which reads the
 * getters and calls the five-argument constructor.
 */
package net.syravo.views.entities;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.data.scales.PredefinedNumberScale;
import net.syravo.data.scales.PredefinedTextScale;
import net.syravo.data.scales.PredefinedTimeScale;

import org.parceler.Parcel;

@Parcel
public class GroupAndScaleStoreData {

    /**
     * These sets may be null when built that way, for example from a parcel with count -1.
     * hasAtLeastOneGroupOrScaleSelected and the with… methods for that set then throw
     * NullPointerException.
     */
    private Set<PredefinedTagGroup> m_selectedGroups;
    private Set<PredefinedTextScale> m_selectedTextScales;
    private Set<PredefinedNumberScale> m_selectedNumberScales;
    private Set<PredefinedTimeScale> m_selectedTimeScales;
    private boolean m_isGroupTabSelected;

    /**
     * Starts with no selections and the group tab selected. The empty sets are never modified
     * here, because each with… method copies before changing.
     */
    public GroupAndScaleStoreData() {
        this(Collections.<PredefinedTagGroup>emptySet(), Collections.<PredefinedTextScale>emptySet(),
                Collections.<PredefinedNumberScale>emptySet(), Collections.<PredefinedTimeScale>emptySet(), true);
    }

    /**
     * Stores the given sets as they are, without copying, so later changes a caller makes to them
     * show through the getters.
     */
    public GroupAndScaleStoreData(Set<PredefinedTagGroup> selectedGroups, Set<PredefinedTextScale> selectedTextScales, Set<PredefinedNumberScale> selectedNumberScales,
                                  Set<PredefinedTimeScale> selectedTimeScales, boolean isGroupTabSelected) {
        this.m_selectedGroups = selectedGroups;
        this.m_selectedTextScales = selectedTextScales;
        this.m_selectedNumberScales = selectedNumberScales;
        this.m_selectedTimeScales = selectedTimeScales;
        this.m_isGroupTabSelected = isGroupTabSelected;
    }

    public Set<PredefinedTagGroup> getSelectedGroups() {
        return m_selectedGroups;
    }

    public Set<PredefinedNumberScale> getSelectedNumberScales() {
        return m_selectedNumberScales;
    }

    public Set<PredefinedTextScale> getSelectedTextScales() {
        return m_selectedTextScales;
    }

    public Set<PredefinedTimeScale> getSelectedTimeScales() {
        return m_selectedTimeScales;
    }

    /**
     * True when any of the four sets has an element; for example, empty groups, text and number
     * scales with one time scale selected gives true.
     */
    public boolean hasAtLeastOneGroupOrScaleSelected() {
        return !m_selectedGroups.isEmpty() || !m_selectedNumberScales.isEmpty() || !m_selectedTextScales.isEmpty()
                || !m_selectedTimeScales.isEmpty();
    }

    public boolean isGroupTabSelected() {
        return m_isGroupTabSelected;
    }

    /**
     * Returns the same flag as isGroupTabSelected; the parcelable writer reads this one.
     */
    public boolean isIsGroupTabSelected() {
        return m_isGroupTabSelected;
    }

    /**
     * Copy, add, wrap. A null argument yields an unchanged copy, and adding a group already
     * present leaves the size the same, e.g. {A} plus A stays {A}.
     */
    public GroupAndScaleStoreData withGroupSelected(PredefinedTagGroup selectedGroup) {
        Set<PredefinedTagGroup> selectedGroups = new HashSet<>(m_selectedGroups);
        if (selectedGroup != null) {
            selectedGroups.add(selectedGroup);
        }
        return new GroupAndScaleStoreData(selectedGroups, m_selectedTextScales, m_selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Only the flag changes; all four sets are shared with this instance.
     */
    public GroupAndScaleStoreData withGroupTabSelected(boolean isGroupTabSelected) {
        return new GroupAndScaleStoreData(m_selectedGroups, m_selectedTextScales, m_selectedNumberScales,
                m_selectedTimeScales, isGroupTabSelected);
    }

    /**
     * Removing a group that is not selected, or passing null, returns an instance with an equal
     * set.
     */
    public GroupAndScaleStoreData withGroupUnselected(PredefinedTagGroup deSelectedGroup) {
        Set<PredefinedTagGroup> selectedGroups = new HashSet<>(m_selectedGroups);
        if (deSelectedGroup != null) {
            selectedGroups.remove(deSelectedGroup);
        }
        return new GroupAndScaleStoreData(selectedGroups, m_selectedTextScales, m_selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Same copy-then-add rule as withGroupSelected, applied to the number scales only.
     */
    public GroupAndScaleStoreData withNumberScaleSelected(PredefinedNumberScale selectedNumberScale) {
        Set<PredefinedNumberScale> selectedNumberScales = new HashSet<>(m_selectedNumberScales);
        if (selectedNumberScale != null) {
            selectedNumberScales.add(selectedNumberScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, m_selectedTextScales, selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Same copy-then-remove rule as withGroupUnselected, applied to the number scales only.
     */
    public GroupAndScaleStoreData withNumberScaleUnselected(PredefinedNumberScale deSelectedNumberScale) {
        Set<PredefinedNumberScale> selectedNumberScales = new HashSet<>(m_selectedNumberScales);
        if (deSelectedNumberScale != null) {
            selectedNumberScales.remove(deSelectedNumberScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, m_selectedTextScales, selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Copy-then-add on the text scales; the other three sets are passed on by reference.
     */
    public GroupAndScaleStoreData withTextScaleSelected(PredefinedTextScale selectedTextScale) {
        Set<PredefinedTextScale> selectedTextScales = new HashSet<>(m_selectedTextScales);
        if (selectedTextScale != null) {
            selectedTextScales.add(selectedTextScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, selectedTextScales, m_selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Copy-then-remove on the text scales; null or an absent scale leaves an equal copy.
     */
    public GroupAndScaleStoreData withTextScaleUnselected(PredefinedTextScale deSelectedTextScale) {
        Set<PredefinedTextScale> selectedTextScales = new HashSet<>(m_selectedTextScales);
        if (deSelectedTextScale != null) {
            selectedTextScales.remove(deSelectedTextScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, selectedTextScales, m_selectedNumberScales,
                m_selectedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Copy-then-add on the time scales.
     */
    public GroupAndScaleStoreData withTimeScaleSelected(PredefinedTimeScale predefinedTimeScale) {
        Set<PredefinedTimeScale> predefinedTimeScales = new HashSet<>(m_selectedTimeScales);
        if (predefinedTimeScale != null) {
            predefinedTimeScales.add(predefinedTimeScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, m_selectedTextScales, m_selectedNumberScales,
                predefinedTimeScales, m_isGroupTabSelected);
    }

    /**
     * Copy-then-remove on the time scales; e.g. {X, Y} minus X yields {Y}, and this instance keeps
     * {X, Y}.
     */
    public GroupAndScaleStoreData withTimeScaleUnselected(PredefinedTimeScale predefinedTimeScale) {
        Set<PredefinedTimeScale> predefinedTimeScales = new HashSet<>(m_selectedTimeScales);
        if (predefinedTimeScale != null) {
            predefinedTimeScales.remove(predefinedTimeScale);
        }
        return new GroupAndScaleStoreData(m_selectedGroups, m_selectedTextScales, m_selectedNumberScales,
                predefinedTimeScales, m_isGroupTabSelected);
    }
}
