/*
 * Shows one stored photo file full screen, with double-tap zoom, a date header in portrait, and a
 * share icon that copies the file into the shared Pictures collection. The file and its date come
 * from the bundle read in onReadState. onContentReady builds the header, the export setup, the
 * zoom view and the StatsPresenter, or closes the screen when no file is set. Before Android Q,
 * export first goes through a WRITE_EXTERNAL_STORAGE permission handler that calls back into
 * onPermissionGranted or onPermissionDenied; from Q on, onPermissionGranted is called directly. A
 * finished copy is announced to the media scanner and confirmed with a toast.
 */
package net.syravo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.PhotoFullscreenBinding;
import net.syravo.callback.ResultCallback;
import net.syravo.photo.PhotoStoragePermissionHandler;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.util.AppLogger;
import net.syravo.util.DateFormatHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.HeaderView2;

public class PhotoFullScreenActivity extends PinBindingActivity<PhotoFullscreenBinding> implements PhotoStoragePermissionHandler.Callback {

    /**
     * The photo to show and export. When it is null, onContentReady logs an error and closes the
     * screen.
     */
    private File photoFile;
    /**
     * Day the photo belongs to; null gives a header without date text.
     */
    private LocalDate date;

    private StatsPresenter galleryManager;

    /**
     * Set only below Android Q. When it is null, exportPhoto skips the permission request.
     */
    private PhotoStoragePermissionHandler storagePermission;

    /**
     * Underscore-separated timestamp to the second, used in export file names.
     */
    private static final DateTimeFormatter TIMESTAMP_FORMATTER = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss", Locale.US))
            .toFormatter();

    @Override
    protected PhotoFullscreenBinding createBinding() {
        return PhotoFullscreenBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Releases the permission handler, which exists only on versions before Q.
        if (storagePermission != null) {
            storagePermission.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Both values are stored as Serializable under the keys that onReadState reads.
        savedInstanceState.putSerializable("ORIGINAL_PHOTO", photoFile);
        savedInstanceState.putSerializable("DATE", date);
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);

        photoFile = (File) savedInstanceState.getSerializable("ORIGINAL_PHOTO");
        date = (LocalDate) savedInstanceState.getSerializable("DATE");
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // Setup order is header, permission handler and share click, zoom and image load, then
        // StatsPresenter.
        if (photoFile != null) {
            initPhotoDate();
            setupExportPermission();
            setupZoom();
            initDataManager();

            ViewUtils.setFullScreen(this);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Photo file is not defined. Should not happen!"));
            finish();
        }
    }

    private void initPhotoDate() {
        // isStorageUnavailable is true whenever the device is not in landscape. In that case a
        // header is built, with relative date text when a date is known; in landscape the header
        // is hidden.
        if (isStorageUnavailable()) {
            if (date == null) {
                new HeaderView2(this);
            } else {
                new HeaderView2(this, DateFormatHelper.formatRelativeDate(this, date, true));
            }
        } else {
            binding.header.setVisibility(View.GONE);
        }
    }

    private void initDataManager() {
        galleryManager = Modules.getModule(StatsPresenter.class);
    }

