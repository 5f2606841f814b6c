package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ActionClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (ActionHandler.onShareEntryClick(arg0, arg1)) {
            return;
        }
        if (Integer.valueOf(29).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestonePhotoActivity) {
            saveNewMilestone((net.syravo.activities.NewMilestonePhotoActivity) arg1, view);
            return;
        }
        // The new-milestone flow: 5 the custom card starts a custom milestone, 7 the name screen and
        // 6 the date screen go on to the next step, 4 the name field's cross empties it.
        if (Integer.valueOf(5).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestoneCategoriesActivity) {
            net.syravo.activities.NewMilestoneCategoriesActivity screen = (net.syravo.activities.NewMilestoneCategoriesActivity) arg1;
            screen.categoryLauncher.launch(((MilestonePresenterImpl) screen.presenter)
                    .createCategoryIntent(screen, net.syravo.data.milestones.MilestoneCategory.CUSTOM));
            return;
        }
        if (Integer.valueOf(7).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestoneNameActivity) {
            net.syravo.activities.NewMilestoneNameActivity screen = (net.syravo.activities.NewMilestoneNameActivity) arg1;
            screen.pickerLauncher.launch(new android.content.Intent(screen, net.syravo.activities.NewMilestoneDateActivity.class));
            return;
        }
        if (Integer.valueOf(6).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestoneDateActivity) {
            net.syravo.activities.NewMilestoneDateActivity screen = (net.syravo.activities.NewMilestoneDateActivity) arg1;
            screen.pickerLauncher.launch(new android.content.Intent(screen, net.syravo.activities.NewMilestonePhotoActivity.class));
            return;
        }
        if (Integer.valueOf(4).equals(arg0) && arg1 instanceof NameFieldBinding) {
            ((NameFieldBinding) arg1).editText.setText("");
            return;
        }
        if (arg0 instanceof net.syravo.activities.ChallengeGoalSetupActivity && arg1 instanceof Integer) {
            // Challenge goal setup: 0 picks the reminder time, 1-6 select repeat card 1-3 (its check
            // button or the card itself).
            final net.syravo.activities.ChallengeGoalSetupActivity screen = (net.syravo.activities.ChallengeGoalSetupActivity) arg0;
            int index = (Integer) arg1;
            if (index == 0) {
                new android.app.TimePickerDialog(screen, (picker, hour, minute) -> {
                    screen.reminderTime = java.time.LocalTime.of(hour, minute);
                    screen.updateReminderViews();
                }, screen.reminderTime.getHour(), screen.reminderTime.getMinute(),
                        android.text.format.DateFormat.is24HourFormat(screen)).show();
            } else {
                screen.onRepeatSelected((index - 1) / 2);
            }
        }
    }

    /**
     * The new-milestone flow's last step: stores what the flow gathered, starts a new flow, and
     * returns the new milestone's id, which the milestones list highlights.
     */
    private static void saveNewMilestone(net.syravo.activities.NewMilestonePhotoActivity screen, View button) {
        MilestonePresenterImpl presenter = (MilestonePresenterImpl) screen.presenter;
        MilestoneData data = presenter.data;
        net.syravo.data.milestones.Milestone milestone = new net.syravo.data.milestones.Milestone();
        milestone.category = data.category != null ? data.category : net.syravo.data.milestones.MilestoneCategory.CUSTOM;
        milestone.predefinedMilestone = data.predefinedMilestone;
        milestone.name = data.name != null && !data.name.trim().isEmpty() ? data.name.trim()
                : screen.getString(data.predefinedMilestone != null ? data.predefinedMilestone.nameResId : milestone.category.titleResId);
        milestone.monthDay = data.monthDay != null ? data.monthDay : java.time.MonthDay.now();
        milestone.year = data.year;
        milestone.note = data.note;
        milestone.photoPath = data.photo != null && data.photo.file != null ? data.photo.file.getPath() : null;
        milestone.createdAt = System.currentTimeMillis();
        button.setEnabled(false);
        DataModuleProvider.getDataModule().saveMilestone(milestone, result -> {
            presenter.data = MilestoneData.EMPTY;
            ((MilestonesManagerImpl) ServiceLocator.get(MilestonesManager.class)).notifyMilestonesChanged();
            // Each step of the flow finishes with this result in turn, back to the milestones list.
            android.content.Intent resultData = new android.content.Intent();
            resultData.putExtra("MILESTONE_ID_TO_HIGHLIGHT", milestone.id);
            screen.setResult(android.app.Activity.RESULT_OK, resultData);
            screen.finish();
        });
    }
}
