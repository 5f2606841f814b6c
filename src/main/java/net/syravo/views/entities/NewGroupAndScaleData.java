/*
 * Holds the chosen predefined tag groups and scales as two sets; the with methods return a new
 * object and leave this one unchanged. Parceler's wrapper reads both sets and builds through the
 * two-argument constructor.
 */
package net.syravo.views.entities;

import net.syravo.model.taggroup.PredefinedTagGroup;

import java.util.Collections;
import java.util.Set;

import net.syravo.data.scales.PredefinedScale;

import org.parceler.Parcel;

@Parcel
public class NewGroupAndScaleData {

    private Set<PredefinedTagGroup> m_selectedGroups;
    private Set<PredefinedScale> m_selectedScales;

    public NewGroupAndScaleData() {
        // Collections.emptySet is immutable, so adding to either set of a default instance throws
        // UnsupportedOperationException.
        this(Collections.emptySet(), Collections.emptySet());
    }

    public NewGroupAndScaleData(Set<PredefinedTagGroup> selectedGroups, Set<PredefinedScale> selectedScales) {
        // The sets are stored as given, not copied, so later changes by the caller show through
        // here.
        this.m_selectedGroups = selectedGroups;
        this.m_selectedScales = selectedScales;
    }

    public Set<PredefinedTagGroup> getSelectedGroups() {
        return m_selectedGroups;
    }

    public Set<PredefinedScale> getSelectedScales() {
        return m_selectedScales;
    }

    public NewGroupAndScaleData withSelectedGroups(Set<PredefinedTagGroup> selectedGroups) {
        // Only the groups are replaced; the scale set is shared with this object.
        return new NewGroupAndScaleData(selectedGroups, m_selectedScales);
    }

    public NewGroupAndScaleData withSelectedScales(Set<PredefinedScale> selectedScales) {
        return new NewGroupAndScaleData(m_selectedGroups, selectedScales);
    }


}
