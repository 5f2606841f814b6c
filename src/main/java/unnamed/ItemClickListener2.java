package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public ItemClickListener2(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(7).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestoneCategoriesActivity) {
            // 7: a category card of the new-milestone flow starts a milestone of that category.
            net.syravo.activities.NewMilestoneCategoriesActivity screen = (net.syravo.activities.NewMilestoneCategoriesActivity) arg1;
            screen.categoryLauncher.launch(((MilestonePresenterImpl) screen.presenter)
                    .createCategoryIntent(screen, (net.syravo.data.milestones.MilestoneCategory) arg2));
            return;
        }
        if (Integer.valueOf(25).equals(arg0) && arg1 instanceof PhotoPickerController) {
            // 25: the new milestone's year card opens the year picker at the shown year.
            ((PickerDialog) ((PhotoPickerController) arg1).pickerDialog).showYear((java.time.Year) ((ChallengeToastAdapter) arg2).year);
            return;
        }
        if (arg1 instanceof net.syravo.views.custom.SelectorView) {
            // 18: an item of a SelectorView was tapped: select it and tell the listener.
            net.syravo.views.custom.SelectorView selector = (net.syravo.views.custom.SelectorView) arg1;
            selector.setSelectedObject((SelectableItem) arg2);
            if (selector.selectionListener != null) {
                selector.selectionListener.onItemSelected((SelectableItem) arg2);
            }
        } else if (arg1 instanceof net.syravo.views.custom.SelectorViewVertical) {
            // 19: the same for a SelectorViewVertical.
            net.syravo.views.custom.SelectorViewVertical selector = (net.syravo.views.custom.SelectorViewVertical) arg1;
            selector.setSelectedObject((SelectableItem) arg2);
            if (selector.selectionListener != null) {
                selector.selectionListener.onItemSelected((SelectableItem) arg2);
            }
        } else if (arg1 instanceof net.syravo.views.custom.ScaleWithScaleBarSimpleChipView) {
            // 17: the cross of a simple scale chip empties its value.
            ((net.syravo.views.custom.ScaleWithScaleBarSimpleChipView) arg1)
                    .selectValue(((net.syravo.data.scales.ScaleValue) arg2).withEmptyValues());
        }
    }
}
