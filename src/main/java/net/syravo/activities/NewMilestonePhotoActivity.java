/*
 * Builds the screen where a new milestone gets its photo and note, reading the current selection
 * from the shared MilestonePresenterImpl obtained from ServiceLocator. onCreate binds the layout
 * by hand and wires the header, two result launchers, the icon controller, the photo picker and
 * the note field. Each onResume redraws through refreshUi and then registers as a presenter
 * listener, and onPause removes it, so onDataChanged redraws only between those two calls. Back
 * presses are routed through stateHolder, and the base class's back handling is reachable from
 * outside through the static navigateBack helper.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActionClickListener;
import unnamed.ActionHolder;
import unnamed.ActivityAction;
import unnamed.ActivityListener;
import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.BindingErrors;
import androidx.viewbinding.ViewBinding;
import unnamed.ComparatorHolder;
import unnamed.LoadResult;
import unnamed.MilestoneCallback;
import unnamed.IconBinding;
import unnamed.MilestoneIconController;
import unnamed.MilestoneLoadCallback;
import unnamed.MilestoneData;
import unnamed.MilestoneService;
import unnamed.MilestoneServiceImpl;
import unnamed.MilestonePresenter;
import unnamed.NewMilestonePhotoBinding;
import unnamed.MilestonePresenterImpl;
import unnamed.NoteController;
import unnamed.NoteControllerBase;
import unnamed.NoteFieldBinding;
import unnamed.NoteTextWatcher;
import unnamed.NoteUpdater;
import unnamed.ObservableModule;
import unnamed.PhotoPicker;
import unnamed.PhotoPickerBinding;
import unnamed.PhotoPickerCallback;
import unnamed.PhotoPickerHelper;
import unnamed.PhotoResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ServiceLocator;
import unnamed.TextFieldUtils;
import unnamed.ViewFinder;
import unnamed.WrappedCallback;

public class NewMilestonePhotoActivity extends BaseActivity implements ActivityListener {
    public static final int DEFAULT_VALUE;

    public MilestonePresenter presenter;
    /**
     * Drives the milestone icon layout bound in onCreate; refreshUi feeds it the presenter's
     * colors on every redraw.
     */
    public MilestoneIconController photoAdapter;
    public PhotoPickerHelper photoPickerHelper;
    public PhotoPicker photoPicker;
    public NoteController noteController;

    public ResultLauncher pickPhotoLauncher;
    public ResultLauncher takePhotoLauncher;

    /**
     * Created in onCreate around an ActivityAction; onResume resets its active flag, counter and
     * pending action each time the screen returns, and onNavigateBack hands back requests to it.
     */
    public ActionHolder stateHolder;

    static {
        DEFAULT_VALUE = 0;
    }

    public NewMilestonePhotoActivity() {
        super(0);
    }

    // Lets the action callbacks run the default back navigation of the base class.
    public static void navigateBack(NewMilestonePhotoActivity activity) {
        // The private wrapper is needed because code outside this class cannot call
        // super.onNavigateBack on an instance; this static entry point gives callback objects that
        // reach.
        activity.superOnNavigateBack();
    }

    @Override
    public final void onDataChanged() {
        // Every presenter change redraws the whole screen, including the milestone load and the
        // note text.
        refreshUi();
    }

    @Override
    public final void onNavigateBack() {
        // Back is not passed straight to the base class but wrapped as an ActivityAction and run
        // through stateHolder, the same holder that onResume resets.
        stateHolder.run(new ActivityAction(this, 6));
    }

    @Override
    public final String getScreenName() {
        return "NewMilestonePhotoActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the returned binding's root becomes the content. Required
        // views are looked up in a fixed order, and id always holds the view last searched, so the
        // single report at the end names the first one missing.
        View view = getLayoutInflater().inflate(R.layout.activity_new_milestone_photo, null, false);
        int id = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.find(view, R.id.button_primary);
        if (buttonPrimary != null) {
            id = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.find(view, R.id.header);
            if (header != null) {
                id = R.id.layout_milestone_icon;
                View milestoneIconView = ViewFinder.find(view, R.id.layout_milestone_icon);
                if (milestoneIconView != null) {
                    IconBinding milestoneIcon = IconBinding.bind(milestoneIconView);
                    id = R.id.layout_note_field;
                    View noteFieldView = ViewFinder.find(view, R.id.layout_note_field);
                    if (noteFieldView != null) {
                        // The note field's inner views are checked with their own id variable,
                        // because id still holds layout_note_field and would name the wrong view
                        // in the report.
                        int noteFieldChildId = R.id.background;
                        if ((LinearLayout) ViewFinder.find(noteFieldView, R.id.background) == null) {
                            BindingErrors.report("Missing required view with ID: "
                                    .concat(noteFieldView.getResources().getResourceName(noteFieldChildId)));
                            return null;
                        }
                        noteFieldChildId = R.id.edit_text;
                        EditText editText = (EditText) ViewFinder.find(noteFieldView, R.id.edit_text);
                        if (editText == null) {
                            BindingErrors.report("Missing required view with ID: "
                                    .concat(noteFieldView.getResources().getResourceName(noteFieldChildId)));
                            return null;
                        }
                        // The note field's root is cast to MaterialCardView, so that layout must
                        // use a card as its root or this line throws.
                        NoteFieldBinding noteField = new NoteFieldBinding((MaterialCardView) noteFieldView, editText);
                        id = R.id.layout_photo_picker;
                        View photoPickerView = ViewFinder.find(view, R.id.layout_photo_picker);
                        if (photoPickerView != null) {
                            PhotoPickerBinding photoPickerBinding = PhotoPickerBinding.bind(photoPickerView);
                            id = R.id.scroll_view;
                            ScrollView scrollView = (ScrollView) ViewFinder.find(view, R.id.scroll_view);
                            if (scrollView != null) {
                                id = R.id.text_note;
                                TextView textNote = (TextView) ViewFinder.find(view, R.id.text_note);
                                if (textNote != null) {
                                    // Reached only when all seven lookups succeeded; the inflated
                                    // root must be a RelativeLayout for the cast to hold.
                                    return new NewMilestonePhotoBinding((RelativeLayout) view, buttonPrimary, header,
                                            milestoneIcon, noteField, photoPickerBinding, scrollView, textNote);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if header is missing, id was set to R.id.header just before that lookup, so the
        // report names the header; the method then returns null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Later code casts this to MilestonePresenterImpl and ObservableModule, so the registered
        // instance must be both.
        presenter = (MilestonePresenter) ServiceLocator.get(MilestonePresenter.class);

        ((NewMilestonePhotoBinding) binding).header.setBackClickListener(new ActivityAction(this, 3));

        // Each launcher gets its own ResultContract with the same argument, and a different
        // ActivityAction receives its result.
        ResultContract pickContract = new ResultContract(5);
        pickPhotoLauncher = (ResultLauncher) registerForResult(new ActivityAction(this, 0), pickContract);
        ResultContract takeContract = new ResultContract(5);
        takePhotoLauncher = (ResultLauncher) registerForResult(new ActivityAction(this, 1), takeContract);

        (photoAdapter = new MilestoneIconController(2, false)).bind(((NewMilestonePhotoBinding) binding).layoutMilestoneIcon);

        (photoPickerHelper = new PhotoPickerHelper(new PhotoPickerCallback(12, this)))
                .bind(((NewMilestonePhotoBinding) binding).layoutPhotoPicker);

        PhotoResultCallback photoResultCallback = new PhotoResultCallback(8, this);
        // Held in a field so onDestroy can release it before the activity is torn down.
        photoPicker = new PhotoPicker(this, this, photoResultCallback);

        ActivityAction noteListener = new ActivityAction(this, 4);
        NoteController controller = new NoteController(2, false);
        controller.listener = noteListener;
        noteController = controller;
        NoteFieldBinding noteField = ((NewMilestonePhotoBinding) binding).layoutNoteField;
        controller.binding = noteField;
        EditText editText = noteField.editText;
        // Kept invisible until refreshUi has applied the NoteUpdater, hint and stored note, then
        // made visible there.
        editText.setVisibility(View.INVISIBLE);
        editText.addTextChangedListener(new NoteTextWatcher(8, controller));
        ((NoteFieldBinding) controller.binding).editText
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});

        ActivityAction stateAction = new ActivityAction(this, 5);
        stateHolder = new ActionHolder(stateAction);
        ((NewMilestonePhotoBinding) binding).buttonPrimary.setOnClickListener(new ActionClickListener(29, this));

        ActivityAction listener = new ActivityAction(this, 2);
        ActivityUtils.observe(this, new WrappedCallback(9, listener));

        // Observes the presenter's selection data for the lifetime tied to this activity.
        ComparatorHolder.observe(this, ((MilestonePresenterImpl) presenter).data);
    }

    @Override
    public final void onDestroy() {
        // The picker is released before super.onDestroy so it is cleaned up while the activity is
        // still intact.
        photoPicker.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((ObservableModule) presenter).removeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws from current data before subscribing, so the screen is up to date even if no
        // change notification arrives.
        refreshUi();
        ((ObservableModule) presenter).addListener(this);

        ActionHolder stateHolder = this.stateHolder;
        // The holder is reset on every resume: active again, counter at zero and no pending action
        // left from before the pause.
        stateHolder.active = true;
        stateHolder.counter = 0;
        stateHolder.pendingAction = null;
    }

    public final void refreshUi() {
        RectangleButton buttonPrimary = ((NewMilestonePhotoBinding) binding).buttonPrimary;
        // The primary button is re-enabled on every redraw, whatever state it was left in.
        buttonPrimary.setEnabled(true);

        // Passes true as the second argument to getColors; the predefined-milestone screen passes
        // false for the same icon layout.
        photoAdapter.update(((MilestonePresenterImpl) presenter).getColors(this, true));

        MilestoneLoadCallback loadCallback = new MilestoneLoadCallback(10, this);
        MilestonePresenterImpl milestonePresenter = (MilestonePresenterImpl) presenter;
        MilestoneData selection = milestonePresenter.data;
        MilestoneCategory category = selection.category;
        PredefinedMilestone predefinedMilestone = selection.predefinedMilestone;
        // The service is queried only when both a category and a predefined milestone are
        // selected; otherwise the same callback gets LoadResult.NONE at once, so loadCallback
        // handles both paths.
        if (category != null && predefinedMilestone != null) {
            MilestoneService milestoneService = (MilestoneService) ServiceLocator.get(MilestoneService.class);
            MilestoneCallback milestoneCallback = new MilestoneCallback(milestonePresenter, loadCallback);
            ((MilestoneServiceImpl) milestoneService).load(category, predefinedMilestone, milestoneCallback);
        } else {
            loadCallback.onResult(LoadResult.NONE);
        }

        // Note label depends on milestone category.
        TextView textNote = ((NewMilestonePhotoBinding) binding).textNote;
        // Calling equals on BIRTHDAY keeps this safe when no category is set; a null category
        // falls to the plain add_note label.
        textNote.setText(getString(MilestoneCategory.BIRTHDAY.equals(((MilestonePresenterImpl) presenter).data.category)
                ? R.string.add_note_or_gift_ideas : R.string.add_note));

        // Render note.
        NoteControllerBase controller = this.noteController;
        String note = ((MilestonePresenterImpl) presenter).data.note;
        String notePlaceholder = getString(R.string.enter_text_with_dots);
        controller.apply(new NoteUpdater(10));
        ((NoteFieldBinding) controller.binding).editText.setVisibility(View.VISIBLE);
        // The hint is set only when it differs, so repeated redraws do not reassign an identical
        // hint.
        if (!((NoteFieldBinding) controller.binding).editText.getHint().equals(notePlaceholder)) {
            ((NoteFieldBinding) controller.binding).editText.setHint(notePlaceholder);
        }
        // The stored note is written back into the field on each redraw, after the controller
        // update and visibility change above.
        TextFieldUtils.setText(((NoteFieldBinding) controller.binding).editText, note);
    }

    private void superOnNavigateBack() {
        super.onNavigateBack();
    }
}
