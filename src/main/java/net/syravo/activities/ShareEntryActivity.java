/*
 * Shows a shared entry in two copies of the same content layout (a fixed frame and a scrollable
 * frame), with a header and two bottom sheets: a read sheet for lightness, color and photo
 * choices, and an edit sheet with undo and done buttons. createBinding builds the whole view tree
 * and gives up at the first missing view. onCreate wires a controller to each region and starts
 * every region hidden or invisible. Everything on screen is then derived from shareData in
 * updateViews, which runs on each resume and whenever refresh is called. The activity stays
 * registered with the share manager only between onResume and onPause.
 */
package net.syravo.activities;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActionCallback;
import unnamed.ActionClickListener;
import unnamed.ActionHandler;
import unnamed.ActivityListener;
import unnamed.Analytics;
import unnamed.BackgroundBinding;
import unnamed.BackgroundController;
import unnamed.BaseActivity;
import unnamed.BaseController;
import unnamed.BindingErrors;
import unnamed.ButtonClickHandler;
import unnamed.ButtonController;
import unnamed.ClickListener;
import unnamed.ColorCallback;
import unnamed.ColorItem;
import unnamed.ColorPalette;
import unnamed.ColorSource;
import unnamed.ColorsController;
import unnamed.DateBinding;
import unnamed.DeviceUtils;
import unnamed.DiffCallback;
import unnamed.DiffHelper;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import unnamed.EditBinding;
import unnamed.EditSheetProvider;
import unnamed.EventTracker;
import unnamed.FixedFrameBinding;
import unnamed.HeaderBinding;
import unnamed.HeaderClickListener;
import unnamed.InsightViewBinding;
import unnamed.ItemsAdapter;
import unnamed.ItemsController;
import unnamed.LayoutAction;
import androidx.viewbinding.ViewBinding;
import unnamed.LayoutCallback;
import unnamed.ListController;
import unnamed.ListItem;
import unnamed.ListenerRegistry;
import unnamed.MoodBinding;
import unnamed.MoodInfo;
import unnamed.NoteBinding;
import unnamed.OnCreateAction;
import unnamed.PhotoBinding;
import unnamed.PhotoCallback;
import unnamed.PhotoMenu;
import unnamed.ReadBinding;
import unnamed.ReadSheetProvider;
import unnamed.ScalesBinding;
import unnamed.ScalesProvider;
import unnamed.ScreenUtils;
import unnamed.ScrollFrameBinding;
import unnamed.SeekBarBinding;
import unnamed.SeekBarListener;
import unnamed.SeekBarState;
import unnamed.ServiceLocator;
import unnamed.SettingsCallback;
import unnamed.SettingsController;
import unnamed.ShareData;
import unnamed.ShareEntryBinding;
import unnamed.ShareManager;
import unnamed.ShareManagerImpl;
import unnamed.ShareOptions;
import unnamed.ShareService;
import unnamed.ShareSettingsState;
import unnamed.SheetState;
import unnamed.SheetStateListener;
import unnamed.TagsBinding;
import unnamed.TagsProvider;
import unnamed.TintUtils;
import unnamed.ViewController;
import unnamed.ViewFinder;
import unnamed.ViewHolderCallback;
import unnamed.ViewState;

/**
 * Implements ActivityListener, so onResume can register the activity with the share manager's
 * listener registry; refresh is the method that rebuilds the screen.
 */
public class ShareEntryActivity extends BaseActivity implements ActivityListener {

    /**
     * Drives the fixed frame (layoutFrameFixed); built and hidden in onCreate, so it is null
     * before onCreate runs.
     */
    public SheetState editSheet;
    /**
     * Drives the scrollable frame (layoutFrameScrollable), not the read bottom sheet; it is set up
     * and hidden the same way as editSheet.
     */
    public SheetState readSheet;
    /**
     * Header controller that owns the cross and edit buttons; updateViews reattaches the edit
     * button's click listener on every pass.
     */
    public ViewController editButtonController;
    /**
     * Controls the edit bottom sheet; its state is a ShareOptions, and it is hidden whenever that
     * state is the EMPTY instance.
     */
    public ButtonController buttonController;
    /**
     * Controls the read bottom sheet and holds the seek bar, color list and photo list
     * sub-controllers that updateViews fills in.
     */
    public SettingsController settingsController;

    /**
     * Fetched from ServiceLocator in onCreate and later cast to both ShareManagerImpl and
     * ListenerRegistry, so the registered instance must be both.
     */
    public ShareManager shareManager;
    /**
     * The only source of what is displayed; it is saved and restored under the "SHARE_ENTRY_DATA"
     * key and read without a null check in updateViews.
     */
    public ShareData shareData;

    public Handler handler;
    public ShareService service;

    /**
     * Starts true so the first updateViews pass scrolls the color list to the selected color;
     * updateViews clears it at the end of that pass.
     */
    public boolean scrollPending = true;
    public boolean dirty = false;

    public static final int DEFAULT_FLAGS = 0;

    public ShareEntryActivity() {
        super(0);
    }

    @Override
    public final String getLogTag() {
        return "ShareEntryActivity";
    }

    // Binds the inflated layout; the first missing view is reported and no binding is returned.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the final cast in this method requires the
        // layout root to be a CoordinatorLayout.
        View view = getLayoutInflater().inflate(R.layout.actviity_share_entry, null, false);

