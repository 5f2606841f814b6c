/*
 * Fifth step: runs after tags and groups are stored, loads the moods, then ends with
 * SupportDoneStep, which builds the info.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

class SupportPurchasesStep implements SimpleCallback {

    final SupportGoalsStep goalsStep;

    SupportPurchasesStep(SupportGoalsStep goalsStep) {
        this.goalsStep = goalsStep;
    }

    @Override
    public void run() {
        goalsStep.tagsStep.settingsStep.statsStep.exporter.addCustomMoodsInfo(
            goalsStep.tagsStep.settingsStep.statsStep.builder,
            new SupportDoneStep(this)
        );

    }
}
