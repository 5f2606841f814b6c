package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.saveEntries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.canhub.cropper.BitmapUtils;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.data.templates.PredefinedWritingTemplate;
import net.syravo.data.templates.WritingTemplate;
import net.syravo.data.templates.WritingTemplateStore;
import net.syravo.goals.Diary;
import net.syravo.presenter.Modules;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.MoodInfo;
import unnamed.ParcelHelper;
import unnamed.PhotoData;
import unnamed.ShareData;

/** The entries screens that only Android starts, each opened from its intent with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryScreensTest {

    /** This version stores no favourite mark on entries, so the favourites list finds none of the diary's entries. */
    @Test
    public void favoriteEntriesListsNoUnmarkedEntry() throws Exception {
        onboard();
        saveEntries(LocalDateTime.now().minusDays(1), "Beach day", LocalDateTime.now().minusDays(2), "Quiet evening");
        Activity favorites = Robolectric.buildActivity(FavoriteEntriesActivity.class, new Intent()).setup().get();
        settle(() -> favorites.findViewById(R.id.no_results_found_box).isShown(), 100);
        List<String> texts = Diary.texts(favorites);
        assertTrue(texts.toString(), texts.contains(favorites.getString(R.string.no_results_found)));
        assertFalse(texts.contains("Beach day") || texts.contains("Quiet evening"));
    }

    /** The templates list opens the editor on a new template; one with no title is not saved; two saved ones are listed, with no "Restore default". */
    @Test
    public void writingTemplatesAreWrittenAndListed() throws Exception {
        onboard();
        AppPreferences.put(AppPreferences.WRITING_TEMPLATES, "[]"); // the predefined ones deleted: a stored empty list stays empty
        Modules.getInstance().getLocationModule().onPurchased("templates-test-order"); // the store's purchase, the test's own call
        Activity list = Robolectric.buildActivity(WritingTemplatesActivity.class, new Intent()).setup().get();
        settle(() -> true, 10);
        for (String title : new String[]{"", "Gratitude", "Evening review"}) {
            Diary.tapPrimary(list);
            IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
            EditWritingTemplateActivity editor = Robolectric.buildActivity(EditWritingTemplateActivity.class, opened.intent).setup().get();
            editor.binding().editor.setHtml("Three things " + title);
            ((EditText) editor.findViewById(R.id.text_title)).setText(title);
            Diary.tapPrimary(editor);
            settle(editor::isFinishing, 100);
            assertEquals("saved only with a title", !title.isEmpty(), editor.isFinishing());
            if (editor.isFinishing()) {
                shadowOf(list).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            }
        }
        settle(() -> Diary.texts(list).contains("Evening review"), 100);
        List<String> texts = Diary.texts(list);
        assertTrue(texts.toString(), texts.contains("Gratitude") && texts.contains("Evening review"));
        Diary.tap(list, "Gratitude");
        Activity edit = Robolectric.buildActivity(EditWritingTemplateActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("a tapped template opens in the editor", "Gratitude", ((EditText) edit.findViewById(R.id.text_title)).getText().toString());
        assertFalse(Diary.texts(edit).contains("Restore default"));
    }

    /** A fresh install lists the nine predefined templates in their order, and a free user opens one in the editor. */
    @Test
    public void freshInstallListsThePredefinedTemplates() throws Exception {
        onboard();
        Activity list = Robolectric.buildActivity(WritingTemplatesActivity.class, new Intent()).setup().get();
        settle(() -> Diary.texts(list).contains("Gratitude entry"), 100);
        List<WritingTemplate> stored = WritingTemplateStore.getAll();
        assertEquals(Arrays.asList(PredefinedWritingTemplate.values()), stored.stream().map(WritingTemplate::getPredefinedTemplate).collect(Collectors.toList()));
        assertEquals("Idea", stored.get(8).getTitle());
        Diary.tap(list, "Morning reflection");
        EditWritingTemplateActivity edit = Robolectric.buildActivity(EditWritingTemplateActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Morning reflection", ((EditText) edit.findViewById(R.id.text_title)).getText().toString());
        assertTrue("free: editing is premium", edit.binding().overlayPremiumTitle.isShown());
        assertTrue(Diary.texts(edit).contains("Restore default"));
    }

    /** Back in the template editor after typing asks first: Discard leaves, and the stored template stays as it was. */
    @Test
    public void templateEditorAsksBeforeDroppingEdits() throws Exception {
        onboard();
        Activity list = Robolectric.buildActivity(WritingTemplatesActivity.class, new Intent()).setup().get();
        settle(() -> true, 10);
        Diary.tap(list, "Gratitude");
        EditWritingTemplateActivity edit = Robolectric.buildActivity(EditWritingTemplateActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.text_title)).setText("Gratitude list");
        edit.getOnBackPressedDispatcher().onBackPressed();
        MaterialDialog unsaved = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("back after typing asks first", unsaved.isShowing() && !edit.isFinishing());
        unsaved.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue("Discard leaves", edit.isFinishing());
        assertEquals("Gratitude entry", WritingTemplateStore.getAll().get(0).getTitle());
    }

    /** "Restore default" on each of two changed predefined templates stores its own title and body again and leaves; the others stay. */
    @Test
    public void templateEditorRestoresPredefinedText() throws Exception {
        onboard();
        List<WritingTemplate> predefined = WritingTemplateStore.getAll();
        WritingTemplateStore.update(Arrays.asList(predefined.get(1).withTitle("My mornings").withBody("Coffee first"),
                predefined.get(2).withTitle("Errands").withBody("Paint the fence")));
        Activity list = Robolectric.buildActivity(WritingTemplatesActivity.class, new Intent()).setup().get();
        settle(() -> true, 10);
        for (String changed : new String[]{"My mornings", "Errands"}) {
            Diary.tap(list, changed);
            EditWritingTemplateActivity edit = Robolectric.buildActivity(EditWritingTemplateActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
            Diary.tap(edit, "Restore default");
            settle(edit::isFinishing, 100);
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        }
        assertEquals(predefined, WritingTemplateStore.getAll());
    }

    @After // The preferences outlive a test: the next one starts free, with no templates stored yet.
    public void freshInstall() {
        AppPreferences.putValue(AppPreferences.isProVersionPurchased, false);
        AppPreferences.removeKey(AppPreferences.WRITING_TEMPLATES);
    }

    /** The share screen shows the entry's card; of its two photos the second is picked for the card and the card is shared. */
    @Test
    public void shareEntryPicksAPhotoAndShares() throws Exception {
        assertTrue("no data: the screen ends", Robolectric.buildActivity(ShareEntryActivity.class, new Intent()).create().get().isFinishing());
        ShareData data = new ShareData();
        data.date = "Monday, 14 December";
        data.mood = "rad";
        data.note = "Walked by the sea";
        data.items.add(new MoodInfo(photo("sea.jpg", 0xff2060c0).getPath()));
        data.items.add(new MoodInfo(photo("sand.jpg", 0xffe0c060).getPath()));
        ShareEntryActivity share = Robolectric.buildActivity(ShareEntryActivity.class, new Intent().putExtra("SHARE_ENTRY_DATA", data)).setup().get();
        settle(() -> true, 10);
        RecyclerView photos = share.findViewById(R.id.recycler_view_photos);
        photos.getChildAt(1).performClick();
        settle(() -> true, 10);
        assertEquals(data.items.get(1).path, share.shareData.selectedItem.path);
        Diary.tap(share, "Share");
        Intent shared = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("the card is shared as a picture", "image/png", shared.getType());
    }

    /** The crop screen crops each of two photos to its frame and returns the cropped photo; with no photo it ends. */
    @Test
    public void photoCropReturnsTheCroppedPhoto() throws Exception {
        assertTrue("no photo: the screen ends", Robolectric.buildActivity(PhotoCropActivity.class, new Intent()).create().get().isFinishing());
        // The cropper asks the GPU for its largest texture, which this host has none of: it is given a phone's.
        Field maxTextureSize = BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        maxTextureSize.setAccessible(true);
        maxTextureSize.setInt(null, 4096);
        for (File original : new File[]{photo("one.jpg", 0xff2060c0), photo("two.jpg", 0xffe0c060)}) {
            Activity crop = Robolectric.buildActivity(PhotoCropActivity.class,
                    new Intent().putExtra("ORIGINAL_PHOTO", ParcelHelper.wrap(new PhotoData(original)))).setup().get();
            settle(() -> true, 20);
            crop.findViewById(R.id.button).findViewById(R.id.card).performClick();
            settle(crop::isFinishing, 100);
            assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
            Bitmap cropped = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
            assertEquals("cut to the frame", 0.5555556f, cropped.getHeight() / (float) cropped.getWidth(), 0.05f);
        }
    }

    public static File photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
