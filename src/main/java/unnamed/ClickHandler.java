/*
 * Routes a click by the pair of values it was built with: a milestone photo screen starts its
 * photo picker, a photo picker controller clears the new milestone's year, and the group and scale
 * store saves what the user picked. Each branch checks both the key and the type of the other
 * value, so a pair that matches no branch does nothing.
 */
package unnamed;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickHandler(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        // 8: the milestone photo screen's picker card opens the gallery.
        if (Integer.valueOf(8).equals(arg0) && arg1 instanceof net.syravo.activities.MilestoneSettingsPhotoActivity) {
            ((net.syravo.activities.MilestoneSettingsPhotoActivity) arg1).photoUploader.pick();
        } else if (Integer.valueOf(1).equals(arg0) && arg1 instanceof PhotoPickerController) {
            // 1: the new milestone year's cross clears the year and keeps the day.
            MilestonePresenterImpl presenter = (MilestonePresenterImpl) ServiceLocator.get(MilestonePresenter.class);
            // The presenter comes from the service locator, not from arg1, and the cast expects
            // the registered MilestonePresenter to be a MilestonePresenterImpl.
            presenter.setDate(presenter.data.monthDay, null);
        } else if (arg0 instanceof net.syravo.activities.GroupAndScaleStoreActivity && Integer.valueOf(0).equals(arg1)) {
            addPickedGroupsAndScales((net.syravo.activities.GroupAndScaleStoreActivity) arg0);
        }
    }

    /** The store's Add: each picked group with its preset activities, and each picked scale, are saved; the store closes. */
    private static void addPickedGroupsAndScales(net.syravo.activities.GroupAndScaleStoreActivity store) {
        net.syravo.views.entities.GroupAndScaleStoreData picked = store.selectionData;
        net.syravo.presenter.YearlyReportDataContract data = net.syravo.presenter.Modules.getInstance().getEntryModule();
        // All the work runs inside this callback, because the existing groups are needed to number
        // the new ones and the existing tags are needed to skip duplicates.
        data.loadTagsWithGroups((existingTags, existingGroups) -> {
            java.util.List<net.syravo.model.tag.TagGroup> groups = new java.util.ArrayList<>();
            java.util.List<net.syravo.model.tag.Tag> tags = new java.util.ArrayList<>();
            // Group orders continue from the value getNextTagGroupOrder returns; for example, if
            // it returns 5, two picked groups get 5 and 6.
            int groupOrder = net.syravo.util.TagUtils.getNextTagGroupOrder(existingGroups);
            for (net.syravo.model.taggroup.PredefinedTagGroup predefined : picked.getSelectedGroups()) {
                net.syravo.model.tag.TagGroup group = new net.syravo.model.tag.TagGroup(store.getString(predefined.getTitleRes()), true, groupOrder++);
                // Tag order restarts at 0 in each group and advances only for tags that are kept,
                // so skipped duplicates leave no gaps.
                int tagOrder = 0;
                for (net.syravo.model.tag.Tag.Preset preset : predefined.getTagItems()) {
                    net.syravo.model.tag.Tag tag = new net.syravo.model.tag.Tag(store.getString(preset.getResId()), preset.getIcon());
                    if (!net.syravo.util.TagUtils.containsTag(tag, existingTags)) {
                        tag.setOrder(tagOrder++);
                        tag.setCreatedAt(System.currentTimeMillis());
                        tag.setTagGroup(group);
                        tags.add(tag);
                    }
                }
                // The group is added even when all of its presets already existed and it gets no
                // new tags.
                groups.add(group);
            }
            java.util.List<Enum<?>> scaleKinds = new java.util.ArrayList<>();
            scaleKinds.addAll(picked.getSelectedTextScales());
            scaleKinds.addAll(picked.getSelectedNumberScales());
            scaleKinds.addAll(picked.getSelectedTimeScales());
            java.util.List<net.syravo.data.scales.Scale> scales = new java.util.ArrayList<>();
            for (Enum<?> kind : scaleKinds) {
                // Text, number and time scales are created in that order, numbered 1, 2, 3 and so
                // on by list size; valueOf needs each picked kind's name to match a
                // PredefinedScale constant.
                scales.add(net.syravo.data.scales.PredefinedScale.valueOf(kind.name()).createScale(scales.size() + 1, 0, store));
            }
            // Groups and tags are saved first, then the scales; the store closes with RESULT_OK
            // only after both saves report back.
            data.saveTagGroupsAndTags(groups, tags, () -> DataModuleProvider.getDataModule().saveScales(scales, () -> {
                store.setResult(android.app.Activity.RESULT_OK);
                store.finish();
            }));
        });
    }
}
