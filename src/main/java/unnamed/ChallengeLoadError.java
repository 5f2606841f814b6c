package unnamed;

import java.util.function.Consumer;

/** Hands a challenge load result on to the screen's result handler. */
public class ChallengeLoadError implements Consumer<ChallengeLoadSuccess.Result> {

    public final ChallengeDataSource source;
    public final ResultHandler handler;

    public ChallengeLoadError(ChallengeDataSource source, ResultHandler handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void accept(ChallengeLoadSuccess.Result result) {
        handler.onResult(result);
    }
}
