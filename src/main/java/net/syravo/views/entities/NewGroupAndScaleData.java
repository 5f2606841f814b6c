package net.syravo.views.entities;

import fj.Group;

import java.util.Collections;
import java.util.Set;

import jj.Scale;

import org.parceler.Parcel;

/**
 * Sets are stored as passed, not copied, so a caller that changes a set afterwards also changes
 * this object.
 */
@Parcel
public class NewGroupAndScaleData {

    private Set<Group> m_selectedGroups;
    private Set<Scale> m_selectedScales;

    public NewGroupAndScaleData() {
        // Collections.emptySet() cannot be modified, so use the with methods to change the
        // selection instead of adding to it.
        this(Collections.emptySet(), Collections.emptySet());
    }

    public NewGroupAndScaleData(Set<Group> selectedGroups, Set<Scale> selectedScales) {
        this.m_selectedGroups = selectedGroups;
        this.m_selectedScales = selectedScales;
    }

    public Set<Group> getSelectedGroups() {
        return m_selectedGroups;
    }

    public Set<Scale> getSelectedScales() {
        return m_selectedScales;
    }

    /**
     * Returns a new instance and leaves this one unchanged; the other set is shared with the copy.
     */
    public NewGroupAndScaleData withSelectedGroups(Set<Group> selectedGroups) {
        return new NewGroupAndScaleData(selectedGroups, m_selectedScales);
    }

    public NewGroupAndScaleData withSelectedScales(Set<Scale> selectedScales) {
        return new NewGroupAndScaleData(m_selectedGroups, selectedScales);
    }


}
