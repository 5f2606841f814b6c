/*
 * Last step of the chain, run after moods are stored: builds the shared builder and passes the
 * result to the value callback held by the stats step.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

class SupportDoneStep implements SimpleCallback {

    final SupportPurchasesStep purchasesStep;

    SupportDoneStep(SupportPurchasesStep purchasesStep) {
        this.purchasesStep = purchasesStep;

    }

    @Override
    public void run() {
        purchasesStep.goalsStep.tagsStep.settingsStep.statsStep.callback.onValue(
            purchasesStep.goalsStep.tagsStep.settingsStep.statsStep.builder.build()
        );
    }
}
