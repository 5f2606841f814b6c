/*
 * One click listener shared by several screens: arg0 and arg1 together pick the action, and a
 * pairing that no branch expects does nothing. The numeric arg0 values 23, 8, 25 and 24 select the
 * crop, milestone and PIN-lock branches, each of which also checks arg1's type. A
 * SelectMoodIconActivity in arg0 selects the mood-icon branch instead.
 */
package unnamed;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public OptionClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(23).equals(arg0) && arg1 instanceof net.syravo.activities.PhotoCropActivity) {
            // 23: the crop screen's button writes the photo cut to the frame and returns it (the result's data).
            net.syravo.activities.PhotoCropActivity screen = (net.syravo.activities.PhotoCropActivity) arg1;
            android.graphics.Bitmap cropped = ((PhotoCropBinding) screen.viewBinding).cropView.getCroppedImage();
            // With no cropped image, nothing is written and the screen stays open.
            if (cropped == null) {
                return;
            }
            java.io.File folder = screen.photoManager.getPhotoDirectories().getSelectTempDir();
            folder.mkdirs();
            // Named after the current time in milliseconds, so repeated crops go to separate files
            // in the temp folder.
            java.io.File file = new java.io.File(folder, "cropped_" + System.currentTimeMillis() + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                cropped.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                // A failed write is logged and returns before setResult, so the screen stays open
                // without a result.
                Analytics.logException(e);
                return;
            }
            // The caller gets the photo as a file Uri in the result's data.
            screen.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
            screen.finish();
            return;
        }
        if (Integer.valueOf(8).equals(arg0) && arg1 instanceof net.syravo.activities.NewMilestonePredefinedActivity) {
            // 8: the predefined-milestone screen goes on to the name.
            net.syravo.activities.NewMilestonePredefinedActivity screen = (net.syravo.activities.NewMilestonePredefinedActivity) arg1;
            screen.selectionLauncher.launch(new android.content.Intent(screen, net.syravo.activities.NewMilestoneNameActivity.class));
            return;
        }
        if (Integer.valueOf(25).equals(arg0) && arg1 instanceof PinLockOptionBinding) {
            // PIN lock setup: tapping an option row checks its radio button, which selects it.
            ((android.widget.CompoundButton) ((PinLockOptionBinding) arg1).radioButton).setChecked(true);
        } else if (Integer.valueOf(24).equals(arg0) && arg1 instanceof net.syravo.activities.PinLockSetupActivity) {
            // PIN lock setup: the activate button picks the best lock the device offers.
            net.syravo.activities.PinLockSetupActivity activity = (net.syravo.activities.PinLockSetupActivity) arg1;
            activity.selectPinLockState(net.syravo.data.PinLockState.getBestAvailable(activity));
        }
        // Tested apart from the numeric branches: here arg0 is the activity itself, so none of
        // those branches can have matched.
        if (arg0 instanceof net.syravo.activities.SelectMoodIconActivity) {
            net.syravo.activities.SelectMoodIconActivity activity = (net.syravo.activities.SelectMoodIconActivity) arg0;
            // Only an arg1 equal to 0 opens the subscription screen; any other value, null
            // included, saves the icon.
            if (Integer.valueOf(0).equals(arg1)) {
                net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "select_mood_icon");
            } else {
                // Save: the chosen icon goes back to the caller.
                android.content.Intent data = new android.content.Intent();
                data.putExtra("UPDATED_MOOD_ICON", activity.updatedMoodIcon);
                activity.setResult(android.app.Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
