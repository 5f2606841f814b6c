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
        if (Integer.valueOf(16).equals(arg0) && arg1 instanceof net.syravo.activities.OnThisDayViewerActivity) {
            // The on-this-day viewer's journal button opens the entry of the memory on show.
            net.syravo.activities.OnThisDayViewerActivity viewer = (net.syravo.activities.OnThisDayViewerActivity) arg1;
            int page = ((OnThisDayViewerBinding) viewer.binding).viewPager.getCurrentItem();
            ClickListener.openEntry(viewer, viewer.memories.get(page).getDate());
            return;
        }
        if (Integer.valueOf(11).equals(arg0) && arg1 instanceof net.syravo.activities.OnThisDayDetailActivity) {
            // The on-this-day list's cog opens the on-this-day settings.
            ((android.app.Activity) arg1).startActivity(new android.content.Intent((android.app.Activity) arg1,
                    net.syravo.activities.OnThisDaySettingsActivity.class));
            return;
        }
        if (arg0 instanceof net.syravo.activities.MemoriesActivity && Integer.valueOf(0).equals(arg1)) {
            // The memories screen's cog opens the memories settings.
            ((android.app.Activity) arg0).startActivity(new android.content.Intent((android.app.Activity) arg0,
                    net.syravo.activities.MemoriesSettingsActivity.class));
            return;
        }
        if (arg0 instanceof net.syravo.activities.MemoriesActivity && Integer.valueOf(1).equals(arg1)) {
            // The memories screen's share button shares the memories on show as text, one after another.
            net.syravo.activities.MemoriesActivity screen = (net.syravo.activities.MemoriesActivity) arg0;
            android.widget.LinearLayout rows = ((MemoriesBinding) screen.binding).container;
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < rows.getChildCount(); i++) {
                text.append(i > 0 ? "\n\n" : "").append(((android.widget.TextView) rows.getChildAt(i)).getText());
            }
            android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(android.content.Intent.EXTRA_TEXT, text.toString());
            screen.startActivity(android.content.Intent.createChooser(share, null));
            return;
        }
        if (arg0 instanceof net.syravo.activities.StartFreeTrialActivity && arg1 instanceof Integer) {
            // The free-trial screen: 0 the cross goes back, 1 the button starts the trial's purchase, 2 skip ends as a free user.
            net.syravo.activities.StartFreeTrialActivity screen = (net.syravo.activities.StartFreeTrialActivity) arg0;
            int which = (Integer) arg1;
            if (which == 0) {
                screen.onBackClicked();
            } else if (which == 2) {
                screen.finishFlow("start_free_trial_screen_skip", false);
            } else {
                net.syravo.modules.ModuleProvider.get(net.syravo.modules.ui.FreeTrialManager.class).purchase(
                        new net.syravo.modules.ui.PurchaseManager.PurchaseCallback() {
                            @Override
                            public void onSuccess(com.android.billingclient.api.BillingFlowParams params) {
                                net.syravo.presenter.Modules.getInstance().getReminderModule().launchPurchaseFlow(screen, params);
                            }

                            @Override
                            public void onError(String message) {
                                AnalyticsLogger.logException(new RuntimeException(message));
                            }
                        });
            }
            return;
        }
        if (Integer.valueOf(29).equals(arg0) && arg1 instanceof net.syravo.activities.PurchaseHolidayOfferActivity) {
            // The holiday offer's header cross leaves the screen.
            ((net.syravo.activities.PurchaseHolidayOfferActivity) arg1).handleBackPressed();
            return;
        }
        if (Integer.valueOf(6).equals(arg0) && arg1 instanceof OpenSettingsAction) {
            // The notifications dialog's "Open settings" opens the app's notification settings.
            ((OpenSettingsAction) arg1).run();
            return;
        }
        if (Integer.valueOf(29).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestonePhotoActivity) {
            // The photo step goes on to the last step, which creates the milestone and returns its id.
            net.syravo.activities.NewMilestonePhotoActivity screen = (net.syravo.activities.NewMilestonePhotoActivity) arg1;
            screen.pickPhotoLauncher.launch(new android.content.Intent(screen, net.syravo.activities.NewMilestoneAnniversaryActivity.class));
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
}
