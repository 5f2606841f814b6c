package unnamed;

import java.util.List;

import net.syravo.modules.DataModule;

/**
 * Start-up check of the suggested tags for the given moods (largest first). Receives all tags and
 * groups; with no moods to suggest for, there is nothing to check, and the check ends.
 */
public final class SuggestedTagsCheckCallback implements TagsResultCallback {

    private final List moodsBigToSmall;
    private final CompletionCallback finishCallback;

    public SuggestedTagsCheckCallback(DataModule module, List moodsBigToSmall, CompletionCallback finishCallback) {
        this.moodsBigToSmall = moodsBigToSmall;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onTags(List tags, List tagGroups) {
        finishCallback.onFinished();
    }
}
