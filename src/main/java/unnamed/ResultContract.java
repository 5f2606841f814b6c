package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Contract of a screen started for a result: the input is the intent to start, the output the
 * result code and data it returns.
 */
public class ResultContract extends ActivityResultContract<Intent, ActivityResult> {

    public final int mode;

    public ResultContract(int mode) {
        this.mode = mode;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
