/*
 * When run, copies the event's title and body into a Bundle under the keys "title" and "body" and
 * logs that Bundle as an analytics event, passing the event's source alongside.
 */
package unnamed;

import android.os.Bundle;

/** Records a writing-template request as an analytics event. */
public class TrackerTask implements Runnable {
    public final TrackerImpl tracker;
    public final WritingTemplateEvent event;

    public TrackerTask(TrackerImpl tracker, WritingTemplateEvent event, Object unused) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("title", event.title);
        params.putString("body", event.body);
        Analytics.logEvent(params, event.source);
    }
}