        // Views in the root are looked up from view, while nested views are looked up from their
        // own section root, so IDs shared by several sections resolve to the right copy.
        View closeClickable = ViewFinder.findView(view, R.id.bottom_sheet_close_clickable);
        if (closeClickable == null) {
            // getResourceName turns the numeric ID into its full resource name, so the failure
            // message names the missing view.
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.bottom_sheet_close_clickable)));
            return null;
        }
        View closeClickableSides = ViewFinder.findView(view, R.id.bottom_sheet_close_clickable_sides);
        if (closeClickableSides == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.bottom_sheet_close_clickable_sides)));
            return null;
        }
        // The cast runs before the null check, so a view of the wrong type throws
        // ClassCastException instead of being reported through BindingErrors.
        CircleButton2 debugButton = (CircleButton2) ViewFinder.findView(view, R.id.button_debug);
        if (debugButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.button_debug)));
            return null;
        }

        // The edit sheet root is later cast to LinearLayout; done and undo are searched only
        // inside it.
        View editSheetView = ViewFinder.findView(view, R.id.layout_bottom_sheet_edit);
        if (editSheetView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_bottom_sheet_edit)));
            return null;
        }
        RectangleButton doneButton = (RectangleButton) ViewFinder.findView(editSheetView, R.id.button_done);
        if (doneButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(editSheetView.getResources().getResourceName(R.id.button_done)));
            return null;
        }
        RectangleButton undoButton = (RectangleButton) ViewFinder.findView(editSheetView, R.id.button_undo);
        if (undoButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(editSheetView.getResources().getResourceName(R.id.button_undo)));
            return null;
        }
        // The edit sheet binding is built only after both of its buttons are confirmed present.
        EditBinding editBinding = new EditBinding((LinearLayout) editSheetView, doneButton, undoButton);

        // The read sheet holds the share button, the seek bar section and the two horizontal
        // lists; all of them are searched inside this subtree.
        View readSheetView = ViewFinder.findView(view, R.id.layout_bottom_sheet_read);
        if (readSheetView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_bottom_sheet_read)));
            return null;
        }
        RectangleButton shareButton = (RectangleButton) ViewFinder.findView(readSheetView, R.id.button_share);
        if (shareButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(readSheetView.getResources().getResourceName(R.id.button_share)));
            return null;
        }
        View seekBarView = ViewFinder.findView(readSheetView, R.id.layout_seekbar);
        if (seekBarView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(readSheetView.getResources().getResourceName(R.id.layout_seekbar)));
            return null;
        }
        // icon_dark and icon_light must exist, but only their presence is checked; neither is
        // stored in a binding.
        if ((ImageView) ViewFinder.findView(seekBarView, R.id.icon_dark) == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(seekBarView.getResources().getResourceName(R.id.icon_dark)));
            return null;
        }
        if ((ImageView) ViewFinder.findView(seekBarView, R.id.icon_light) == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(seekBarView.getResources().getResourceName(R.id.icon_light)));
            return null;
        }
        SeekBar seekBar = (SeekBar) ViewFinder.findView(seekBarView, R.id.seek_bar);
        if (seekBar == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(seekBarView.getResources().getResourceName(R.id.seek_bar)));
            return null;
        }
        // The seek bar section binding keeps only its LinearLayout root and the SeekBar itself.
        SeekBarBinding seekBarBinding = new SeekBarBinding((LinearLayout) seekBarView, seekBar);
        RecyclerView colorsView = (RecyclerView) ViewFinder.findView(readSheetView, R.id.recycler_view_colors);
        if (colorsView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(readSheetView.getResources().getResourceName(R.id.recycler_view_colors)));
            return null;
        }
        RecyclerView photosView = (RecyclerView) ViewFinder.findView(readSheetView, R.id.recycler_view_photos);
        if (photosView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(readSheetView.getResources().getResourceName(R.id.recycler_view_photos)));
            return null;
        }
        // Bundles every read sheet part; onCreate later reads recyclerViewColors,
        // recyclerViewPhotos, buttonShare and layoutSeekbar from it.
        ReadBinding readBinding = new ReadBinding((LinearLayout) readSheetView, shareButton, seekBarBinding,
                colorsView, photosView);

        // The fixed and scrollable frames contain the same child IDs, so every lookup below is
        // scoped to fixedFrameView to pick this frame's copy.
        View fixedFrameView = ViewFinder.findView(view, R.id.layout_frame_fixed);
        if (fixedFrameView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_frame_fixed)));
            return null;
        }
        View fixedBackgroundView = ViewFinder.findView(fixedFrameView, R.id.layout_background);
        if (fixedBackgroundView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_background)));
            return null;
        }
        // Sub-sections with their own binding class are bound through that class's bind method
        // once the section root is known to exist.
        BackgroundBinding fixedBackground = BackgroundBinding.bind(fixedBackgroundView);
        LinearLayout fixedContent = (LinearLayout) ViewFinder.findView(fixedFrameView, R.id.layout_content);
        if (fixedContent == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_content)));
            return null;
        }
        View fixedDateView = ViewFinder.findView(fixedFrameView, R.id.layout_date);
        if (fixedDateView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_date)));
            return null;
        }
        DateBinding fixedDate = DateBinding.bind(fixedDateView);
        LinearLayout fixedGoals = (LinearLayout) ViewFinder.findView(fixedFrameView, R.id.layout_goals);
        if (fixedGoals == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_goals)));
            return null;
        }
        View fixedMoodView = ViewFinder.findView(fixedFrameView, R.id.layout_mood);
        if (fixedMoodView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_mood)));
            return null;
        }
        MoodBinding fixedMood = MoodBinding.bind(fixedMoodView);
        View fixedNoteView = ViewFinder.findView(fixedFrameView, R.id.layout_note);
        if (fixedNoteView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_note)));
            return null;
        }
        NoteBinding fixedNote = NoteBinding.bind(fixedNoteView);
        View fixedPhotoView = ViewFinder.findView(fixedFrameView, R.id.layout_photo);
        if (fixedPhotoView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_photo)));
            return null;
        }
        PhotoBinding fixedPhoto = PhotoBinding.bind(fixedPhotoView);
        View fixedScalesView = ViewFinder.findView(fixedFrameView, R.id.layout_scales);
        if (fixedScalesView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_scales)));
            return null;
        }
        ScalesBinding fixedScales = ScalesBinding.bind(fixedScalesView);
        View fixedTagsView = ViewFinder.findView(fixedFrameView, R.id.layout_tags);
        if (fixedTagsView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(fixedFrameView.getResources().getResourceName(R.id.layout_tags)));
            return null;
        }
        TagsBinding fixedTags = TagsBinding.bind(fixedTagsView);
        // The fixed frame root must be a RelativeLayout; its binding holds one entry for each
        // section found above.
        FixedFrameBinding fixedFrame = new FixedFrameBinding((RelativeLayout) fixedFrameView, fixedBackground,
                fixedContent, fixedDate, fixedGoals, fixedMood, fixedNote, fixedPhoto, fixedScales, fixedTags);

        // Kept in the binding because updateViews waits for this view's layout before running its
        // LayoutAction.
        RelativeLayout frameMax = (RelativeLayout) ViewFinder.findView(view, R.id.layout_frame_max);
        if (frameMax == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_frame_max)));
            return null;
        }

        // The scrollable frame root is cast to ScrollView; its sections are searched only inside
        // it, which keeps them apart from the fixed frame's identical IDs.
        View scrollFrameView = ViewFinder.findView(view, R.id.layout_frame_scrollable);
        if (scrollFrameView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_frame_scrollable)));
            return null;
        }
        View scrollBackgroundView = ViewFinder.findView(scrollFrameView, R.id.layout_background);
        if (scrollBackgroundView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_background)));
            return null;
        }
        BackgroundBinding scrollBackground = BackgroundBinding.bind(scrollBackgroundView);
        LinearLayout scrollContent = (LinearLayout) ViewFinder.findView(scrollFrameView, R.id.layout_content);
        if (scrollContent == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_content)));
            return null;
        }
        View scrollDateView = ViewFinder.findView(scrollFrameView, R.id.layout_date);
        if (scrollDateView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_date)));
            return null;
        }
        DateBinding scrollDate = DateBinding.bind(scrollDateView);
        LinearLayout scrollGoals = (LinearLayout) ViewFinder.findView(scrollFrameView, R.id.layout_goals);
        if (scrollGoals == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_goals)));
            return null;
        }
        View scrollMoodView = ViewFinder.findView(scrollFrameView, R.id.layout_mood);
        if (scrollMoodView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_mood)));
            return null;
        }
        MoodBinding scrollMood = MoodBinding.bind(scrollMoodView);
        View scrollNoteView = ViewFinder.findView(scrollFrameView, R.id.layout_note);
        if (scrollNoteView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_note)));
            return null;
        }
        NoteBinding scrollNote = NoteBinding.bind(scrollNoteView);
        View scrollPhotoView = ViewFinder.findView(scrollFrameView, R.id.layout_photo);
        if (scrollPhotoView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_photo)));
            return null;
        }
        PhotoBinding scrollPhoto = PhotoBinding.bind(scrollPhotoView);
        View scrollScalesView = ViewFinder.findView(scrollFrameView, R.id.layout_scales);
        if (scrollScalesView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_scales)));
            return null;
        }
        ScalesBinding scrollScales = ScalesBinding.bind(scrollScalesView);
        // Only the scrollable frame has layout_share_content, which becomes an extra field of
        // ScrollFrameBinding.
        RelativeLayout shareContent = (RelativeLayout) ViewFinder.findView(scrollFrameView,
                R.id.layout_share_content);
        if (shareContent == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_share_content)));
            return null;
        }
        View scrollTagsView = ViewFinder.findView(scrollFrameView, R.id.layout_tags);
        if (scrollTagsView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(scrollFrameView.getResources().getResourceName(R.id.layout_tags)));
            return null;
        }
        TagsBinding scrollTags = TagsBinding.bind(scrollTagsView);
        ScrollFrameBinding scrollFrame = new ScrollFrameBinding((ScrollView) scrollFrameView, scrollBackground,
                scrollContent, scrollDate, scrollGoals, scrollMood, scrollNote, scrollPhoto, scrollScales,
                shareContent, scrollTags);

        // layout_frames is required, but only its presence is checked; it is not kept in the
        // binding.
        if ((RelativeLayout) ViewFinder.findView(view, R.id.layout_frames) == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_frames)));
            return null;
        }

        // The header root is cast to LinearLayout, and its cross and edit buttons are searched
        // inside it.
        View headerView = ViewFinder.findView(view, R.id.layout_header);
        if (headerView == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.layout_header)));
            return null;
        }
        CircleButton2 crossButton = (CircleButton2) ViewFinder.findView(headerView, R.id.button_cross);
        if (crossButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(headerView.getResources().getResourceName(R.id.button_cross)));
            return null;
        }
        TextView editButton = (TextView) ViewFinder.findView(headerView, R.id.button_edit);
        if (editButton == null) {
            BindingErrors.fail("Missing required view with ID: "
                    .concat(headerView.getResources().getResourceName(R.id.button_edit)));
            return null;
        }
        HeaderBinding header = new HeaderBinding((LinearLayout) headerView, crossButton, editButton);

        // Only after every required view has been found does the complete binding tree get
        // returned.
        return new ShareEntryBinding((CoordinatorLayout) view, closeClickable, closeClickableSides, debugButton,
                editBinding, readBinding, fixedFrame, frameMax, scrollFrame, header);
    }

    /**
     * If the bundle has no entry under the key, shareData stays null, which validateData treats as
     * fatal.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        shareData = (ShareData) bundle.getParcelable("SHARE_ENTRY_DATA");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The inherited binding field is read only after super.onCreate returns, and every cast
        // below assumes it is a ShareEntryBinding.
        super.onCreate(savedInstanceState);

        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // The manager must be registered in ServiceLocator before this activity is created,
        // because every later lifecycle method casts and uses it.
        shareManager = (ShareManager) ServiceLocator.get(ShareManager.class);
        service = (ShareService) ServiceLocator.get(ShareService.class);
        // Back navigation is routed through BaseActivity's handler to an OnCreateAction tied to
        // this activity.
        setupBackHandler(new OnCreateAction(this, 5));
        ((ShareEntryBinding) binding).buttonDebug.setOnClickListener(new ClickListener(6, this));
        ((ShareEntryBinding) binding).buttonDebug.setVisibility(View.GONE);

        // Builds the fixed frame's controllers; each section gets an EditSheetProvider wrapping
        // this same SheetState with a different index, so each one reads its data through the
        // sheet.
        SheetState editSheet = new SheetState(2, false);
        editSheet.listener = this;
        BackgroundController backgroundController = editSheet.backgroundController =
                new BackgroundController(2, false);
        ButtonController dateController = editSheet.dateController =
                new ButtonController(new EditSheetProvider(editSheet, 0));
        ViewController moodController = editSheet.moodController =
                new ViewController(new EditSheetProvider(editSheet, 1));
        ItemsController tagsController = editSheet.tagsController =
                new ItemsController((TagsProvider) new EditSheetProvider(editSheet, 2));
        ItemsController scalesController = editSheet.scalesController =
                new ItemsController((ScalesProvider) new EditSheetProvider(editSheet, 3));
        ViewController noteController = editSheet.noteController =
                new ViewController(new EditSheetProvider(editSheet, 4));
        ViewController photoController = editSheet.photoController =
                new ViewController(new EditSheetProvider(editSheet, 5));
        ListController goalsController = editSheet.goalsController =
                new ListController(new EditSheetProvider(editSheet, 6));
        // The sheet is stored on the field before its views are bound; the sheet's own binding is
        // the fixed frame.
        this.editSheet = editSheet;
        FixedFrameBinding fixedFrame = ((ShareEntryBinding) binding).layoutFrameFixed;
        editSheet.binding = fixedFrame;
        backgroundController.bindBackground(fixedFrame.layoutBackground);
        dateController.bindDate(fixedFrame.layoutDate);
        moodController.bindMood(fixedFrame.layoutMood);
        tagsController.bindTags(fixedFrame.layoutTags);
        scalesController.bindScales(fixedFrame.layoutScales);
        noteController.bindNote(fixedFrame.layoutNote);
        photoController.bindPhoto(fixedFrame.layoutPhoto);
        // The goals controller is not bound through a bind method; it only receives the goals
        // LinearLayout as its view.
        goalsController.view = fixedFrame.layoutGoals;
        // The fixed frame starts hidden and stays so until a controller shows it.
        this.editSheet.hide();

        // Mirrors the fixed frame setup for the scrollable frame, using ReadSheetProvider
        // instances and the ScrollFrameBinding sections.
        SheetState readSheet = new SheetState(2, false);
        readSheet.listener = this;
        BackgroundController readBackgroundController = readSheet.backgroundController =
                new BackgroundController(2, false);
        ButtonController readDateController = readSheet.dateController =
                new ButtonController(new ReadSheetProvider(readSheet, 0));
        ViewController readMoodController = readSheet.moodController =
                new ViewController(new ReadSheetProvider(readSheet, 1));
        ItemsController readTagsController = readSheet.tagsController =
                new ItemsController((TagsProvider) new ReadSheetProvider(readSheet, 2));
        ItemsController readScalesController = readSheet.scalesController =
                new ItemsController((ScalesProvider) new ReadSheetProvider(readSheet, 3));
        ViewController readNoteController = readSheet.noteController =
                new ViewController(new ReadSheetProvider(readSheet, 4));
        ViewController readPhotoController = readSheet.photoController =
                new ViewController(new ReadSheetProvider(readSheet, 5));
        ListController readGoalsController = readSheet.goalsController =
                new ListController(new ReadSheetProvider(readSheet, 6));
        this.readSheet = readSheet;
        ScrollFrameBinding scrollFrame = ((ShareEntryBinding) binding).layoutFrameScrollable;
        readSheet.binding = scrollFrame;
        readBackgroundController.bindBackground(scrollFrame.layoutBackground);
        readDateController.bindDate(scrollFrame.layoutDate);
        readMoodController.bindMood(scrollFrame.layoutMood);
        readTagsController.bindTags(scrollFrame.layoutTags);
        readScalesController.bindScales(scrollFrame.layoutScales);
        readNoteController.bindNote(scrollFrame.layoutNote);
        readPhotoController.bindPhoto(scrollFrame.layoutPhoto);
        readGoalsController.view = scrollFrame.layoutGoals;
        // The scrollable frame also starts hidden.
        this.readSheet.hide();

        // The header controller reports actions to an ActionHandler that holds this activity.
        ActionHandler actionHandler = new ActionHandler(25, this);
        ViewController headerController = new ViewController(2, false);
        headerController.listener = actionHandler;
        this.editButtonController = headerController;

        HeaderBinding headerBinding = ((ShareEntryBinding) binding).layoutHeader;
        headerController.binding = headerBinding;
        View crossButton = headerBinding.buttonCross;
        // INVISIBLE, unlike GONE, keeps the buttons' space in the header, so making them visible
        // in updateViews does not resize the header.
        crossButton.setVisibility(View.INVISIBLE);
        // The cross button's listener is set only once here, while the edit button gets a new
        // listener on every updateViews pass.
        crossButton.setOnClickListener(new HeaderClickListener(headerController, 2));
        headerBinding.buttonEdit.setVisibility(View.INVISIBLE);

        // One listener instance serves both close areas, so tapping either one triggers the same
        // action.
        ActionClickListener closeListener = new ActionClickListener(15, this);
        ((ShareEntryBinding) binding).bottomSheetCloseClickable.setOnClickListener(closeListener);
        ((ShareEntryBinding) binding).bottomSheetCloseClickableSides.setOnClickListener(closeListener);

        // The settings controller's binding is the read bottom sheet, and it owns the three
        // sub-controllers created below.
        SettingsCallback settingsCallback = new SettingsCallback(25, this);
        SettingsController settingsController = new SettingsController(2, false);
        settingsController.listener = settingsCallback;
        this.settingsController = settingsController;

        ReadBinding readBinding = ((ShareEntryBinding) binding).layoutBottomSheetRead;
        settingsController.binding = readBinding;

        // The slider is a ViewController fed by a ColorSource over the settings controller;
        // updateViews reaches it through seekBarController.
        BaseController slider = new ViewController(new ColorSource(settingsController));
        settingsController.seekBarController = slider;
        SeekBarBinding seekBarBinding = readBinding.layoutSeekbar;
        slider.binding = seekBarBinding;
        SeekBar seekBar = seekBarBinding.seekBar;
        seekBar.setThumb(DrawableUtils.getDrawable(R.drawable.share_entry_thumb, slider.getContext()));
        // A max of 1000 matches updateViews, which turns a lightness fraction into progress by
        // multiplying by 1000 and clamping to 0..1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(1, slider));

        // A separate ColorSource instance over the same settings controller becomes the color
        // list's listener.
        ColorSource colorSource = new ColorSource(settingsController);
        ColorsController colors = new ColorsController(5, false);
        colors.listener = colorSource;
        settingsController.colorsController = colors;
        RecyclerView colorsView = ((ReadBinding) settingsController.binding).recyclerViewColors;
        colors.view = colorsView;
        colorsView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. The manager is stored on the controller
        // because updateViews scrolls through it with scrollToPositionWithOffset.
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(colorsView.getContext(), 0, false);
        colors.layoutManager = colorsLayoutManager;
        colorsView.setLayoutManager(colorsLayoutManager);
        Context colorsContext = ((View) colors.view).getContext();
        ColorCallback colorCallback = new ColorCallback(12, colors);
        ItemsAdapter colorsAdapter = new ItemsAdapter(8);
        // The adapter starts with an empty list, so the first diff in updateViews reports every
        // color as an insertion.
        colorsAdapter.items = new ArrayList<>();
        colorsAdapter.inflater = LayoutInflater.from(colorsContext);
        // Row callbacks go through a ViewHolderCallback that wraps the ColorCallback bound to the
        // colors controller.
        colorsAdapter.callback = new ViewHolderCallback(26, colorsAdapter, colorCallback, false);
        colors.adapter = colorsAdapter;
        colorsView.setAdapter(colorsAdapter);

        // The photo list is wired like the color list, except its layout manager is not kept and
        // its PhotoCallback is attached to the adapter directly.
        PhotoMenu photoMenu = new PhotoMenu(27, settingsController);
        ListController photos = new ListController(5, false);
        photos.listener = photoMenu;
        settingsController.photosController = photos;
        RecyclerView photosView = ((ReadBinding) settingsController.binding).recyclerViewPhotos;
        photos.view = photosView;
        photosView.getContext();
        photosView.setLayoutManager(new LinearLayoutManager(photosView.getContext(), 0, false));
        Context photosContext = ((View) photos.view).getContext();
        PhotoCallback photoCallback = new PhotoCallback(25, photos);
        ItemsAdapter photosAdapter = new ItemsAdapter(9);
        // An empty list again makes the first updateViews diff insert every photo row.
        photosAdapter.items = new ArrayList<>();
        photosAdapter.inflater = LayoutInflater.from(photosContext);
        photosAdapter.callback = photoCallback;
        photos.adapter = photosAdapter;
        photosView.setAdapter(photosAdapter);

        ((ReadBinding) settingsController.binding).buttonShare
                .setOnClickListener(new ActionClickListener(16, settingsController));

        // The edit sheet's undo and done buttons both go through buttonController;
        // ButtonClickHandler is built with index 0 for undo and 1 for done.
        ActionCallback actionCallback = new ActionCallback(26, this);
        ButtonController buttonController = new ButtonController(2, false);
        buttonController.listener = actionCallback;
        this.buttonController = buttonController;

        EditBinding editBinding = ((ShareEntryBinding) binding).layoutBottomSheetEdit;
        buttonController.binding = editBinding;
        RectangleButton undoButton = editBinding.buttonUndo;
        undoButton.setOnClickListener(new ButtonClickHandler(buttonController, 0));
        // The undo button's overlay is switched off; updateViews styles its disabled state with
        // its own stroke and text colors instead.
        undoButton.setDisabledOverlayVisible(false);
        editBinding.buttonDone.setOnClickListener(new ButtonClickHandler(buttonController, 1));

        // BottomSheetBehavior.from throws IllegalArgumentException unless the read sheet root is a
        // direct child of a CoordinatorLayout with that behavior set.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((ShareEntryBinding) binding).layoutBottomSheetRead.root);
        SheetStateListener sheetListener = new SheetStateListener(1, this);
        behavior.addBottomSheetCallback(sheetListener);

        // In portrait the read sheet opens expanded right away; in landscape the behavior keeps
        // whatever initial state the layout gives it.
        if (!DeviceUtils.isLandscape(this)) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final void onDestroy() {
        // Empties both of the manager's collections completely, not just this activity's entries,
        // before the superclass teardown runs.
        ShareManagerImpl shareManagerImpl = (ShareManagerImpl) shareManager;
        shareManagerImpl.listeners.clear();
        shareManagerImpl.observers.clear();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((ListenerRegistry) shareManager).removeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // updateViews runs before the activity re-registers, so the first render after a resume
        // does not wait for a manager notification.
        super.onResume();
        updateViews();
        ((ListenerRegistry) shareManager).addListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same key that restoreState reads back.
        bundle.putParcelable("SHARE_ENTRY_DATA", shareData);
    }

    @Override
    public final void validateData() {
        // A null shareData is logged as an exception and the activity is finished; finish() does
        // not stop the caller, so callers must not rely on it to end the current method.
        if (shareData == null) {
            Analytics.logException(new RuntimeException("Data is null. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void refresh() {
        // Notifications from the share manager rebuild the whole screen the same way a resume
        // does.
        updateViews();
    }

    /**
     * Rebuilds the read sheet, the edit sheet, the header and, on the first pass only, the color
     * list scroll position, all from shareData. It dereferences shareData directly, so shareData
     * must be non-null and onCreate must have run.
     */
    public final void updateViews() {
        LayoutAction layoutAction = new LayoutAction(5, this);
        // The LayoutAction runs through ScreenUtils once layoutFrameMax has been laid out, so it
        // can work with real view sizes.
        ScreenUtils.runWhenLaidOut(((ShareEntryBinding) binding).layoutFrameMax,
                new LayoutCallback(18, this, layoutAction));

        SettingsController settingsController = this.settingsController;
        ShareManager shareManager = this.shareManager;
        ShareData shareData = this.shareData;
        ((ShareManagerImpl) shareManager).getClass();
        // EMPTY is a sentinel: below, the chosen state is compared to it by identity to decide
        // between show and hide.
        InsightViewBinding emptySettings = InsightViewBinding.EMPTY;
        boolean editMode = shareData.editMode;
        int selectedColor = shareData.color;
        InsightViewBinding settingsState;
        // The read sheet state is built only outside edit mode; in edit mode the settings get the
        // EMPTY sentinel and the sheet is hidden.
        if (!editMode) {
            float lightness = shareData.getLightness(this);
            SeekBarState seekBarState = new SeekBarState(selectedColor, lightness);
            // The palette comes from the Color enum in declaration order, with each entry's
            // resource resolved to an ARGB int through getColor.
            Color[] colors = Color.values();
            ArrayList<Integer> colorList = new ArrayList<>();
            if (colors != null) {
                for (Color color : colors) {
                    List defaultColors = ShareManagerImpl.COLORS;
                    colorList.add(Integer.valueOf(getColor(color.colorResId)));
                }
            }

            ArrayList<Integer> paletteColors = new ArrayList<>(colorList);
            int selectedIndex = -1;
            // Finds the first palette entry equal to the current color; if none matches, the
            // current color is added at the front so it can still be shown as selected.
            for (int i = 0; i < paletteColors.size(); i++) {
                if (paletteColors.get(i).intValue() == selectedColor) {
                    selectedIndex = i;
                    break;
                }
            }

            if (selectedIndex == -1) {
                // For example, palette [A, B, C] with color B gives index 1, while color D gives
                // [D, A, B, C] with index 0.
                paletteColors.add(0, Integer.valueOf(selectedColor));
                selectedIndex = 0;
            }

            ColorPalette palette = new ColorPalette();
            palette.colors = paletteColors;
            palette.selectedIndex = selectedIndex;
            MoodInfo selectedItem = shareData.selectedItem;
            // itemId is used only when no MoodInfo is selected; otherwise the selected id is 0.
            int selectedItemId = selectedItem == null ? shareData.itemId : 0;
            List items = shareData.items;
            List itemIds = shareData.itemIds;
            ShareSettingsState shareSettingsState = new ShareSettingsState();
            shareSettingsState.items = items;
            shareSettingsState.selectedItem = selectedItem;
            shareSettingsState.itemIds = itemIds;
            shareSettingsState.selectedItemId = selectedItemId;
            shareSettingsState.color = selectedColor;
            settingsState = new InsightViewBinding(2);
            settingsState.seekBarState = seekBarState;
            settingsState.palette = palette;
            settingsState.settings = shareSettingsState;
        } else {
            settingsState = emptySettings;
        }

        // setState runs even with the EMPTY sentinel, so the controller always holds the latest
        // state before it is shown or hidden.
        settingsController.setState(settingsState);
        if (emptySettings != settingsState) {
            settingsController.show();
            BaseController slider = (ViewController) settingsController.seekBarController;
            SeekBarState seekBarState = (SeekBarState) settingsState.seekBarState;
            Object previousState = slider.state;
            // Without an earlier slider state, the previous color counts as 0, and the tint step
            // compares against that.
            int previousColor = previousState != null ? ((SeekBarState) previousState).color : 0;
            slider.setState(seekBarState);
            float lightness = seekBarState.lightness;
            int newColor = seekBarState.color;
            // Truncates and clamps: lightness 0.3759 gives 375, 1.2 gives 1200 and then 1000, and
            // -0.1 gives -100 and then 0.
            int progress = Math.min(1000, Math.max(0, (int) (lightness * 1000.0F)));
            ((SeekBarBinding) slider.binding).seekBar.setProgress(progress);
            // The progress layer is re-tinted only when the color has changed, so repeated
            // refreshes with the same color skip the drawable work.
            if (previousColor != newColor) {
                // The cast requires the seek bar's progress drawable to be a LayerDrawable with a
                // layer whose ID is android.R.id.progress.
                TintUtils.setTint(((LayerDrawable) ((SeekBarBinding) slider.binding).seekBar.getProgressDrawable())
                        .findDrawableByLayerId(android.R.id.progress), newColor);
            }

            ColorsController colors = (ColorsController) settingsController.colorsController;
            ColorPalette palette = (ColorPalette) settingsState.palette;
            colors.setState(palette);
            ArrayList colorItems = new ArrayList<>();
            // Builds one ColorItem per palette color, and only the entry at selectedIndex is
            // marked selected.
            for (int i = 0; i < palette.colors.size(); i++) {
                int colorValue = (Integer) palette.colors.get(i);
                boolean selected = i == palette.selectedIndex;
                colorItems.add(new ColorItem(colorValue, selected));
            }

            ItemsAdapter colorsAdapter = (ItemsAdapter) colors.adapter;
            colorsAdapter.getClass();
            // The old list is copied before the adapter's list is replaced, so DiffHelper compares
            // the previous rows against the new ones and dispatches only the changed positions.
            ArrayList oldColorItems = new ArrayList<>((ArrayList) colorsAdapter.items);
            ArrayList newColorItems = (ArrayList) (colorsAdapter.items = new ArrayList<>(colorItems));
            DiffHelper.calculate(new DiffCallback(newColorItems, oldColorItems, 0)).dispatchUpdatesTo(colorsAdapter);

            ListController photos = (ListController) settingsController.photosController;
            ShareSettingsState shareSettingsState = (ShareSettingsState) settingsState.settings;
            photos.setState(shareSettingsState);
            // MoodInfo rows come first, then one row per item id, and each row carries the current
            // color. For example, items [m1, m2] and ids [7, 9] with no selected item and itemId 9
            // give rows m1, m2, 7, 9 with only 9 selected.
            ArrayList photoItems = new ArrayList<>();
            for (int i = 0; i < ((List) shareSettingsState.items).size(); i++) {
                MoodInfo item = (MoodInfo) ((List) shareSettingsState.items).get(i);
                // When selectedItem is null, equals(null) returns false under the equals contract,
                // so no MoodInfo row is selected.
                boolean selected = item.equals((MoodInfo) shareSettingsState.selectedItem);
                ListItem listItem = new ListItem();
                listItem.item = item;
                listItem.selected = selected;
                listItem.color = shareSettingsState.color;
                photoItems.add(listItem);
            }

            for (int i = 0; i < ((List) shareSettingsState.itemIds).size(); i++) {
                int itemId = (Integer) ((List) shareSettingsState.itemIds).get(i);
                // When a MoodInfo is selected, selectedItemId is 0, so an id row is marked
                // selected only if its id is also 0.
                boolean selected = shareSettingsState.selectedItemId == itemId;
                ListItem listItem = new ListItem();
                listItem.itemId = itemId;
                listItem.selected = selected;
                listItem.color = shareSettingsState.color;
                photoItems.add(listItem);
            }

            ItemsAdapter photosAdapter = (ItemsAdapter) photos.adapter;
            photosAdapter.getClass();
            // The photo list uses the same copy, replace and diff sequence as the color list.
            ArrayList oldPhotoItems = new ArrayList<>((ArrayList) photosAdapter.items);
            ArrayList newPhotoItems = (ArrayList) (photosAdapter.items = new ArrayList<>(photoItems));
            DiffHelper.calculate(new DiffCallback(newPhotoItems, oldPhotoItems, 0)).dispatchUpdatesTo(photosAdapter);
        } else {
            settingsController.hide();
        }

        ShareManager shareManager1 = this.shareManager;
        ShareData shareData1 = this.shareData;
        ((ShareManagerImpl) shareManager1).getClass();
        ShareOptions emptyOptions = ShareOptions.EMPTY;
        ShareOptions shareOptions;
        if (shareData1.editMode) {
            // Undo is offered only in edit mode and only when the history is non-empty; outside
            // edit mode the EMPTY sentinel hides the edit sheet.
            boolean canUndo = !shareData1.history.isEmpty();
            shareOptions = new ShareOptions();
            shareOptions.canUndo = canUndo;
        } else {
            shareOptions = emptyOptions;
        }

        BaseController buttonController = this.buttonController;
        buttonController.setState(shareOptions);
        if (emptyOptions != shareOptions) {
            buttonController.show();
            // Enabled undo uses the theme foreground color for stroke and text. Disabled undo uses
            // the always_white_transparent_30 color. The fill is transparent in both cases.
            if (shareOptions.canUndo) {
                ((EditBinding) buttonController.binding).buttonUndo.setEnabled(true);
                ((EditBinding) buttonController.binding).buttonUndo
                        .setStrokeColor(DimensionUtils.getForegroundColor(buttonController.getContext()));
                ((EditBinding) buttonController.binding).buttonUndo
                        .setTextColor(DimensionUtils.getForegroundColor(buttonController.getContext()));
                ((EditBinding) buttonController.binding).buttonUndo
                        .setColor(buttonController.getContext().getColor(R.color.transparent));
            } else {
                ((EditBinding) buttonController.binding).buttonUndo.setEnabled(false);
                ((EditBinding) buttonController.binding).buttonUndo
                        .setStrokeColor(buttonController.getContext().getColor(R.color.always_white_transparent_30));
                ((EditBinding) buttonController.binding).buttonUndo
                        .setTextColor(buttonController.getContext().getColor(R.color.always_white_transparent_30));
                ((EditBinding) buttonController.binding).buttonUndo
                        .setColor(buttonController.getContext().getColor(R.color.transparent));
            }
        } else {
            buttonController.hide();
        }

        ViewController headerController = this.editButtonController;
        ShareManager shareManager2 = this.shareManager;
        ShareData shareData2 = this.shareData;
        ((ShareManagerImpl) shareManager2).getClass();
        // For example, lightness 0.4 uses the adjusted color, while 0.39 keeps the entry's color
        // unchanged.
        float lightness = shareData2.getLightness(this);
        int baseColor = shareData2.color;
        // The header text color is adjusted unless the lightness is below 0.4
        int textColor = !(lightness < 0.4F) ? ShareManagerImpl.adjustColor(baseColor, this) : baseColor;
        boolean headerEditMode = shareData2.editMode;
        headerController.setState(new ViewState(4));
        HeaderBinding headerBinding = (HeaderBinding) headerController.binding;
        // Both header buttons become visible here, since onCreate left them INVISIBLE until the
        // first pass.
        headerBinding.buttonCross.setVisibility(View.VISIBLE);
        headerBinding.buttonEdit.setVisibility(View.VISIBLE);
        headerBinding.buttonEdit.setTextColor(textColor);
        // The edit button's text and listener follow editMode: "edit" with handler index 0 outside
        // edit mode, and "done" with index 1 inside it. The cross button keeps index 2 from
        // onCreate.
        if (!headerEditMode) {
            headerBinding.buttonEdit.setText(R.string.edit);
            headerBinding.buttonEdit.setOnClickListener(new HeaderClickListener(headerController, 0));
        } else {
            headerBinding.buttonEdit.setText(R.string.done);
            headerBinding.buttonEdit.setOnClickListener(new HeaderClickListener(headerController, 1));
        }

        // After the first pass, updateViews stops here and leaves the color list's scroll position
        // to the user.
        if (!scrollPending) {
            return;
        }

        // Scroll the color list once so that the selected color is visible
        ColorsController colors = (ColorsController) this.settingsController.colorsController;
        if ((View) colors.view != null) {
            ItemsAdapter colorsAdapter = (ItemsAdapter) colors.adapter;
            if (colorsAdapter != null) {
                int scrollPosition = -1;
                // Finds the first ColorItem flagged as selected; if none is found, the position
                // stays -1 and no scroll happens.
                for (int i = 0; i < ((ArrayList) colorsAdapter.items).size(); i++) {
                    Object item = ((ArrayList) colorsAdapter.items).get(i);
                    if (item instanceof ColorItem && ((ColorItem) item).selected) {
                        scrollPosition = i;
                        break;
                    }
                }

                // scrollToPositionWithOffset places the selected row that many pixels from the
                // list's start edge. For example, a selected color at index 3 is scrolled to and
                // placed at the share_entry_bottom_sheet_color_scroll_offset distance.
                if (-1 != scrollPosition) {
                    ((LinearLayoutManager) colors.layoutManager).scrollToPositionWithOffset(scrollPosition,
                            DimensionUtils.getDimensionPixels(R.dimen.share_entry_bottom_sheet_color_scroll_offset,
                                    ((View) colors.view).getContext()));
                }
            }
        }

        // Cleared whether or not a scroll happened, for example in edit mode when the color
        // adapter may still be empty, so the attempt is made only on the first pass.
        scrollPending = false;
    }

    /**
     * Static, so it can be called without an activity instance; it passes the caller's source
     * string to EventTracker.track together with the two fixed strings.
     */
    public static void logItemDeleted(String source) {
        EventTracker.track("source_2", source, "share_entry_item_deleted");
    }
}
