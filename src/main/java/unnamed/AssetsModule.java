package unnamed;

import java.util.List;

/** Saves picked files so that an entry or milestone can hold them. */
public interface AssetsModule {

    /** Hands the saved files (the given ones, nulls left out) to the callback. */
    void saveAssets(List photos, ResultCallback callback);
}
