/*
 * Third step: runs after asset counts are stored, loads all goals, then continues with
 * SupportGoalsStep.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

class SupportTagsStep implements SimpleCallback {

    final SupportSettingsStep settingsStep;

    SupportTagsStep(SupportSettingsStep settingsStep) {
        this.settingsStep = settingsStep;
    }

    @Override
    public void run() {
        settingsStep.statsStep.exporter.addTagsInfo(
            settingsStep.statsStep.builder,
            new SupportGoalsStep(this)
        );

    }
}
