/*
 * First step of the asynchronous chain, run once the billing queries finish: loads the entry
 * count, then continues with SupportSettingsStep. It holds the exporter, the shared builder and
 * the final value callback, which every later step reaches through its back references.
 */
package net.syravo.presenter;

import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.support.DiagnosticInfo;

class SupportStatsStep implements SimpleCallback {


    final SupportExporter exporter;
    final DiagnosticInfo.DiagnosticInfoBuilder builder;
    final ValueCallback callback;

    SupportStatsStep(SupportExporter exporter, DiagnosticInfo.DiagnosticInfoBuilder builder, ValueCallback callback) {
        this.exporter = exporter;
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void run() {
        exporter.addEntriesCount(
            builder,
            new SupportSettingsStep(this)
        );
    }
}
