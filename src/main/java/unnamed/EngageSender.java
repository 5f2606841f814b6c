/*
 * Turns an entry lookup into a send-or-not answer for the callback passed in.
 */
package unnamed;

import net.syravo.data.engage.EngageNotificationType;

/**
 * Asks for the engagement notification when the checked month has no entries.
 */
public class EngageSender implements ResultCallback {

    private final EngageManagerImpl manager;
    private final ResultCallback resultCallback;
    private final EngageNotificationType type;

    public EngageSender(EngageManagerImpl manager, ResultCallback resultCallback, EngageNotificationType type) {
        this.manager = manager;
        this.resultCallback = resultCallback;
        this.type = type;
    }

    @Override
    public void onResult(Object entries) {
        // Inverts ResultDispatcher.isPositive on the entries result: where that reports false, as
        // for an empty month, the callback gets true.
        resultCallback.onResult(!ResultDispatcher.isPositive(entries));
    }
}
