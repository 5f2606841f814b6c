/*
 * Fourth step of the chain: runs after goals are stored, loads tags with their groups, then
 * continues with SupportPurchasesStep.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

class SupportGoalsStep implements SimpleCallback {

    final SupportTagsStep tagsStep;

    SupportGoalsStep(SupportTagsStep tagsStep) {
        this.tagsStep = tagsStep;
    }

    @Override
    public void run() {
        tagsStep.settingsStep.statsStep.exporter.addGoalsInfo(
            tagsStep.settingsStep.statsStep.builder,
            new SupportPurchasesStep(this)
        );
    }
}
