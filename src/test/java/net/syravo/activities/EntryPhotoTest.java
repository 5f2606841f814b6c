/*
 * Checks the form's photo option against free storage, faking the data partition's size with
 * ShadowStatFs before each click. When storage is too low, a dialog must show the no-room text.
 * When there is room, the camera intent is taken from the shadow. The test writes a JPEG to the
 * Uri that intent carries and returns RESULT_OK, then saves the entry. The test ends by counting
 * the stored entry-to-asset links.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.newEntryForm;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.query;
import static net.syravo.activities.EntrySteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;

/**
 * The form's photo: with 10 MiB free or less the app says there is no room; with room, the camera option sends the
 * camera app a file to write, and the photo it took is saved with the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPhotoTest {

    @Test
    public void lowSpaceIsToldAndCameraPhotoIsSaved() throws Exception {
        onboard();
        FormActivity form = newEntryForm();

        // ShadowStatFs uses a fixed block size of 4096 bytes, so 1000 available blocks give
        // 4,096,000 bytes, under the 10 MiB limit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4096, 1000, 1000); // 4 MB free
        form.findViewById(R.id.view_select_photo).performClick();
        MaterialDialog lowSpace = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the low-space dialog tells why", shown(lowSpace.getWindow().getDecorView(),
                form.getString(R.string.cannot_take_photo_dialog_body)));
        // The positive button closes the low-space dialog, so the next click on the photo view
        // opens the choice dialog instead.
        lowSpace.getActionButton(DialogAction.POSITIVE).performClick();

        // The helper registers enough space before clicking again, so the same form goes on to
        // take and save the photo.
        savePhotoFromCamera(form, 0xff2060c0);
        // The join counts only entries that are linked to a stored asset, so 1 means the photo was
        // saved and attached.
        assertEquals("the entry is saved with the photo", "1",
                query("SELECT count(*) FROM table_entries_with_assets JOIN table_assets ON table_assets.id = id_asset"));
    }

    /** Takes a photo of one colour with the camera option of the form and saves the entry. */
    public static void savePhotoFromCamera(FormActivity form, int color) throws Exception {
        // 50000 available blocks of 4096 bytes come to 204,800,000 bytes, well above the limit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // 200 MB free
        form.findViewById(R.id.view_select_photo).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test plays the camera app, writing the picture to the Uri the form put in
        // EXTRA_OUTPUT.
        try (OutputStream photo = form.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // No result data is sent, because the photo is already in the file the form chose.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo view hides once the form has loaded the photo, and only then is saving
        // meaningful.
        settle(() -> form.findViewById(R.id.view_select_photo).getVisibility() != android.view.View.VISIBLE, 100);
        form.findViewById(R.id.button_save).performClick();
        settle(() -> form.isFinishing(), 100);
    }
}
