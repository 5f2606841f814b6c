/*
 * Lets the user crop a stored photo to a fixed aspect ratio derived from the screen width. The
 * photo arrives wrapped in the ORIGINAL_PHOTO extra, is unwrapped in readExtras and saved back
 * under the same key. checkOriginalPhoto finishes the screen when no photo is set. The view
 * binding is built by hand from the layout and fails if any of its three required views is
 * missing.
 */
package net.syravo.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.Analytics;
import unnamed.BackClickListenerPin;
import unnamed.BaseActivity;
import unnamed.BindingErrors;
import unnamed.DecorViewWrapper;
import unnamed.OptionClickListener;
import unnamed.ParcelWrapper;
import unnamed.PhotoCropBinding;
import unnamed.PhotoData;
import net.syravo.photos.PhotoManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;
import unnamed.WindowInsetsHelperApi30;
import unnamed.WindowInsetsHelperApi35;
import unnamed.WindowInsetsHelperLegacy;

public class PhotoCropActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public PhotoData originalPhoto;
    public PhotoManager photoManager;

    public PhotoCropActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "PhotoCropActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_photo_crop, null, false);

        // Remember which view is looked up, for the error message
        int missingId = R.id.button;
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button);
        if (button != null) {
            missingId = R.id.crop_view;
            CropImageView cropView = (CropImageView) ViewFinder.findChildViewById(view, R.id.crop_view);
            if (cropView != null) {
                missingId = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    return new PhotoCropBinding((RelativeLayout) view, button, cropView, header);
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // Reached only after BindingErrors.fail has been called.
        return null;
    }

    @Override
    public final void readExtras(Bundle extras) {
        originalPhoto = (PhotoData) ParcelWrapper.unwrap(extras.getParcelable("ORIGINAL_PHOTO"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // checkOriginalPhoto ended the screen: there is no photo to crop.
            return;
        }

        photoManager = (PhotoManager) ServiceLocator.get(PhotoManager.class);

        // Header view
        ((PhotoCropBinding) viewBinding).header.setBackClickListener(new BackClickListenerPin(21, this));

        // Crop setup
        int paddingTopBottom = ScreenUtils.dpToPx(getResources().getConfiguration().screenWidthDp, this);
        CropOverlayView cropOverlayView = ((PhotoCropBinding) viewBinding).cropView.findViewById(com.canhub.cropper.R.id.CropOverlayView);
        cropOverlayView.setAspectRatioX(paddingTopBottom);
        // Y is 0.5555556 of X and truncated. For example, a width of 360 dp at 3x density gives
        // 1080 px, so the ratio is 1080 to 600.
        cropOverlayView.setAspectRatioY((int) (paddingTopBottom * 0.5555556f));
        cropOverlayView.setFixedAspectRatio(true);

        ((PhotoCropBinding) viewBinding).cropView.setImageUriAsync(Uri.fromFile(originalPhoto.file));

        ((PhotoCropBinding) viewBinding).button.setOnClickListener(new OptionClickListener(23, this));

        // Status bar, navbar
        getWindow().setStatusBarColor(getColor(R.color.always_black));
        Window window = getWindow();
        View rootView = getWindow().getDecorView();
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(rootView, 28);
        WindowInsetsHelper windowInsetsHelper;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowInsetsHelper = new WindowInsetsHelperApi35(window, decorViewWrapper);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsHelper = new WindowInsetsHelperApi30(window, decorViewWrapper);
        } else {
            windowInsetsHelper = new WindowInsetsHelperLegacy(window, decorViewWrapper);
        }
        windowInsetsHelper.setLightStatusBars(false);

        // Set active status bar and navigation bar colors
        setStatusBarAndNavigationColor(getColor(R.color.always_black));
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // Wrapped the same way readExtras unwraps it, so the photo survives recreation.
        state.putParcelable("ORIGINAL_PHOTO", ParcelWrapper.wrap(originalPhoto));
    }

    @Override
    public final void checkOriginalPhoto() {
        // A null photo is reported as an exception and the screen closes.
        if (originalPhoto == null) {
            String message = "Original photo not defined. Should not happen!";
            Analytics.logException(new RuntimeException(message));

            finish();
        }
    }

}