    private void setupZoom() {
        // A double tap toggles between the minimum scale and this 2.0 maximum.
        binding.photo.setMaximumScale(2.0f);
        binding.photo.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    float scale = binding.photo.getScale();
                    float x = e.getX();
                    float y = e.getY();

                    // A scale from the minimum up to just below the maximum zooms to the maximum
                    // around the tap point; anything else returns to the minimum. With a minimum
                    // of 1.0, a scale of 1.5 goes to 2.0 and a scale of 2.0 goes back to 1.0.
                    if (scale >= binding.photo.getMinimumScale() && scale < binding.photo.getMaximumScale()) {
                        binding.photo.setScale(binding.photo.getMaximumScale(), x, y, true);
                    } else {
                        binding.photo.setScale(binding.photo.getMinimumScale(), x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    // Ignored
                } catch (Exception e1) {
                    // Other failures are logged, and the tap is still reported as handled.
                    AppLogger.logRuntimeError(new RuntimeException(e1));
                }

                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap fades the header in or out only when not in landscape, the case
                // where initPhotoDate kept it.
                if (isStorageUnavailable()) {
                    togglePhotoControls(true);
                }
                return true;
            }
        });

        // Glide loads the file into the zoomable view.
        Glide.with(binding.photo).load(photoFile).into(binding.photo);
    }

    private void setupExportPermission() {
        // Only versions before Q get a permission handler. From Q on, saveToGallery inserts
        // through MediaStore and no permission is requested.
        if (isLegacyStorage()) {
            storagePermission = new PhotoStoragePermissionHandler(this, this) {

                private void showPermissionDialog() {
                    PhotoFullScreenActivity.this.getContext();

                    DialogFactory.createPhotoAccessPermissionDialog(PhotoFullScreenActivity.this, () -> openSettings()).show();
                }

                private void openSettings() {
                    PhotoFullScreenActivity.this.getContext();
                    LinkOpener.openAppSettings(PhotoFullScreenActivity.this);
                }

                @Override
                protected AppPreferences.PreferenceKey<Boolean> getAskedPreference() {
                    return AppPreferences.wasWriteStoragePermissionAlreadyAsked;
                }

                @Override
                protected Runnable getSettingsAction() {
                    // When the handler needs the settings route, it shows a dialog whose action
                    // opens this app's system settings.
                    return () -> showPermissionDialog();
                }

                @Override
                protected String getPermissionName() {
                    return "android.permission.WRITE_EXTERNAL_STORAGE";
                }
            };
        }

        // Handle events
        binding.iconShare.setOnClickListener(v -> onExportClicked(v));
    }

    private boolean isStorageUnavailable() {
        return !ViewUtils.isLandscape(this);
    }

    private static boolean isLegacyStorage() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    private void onExportClicked(View v) {
        exportPhoto();
    }

    @Override
    public void onPermissionGranted() {
        // Errors are only logged; the user sees no message.
        saveToGallery(new ResultCallback<Uri, Exception>() {
            @Override
            public void onError(Exception e) {
                AppLogger.logError(e);
            }

            @Override
            public void onSuccess(Uri uri) {
                // Notify MediaScanner service
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                // The media scanner broadcast tells the system to index the new file under the
                // returned URI.
                sendBroadcast(mediaScanIntent);

                Toast.makeText(PhotoFullScreenActivity.this, R.string.photo_saved_to_gallery, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPermissionDenied() {
        // A denied permission shows only a generic error toast.
        Toast.makeText(this, R.string.unexpected_error_occurred, Toast.LENGTH_SHORT).show();
    }

    private void exportPhoto() {
        AppLogger.logInfo("photo_export_clicked");

        if (storagePermission != null) {
            // StatsPresenter is paused for 180,000 ms, which is three minutes, before the
            // permission request.
            galleryManager.pauseFor(180_000L);

            storagePermission.requestPermission();
        } else {
            // No handler means Q or later, so the save starts at once.
            onPermissionGranted();
        }
    }

    private void saveToGallery(ResultCallback<Uri, Exception> callback) {
        try {
            // Determine mime type and extension
            String mimeType = FileUtils.getMimeType(photoFile);
            String extension;
            try {
                // The extension is the subtype after the slash, so "image/jpeg" gives "jpeg". A
                // null mime type throws here and falls back to image/webp with "webp". A type
                // without a slash keeps the whole string, because indexOf returns -1 and
                // substring(0) is the full text.
                extension = mimeType.substring(mimeType.indexOf("/") + 1);
            } catch (Exception e) {
                AppLogger.logError(e);
                mimeType = "image/webp";
                extension = "webp";
            }

            // Two exports within the same second would get the same name.
            String fileName = "syravo_photo" + "_"
                    + LocalDateTime.now().atZone(ZoneId.systemDefault()).format(TIMESTAMP_FORMATTER) + "."
                    + extension;

            final ContentResolver resolver = getContentResolver();
            OutputStream stream;
            Uri savedFileUri;

            // From Q on, a MediaStore row is inserted under Pictures with the name and type, and
            // its content URI becomes the result. Before Q, the file is written straight into the
            // public Pictures directory, which is created if missing, and a file URI is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                stream = resolver.openOutputStream(imageUri);
                savedFileUri = imageUri;
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File file = new File(imagesDir);
                if (!file.exists()) {
                    file.mkdir();
                }

                File image = new File(imagesDir, fileName);
                stream = new FileOutputStream(image);
                savedFileUri = Uri.fromFile(image);
            }

            // The callback gets the URI only after the asynchronous copy reports success. An
            // IOException while opening the stream goes straight to onError.
            FileUtils.copyFileToStreamAsync(photoFile, stream, new ResultCallback<Void, Exception>() {
                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }

                @Override
                public void onSuccess(Void result) {
                    callback.onSuccess(savedFileUri);
                }
            });
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    private void togglePhotoControls(boolean doAnimate) {
        // Target alpha for the fade-out.
        float alpha = 0f; // For animation purpose.
        int visibility;

        if (doAnimate) {
            if (binding.header.getVisibility() == View.VISIBLE) {
                // We are in visible state - we want to make invisible.
                binding.header.setAlpha(1.0f);
                // The header fades from 1 to 0 over 150 ms and becomes GONE at the end. The
                // listener then clears itself, because the view's animator keeps its listener and
                // would otherwise run it again after the later fade-in.
                binding.header.animate().alpha(alpha).setDuration(150).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.header.animate().setListener(null);
                        binding.header.setVisibility(View.GONE);
                    }
                });
            } else {
                // We are in invisible state - we want to make visible.
                binding.header.setVisibility(View.VISIBLE);
                // A hidden header is made visible at alpha 0 and then faded to 1 over 150 ms.
                binding.header.setAlpha(0.0f);
                binding.header.animate().alpha(1.0f).setDuration(150);
            }
        } else {
            // Without animation, the visibility simply flips between GONE and VISIBLE.
            visibility = (binding.header.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
            binding.header.setVisibility(visibility);
        }
    }
}
