/*
 * Second step: runs after the entry count is stored, counts assets by state, then continues with
 * SupportTagsStep.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;

class SupportSettingsStep implements SimpleCallback {

    final SupportStatsStep statsStep;

    SupportSettingsStep(SupportStatsStep statsStep) {
        this.statsStep = statsStep;
    }

    @Override
    public void run() {
        statsStep.exporter.addEntryStats(
            statsStep.builder,
            new SupportTagsStep(this)
        );
    }
}
