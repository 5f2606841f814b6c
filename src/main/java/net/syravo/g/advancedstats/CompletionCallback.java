/*
 * Last step of the related-activities load: walks back through the callback chain to the shared
 * RelatedInput and hands it to the original result callback.
 */
package net.syravo.g.advancedstats;

import net.syravo.callback.SimpleCallback;

class CompletionCallback implements SimpleCallback {
    final TagEntriesCallback tagEntriesCallback;

    CompletionCallback(TagEntriesCallback tagEntriesCallback) {
        this.tagEntriesCallback = tagEntriesCallback;
    }

    @Override
    public void run() {
        TimeRangeCallback callback = tagEntriesCallback.entriesCallback.countCallback.timeRange;
        callback.callback.onResult(callback.input);
    }
}
