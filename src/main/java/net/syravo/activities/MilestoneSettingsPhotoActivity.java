/*
 * Lets the user set or change the photo of one milestone, identified by an id, with an optional
 * pending photo passed in the arguments. Each resume fetches the milestone from the data manager
 * and passes it, together with the pending photo, into a load callback chain, then registers with
 * the photo provider until pause. onCreate builds a photo picker controller and an uploader, and
 * onDestroy destroys the uploader. A back press shows a dialog when the pending photo's path
 * differs from the current one; otherwise the base back handling runs.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.ClickHandler;
import unnamed.Analytics;
import unnamed.OnClickAction;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.ResultContract;
import unnamed.MilestonePhotoProvider;
import unnamed.DialogBuilderFactory;
import unnamed.PhotoActivityCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.PhotoLoadCallback;
import unnamed.DependencyProvider;
import unnamed.DataManager;
import unnamed.BaseActivity;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLauncher;
import android.app.Dialog;
import unnamed.PhotoResultCallback;
import unnamed.MilestoneDataSource;
import unnamed.ViewErrorLogger;
import unnamed.PhotoPickerBinding;
import unnamed.MilestonePhotoLoader;
import unnamed.MilestoneSettingsPhotoBinding;
import unnamed.ScreenObserver;
import unnamed.PhotoPicker;
import unnamed.ViewFinder;
import unnamed.ObjectHolder;
import unnamed.Photo;
import unnamed.PhotoPickerController;

public class MilestoneSettingsPhotoActivity extends BaseActivity implements ActivityCallbacks {

    public static final int UNSET_VALUE = 0;

    /**
     * Each of these keys is written in onSaveInstanceState under the same name that readArguments
     * reads.
     */
    private static final String TAG_MILESTONE_ID = "MILESTONE_ID";
    private static final String TAG_NEW_PHOTO = "NEW_PHOTO";
    private static final String TAG_PARAM1 = "PARAM_1";

    public long milestoneId = UNSET_VALUE;
    /**
     * Defaults to true, and readArguments also falls back to true when the key is missing.
     */
    public boolean shouldShowTips = true;
    /**
     * handleBackPressed compares this photo with newPhoto by path.
     */
    public Photo currentPhoto;
    /**
     * Comes from the arguments and is written back into the saved state. It is null when no photo
     * was passed.
     */
    public Photo newPhoto;
    public ActivityLauncher photoLauncher;
    public PhotoPickerController photoPickerController;

    public MilestonePhotoProvider milestoneManager;

    public Dialog progressDialog;
    public PhotoPicker photoUploader;

    public MilestoneSettingsPhotoActivity() {
        super(0);
    }

    // Lets callbacks fall back to the default back handling
    public static void callSuperHandleBackPressed(MilestoneSettingsPhotoActivity activity) {
        activity.superHandleBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        milestoneManager = (MilestonePhotoProvider) DependencyProvider.get(MilestonePhotoProvider.class);

        ResultContract contract = new ResultContract(5);
        photoLauncher = (ActivityLauncher) registerLauncher(new PhotoActivityCallback(this, 0), contract);

        ((MilestoneSettingsPhotoBinding) binding).header.setBackClickListener(new PhotoActivityCallback(this, 1));

        photoPickerController = new PhotoPickerController(new ClickHandler(8, this));
        // The controller is attached to the picker layout included in the binding.
        photoPickerController.attachTo(((MilestoneSettingsPhotoBinding) binding).pickerLayout);

        photoUploader = new PhotoPicker(this, this,
                new ObjectHolder(6, (Object) this));

        ((MilestoneSettingsPhotoBinding) binding).button.setOnClickListener(new OnClickAction(24, this));
    }

    @Override
    public final void onDestroy() {
        // The uploader is released before the base teardown.
        photoUploader.destroy();
        super.onDestroy();
    }

    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------

    @Override
    public final void readArguments(Bundle arguments) {
        milestoneId = arguments.getLong(TAG_MILESTONE_ID);
        // getParcelable returns null when the key is absent, which leaves no pending photo.
        newPhoto = (Photo) arguments.getParcelable(TAG_NEW_PHOTO);
        shouldShowTips = arguments.getBoolean(TAG_PARAM1, true);
    }

    @Override
    public final void validateArguments() {
        // A missing id reads as 0, so the problem is logged and the screen is closed.
        if (UNSET_VALUE == milestoneId) {
            Analytics.logException(new RuntimeException("Milestone id is not set. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((ScreenObserver) milestoneManager).unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The photo is reloaded on every resume, before this screen registers with the provider.
        // loadData runs the same load.
        loadMilestonePhoto();

        ((ScreenObserver) milestoneManager).register(this);
    }


    @Override
    public final String getScreenName() {
        return "MilestoneSettingsPhotoActivity";
    }

    @Override
    public final void loadData() {
        loadMilestonePhoto();
    }

    public final void loadMilestonePhoto() {

        MilestonePhotoLoader loader = (MilestonePhotoLoader) milestoneManager;
        // Captures newPhoto as it is at this call, so a later change to the field does not reach
        // this load.
        PhotoLoadCallback photoCallback = new PhotoLoadCallback(loader, newPhoto,
                new DataCallbackAction(14, this));
        // The milestone comes from the data manager, while the photo loader is the provider cast.
        // PhotoResultCallback forwards to the photo callback built above.
        DataManager dataManager = (DataManager) DependencyProvider.get(DataManager.class);
        ((MilestoneDataSource) dataManager).getMilestone(milestoneId, new PhotoResultCallback(loader, photoCallback));
    }

    @Override
    public final void handleBackPressed() {

        // The dialog appears only when both photos exist and their paths differ. A null on either
        // side, or equal paths, goes straight to the base handling. currentPhoto.path has to be
        // non-null at this point.
        if (currentPhoto != null && newPhoto != null
                && !currentPhoto.path.equals(newPhoto.path)) {

            // The shown dialog is kept so onStop can dismiss it.
            progressDialog = DialogBuilderFactory.create(this,
                    new PhotoActivityCallback(this, 2),
                    new PhotoActivityCallback(this, 3)
            ).show();

        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong(TAG_MILESTONE_ID, milestoneId);
        outState.putParcelable(TAG_NEW_PHOTO, newPhoto);
        outState.putBoolean(TAG_PARAM1, shouldShowTips);
    }

    @Override
    public final void onStop() {
        // isShowing is checked so a dialog that was already dismissed is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_milestone_settings_photo, null, false);
        // missingId tracks the view being looked up, so the log names the first view that is
        // absent.
        int missingId = R.id.button_primary;
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
        if (button != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
            if (header != null) {
                missingId = R.id.layout_picker;
                View pickerView = ViewFinder.findChildViewById(root, R.id.layout_picker);
                if (pickerView != null) {
                    PhotoPickerBinding pickerLayout = PhotoPickerBinding.bind(pickerView);
                    // Reached only when the button, the header and the picker include are all
                    // found.
                    return new MilestoneSettingsPhotoBinding((RelativeLayout) root, button, header, pickerLayout);
                }
            }
        }
        ViewErrorLogger.error("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    private void superHandleBackPressed() {
        super.handleBackPressed();
    }
}
