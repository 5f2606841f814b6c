package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.activities.EntityPickerActivity;

/**
 * The entity picker's tabs: one per named group of the loaded list (at most five). With fewer than
 * two such groups the tabs are hidden; until a list is loaded they are disabled.
 */
public class TabsController extends ViewController {
    public EntityPickerActivity activity;
    public List<EntityGroup> data;

    public TabsController(Object arg0) {
        super(arg0);
    }

    @Override
    public Context getContext() {
        return ((LayoutTabsBinding) viewHolder).getRoot().getContext();
    }

    @Override
    public void setData(Object groups) {
        List<EntityGroup> named = new ArrayList<>();
        for (Object group : (Iterable<?>) groups) {
            if (((EntityGroup) group).getName(getContext()) != null && named.size() < 5) {
                named.add((EntityGroup) group);
            }
        }
        data = named;
        refresh();
    }

    public void refresh() {
        LayoutTabsBinding tabs = (LayoutTabsBinding) viewHolder;
        boolean shown = data == null || data.size() > 1;
        tabs.getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        if (data == null || data.size() < 2) {
            return;
        }
        if (tabs.selector != null) {
            tabs.selector.setObjects(data);
            tabs.selector.setSelectedIndex(0);
            tabs.selector.setEnabled(true);
        } else if (tabs.selectorVertical != null) {
            tabs.selectorVertical.setObjects(data);
            tabs.selectorVertical.setSelectedIndex(0);
            tabs.selectorVertical.setEnabled(true);
        }
    }

    /** Marks the group's tab, if it has one. */
    public void select(EntityGroup group) {
        LayoutTabsBinding tabs = (LayoutTabsBinding) viewHolder;
        if (data == null || !data.contains(group)) {
            return;
        }
        if (tabs.selector != null) {
            tabs.selector.setSelectedObject(group);
        } else if (tabs.selectorVertical != null) {
            tabs.selectorVertical.setSelectedObject(group);
        }
    }
}
