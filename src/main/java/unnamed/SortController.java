/*
 * Drives the entity picker's sort icon. setData supplies the options, showOptions builds a popup
 * menu from them anchored on the view holder, and the chosen item goes to select. select passes
 * the sort type, with the picker's type, to the activity's presenter. viewHolder is cast to a
 * View. listener must be the EntityPickerActivity itself or a BackClickListener that holds it in
 * arg0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import net.syravo.activities.EntityPickerActivity;
import net.syravo.views.entities.picker.EntityPickerSortType;

/**
 * The entity picker's sort icon: a click lists the type's sort options; the one chosen is kept for
 * the type by the presenter, which has the list reloaded.
 */
public class SortController extends ViewController {
    public SortData data;

    public SortController(Object arg0, Object arg1) {
        super(arg0, arg1);
    }

    @Override
    public Context getContext() {
        return ((View) viewHolder).getContext();
    }

    @Override
    public void setData(Object sortData) {
        data = (SortData) sortData;
    }

    public void showOptions() {
        // Without data or items no menu appears, so a click before setData does nothing.
        if (data == null || data.items == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), (View) viewHolder);
        for (int index = 0; index < data.items.size(); index++) {
            EntityPickerSortType sortType = (EntityPickerSortType) data.items.get(index);
            // Each item's id and order are its index in the list, which lets the click handler map
            // the item back to its sort type. For example, the third option gets id 2 and resolves
            // to data.items.get(2).
            menu.getMenu().add(0, index, index, sortType.titleResId);
        }
        menu.setOnMenuItemClickListener(item -> {
            select((EntityPickerSortType) data.items.get(item.getItemId()));
            return true;
        });
        menu.show();
    }

    public void select(EntityPickerSortType sortType) {
        // A BackClickListener is unwrapped to its arg0. Any target other than an
        // EntityPickerActivity makes the choice a no-op.
        Object target = listener instanceof BackClickListener ? ((BackClickListener) listener).arg0 : listener;
        if (target instanceof EntityPickerActivity) {
            EntityPickerActivity activity = (EntityPickerActivity) target;
            ((EntityPickerPresenterImpl) activity.presenter).setSortType(activity.entityPickerType, sortType);
        }
    }
}
