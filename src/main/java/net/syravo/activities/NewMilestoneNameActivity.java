/*
 * Lets the user enter a milestone's name, kept in the presenter's shared data. createBinding
 * checks each required view, logs the first one missing and returns null. onCreate wires a
 * controller for the name field, whose edit text reports changes through TextChangeListener. On
 * resume and on refreshContent, updateViews chooses the description text from the category, limits
 * the name to 60 characters and copies the presenter's name into the field when they differ. The
 * primary button is enabled only when that name is non-empty.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActionClickListener;
import unnamed.ActionRunnable;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLauncher;
import unnamed.ResultContract;
import unnamed.BaseActivity;
import unnamed.BaseController;
import unnamed.ColorButtonsManager;
import unnamed.ComparatorHolder;
import unnamed.DependencyProvider;
import unnamed.IconBinding;
import unnamed.MilestonePresenter;
import unnamed.MilestonePresenterImpl;
import unnamed.NameActivityCallback;
import unnamed.NameFieldBinding;
import unnamed.NewMilestoneNameBinding;
import unnamed.ScreenObserver;
import unnamed.ScreenPresenter;
import unnamed.TextChangeListener;
import unnamed.TextLimit;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewErrorLogger;
import unnamed.ViewFinder;

public class NewMilestoneNameActivity extends BaseActivity implements ActivityCallbacks {

    public static final int DEFAULT_INT;

    public MilestonePresenter presenter;

    /**
     * Created in onCreate and used by updateViews to show the field and apply the length limit.
     */
    public ScreenPresenter nameFieldController;
    public ColorButtonsManager scrollHelper;
    public ActivityLauncher pickerLauncher;

    static {
        DEFAULT_INT = 0;
    }

    public NewMilestoneNameActivity() {
        super(0);
    }

    /*
     * Lifecycle
     */
    @Override
    public final String getScreenName() {
        return "NewMilestoneNameActivity";

    }
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_new_milestone_name, null, false);
        // As on the date screen, missingId follows the top-level lookup in progress, so the final
        // log names the view that was absent.
        int missingId = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
        if (buttonPrimary != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
            if (header != null) {
                missingId = R.id.layout_milestone_icon;
                View milestoneIconView = ViewFinder.findChildViewById(root, R.id.layout_milestone_icon);
                if (milestoneIconView != null) {
                    IconBinding milestoneIcon = IconBinding.bind(milestoneIconView);
                    missingId = R.id.layout_name_field;
                    View nameFieldView = ViewFinder.findChildViewById(root, R.id.layout_name_field);
                    if (nameFieldView != null) {
                        int missingChildId = R.id.background;
                        // The background is only checked for presence; it is not kept in
                        // NameFieldBinding.
                        if ((LinearLayout) ViewFinder.findChildViewById(nameFieldView, R.id.background) == null) {
                            ViewErrorLogger.log("Missing required view with ID: ".concat(nameFieldView.getResources().getResourceName(missingChildId)));
                            return null;
                        }
                        missingChildId = R.id.edit_text;
                        EditText editText = (EditText) ViewFinder.findChildViewById(nameFieldView, R.id.edit_text);
                        if (editText == null) {
                            ViewErrorLogger.log("Missing required view with ID: ".concat(nameFieldView.getResources().getResourceName(missingChildId)));
                            return null;
                        }
                        missingChildId = R.id.icon_cross;
                        CircleButton2 clearButton = (CircleButton2) ViewFinder.findChildViewById(nameFieldView, R.id.icon_cross);
                        if (clearButton == null) {
                            ViewErrorLogger.log("Missing required view with ID: ".concat(nameFieldView.getResources().getResourceName(missingChildId)));
                            return null;
                        }
                        // The included field root is cast to MaterialCardView, so that layout's
                        // root must be a card.
                        NameFieldBinding nameField = new NameFieldBinding((MaterialCardView) nameFieldView, editText, clearButton);
                        missingId = R.id.text_description;
                        TextView textDescription = (TextView) ViewFinder.findChildViewById(root, R.id.text_description);
                        if (textDescription != null) {
                            return new NewMilestoneNameBinding((RelativeLayout) root, buttonPrimary, header, milestoneIcon, nameField, textDescription);
                        }
                    }
                }
            }
        }
        // Shared exit for every failed top-level lookup; returns null as the child-view failures
        // do.
        ViewErrorLogger.log("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later cast to both MilestonePresenterImpl and ScreenObserver, so the provided object
        // must implement both.
        this.presenter = (MilestonePresenter) DependencyProvider.get(MilestonePresenter.class);
        ((NewMilestoneNameBinding) this.binding).header.setBackClickListener(new NameActivityCallback(this));
        this.pickerLauncher = (ActivityLauncher) registerLauncher(new NameActivityCallback(this), new ResultContract(5));
        this.scrollHelper = new ColorButtonsManager(2);
        this.scrollHelper.attach(((NewMilestoneNameBinding) this.binding).milestoneIcon);
        NameActivityCallback nameCallback = new NameActivityCallback(this);
        final ScreenPresenter controller = new ScreenPresenter(2);
        controller.listener = nameCallback;
        this.nameFieldController = controller;
        NameFieldBinding nameField = ((NewMilestoneNameBinding) this.binding).nameField;
        controller.binding = nameField;
        EditText editText = nameField.editText;
        // The edit text and the clear button start invisible until updateViews shows the field.
        editText.setVisibility(View.INVISIBLE);
        View clearButton = nameField.clearButton;
        clearButton.setVisibility(View.INVISIBLE);
        // The clear button's listener holds the field binding itself, not the controller.
        clearButton.setOnClickListener(new ActionClickListener(4, nameField));
        // Each text edit is routed to the controller through TextChangeListener.
        editText.addTextChangedListener(new TextChangeListener(6, controller));
        ((NewMilestoneNameBinding) this.binding).buttonPrimary.setOnClickListener(new ActionClickListener(7, this));
        ComparatorHolder.observe(this, ((MilestonePresenterImpl) this.presenter).data);
    }
    @Override
    public final void onPause() {
        ((ScreenObserver) this.presenter).unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Syncs the views with the presenter's data before registering for further callbacks.
        updateViews();
        ((ScreenObserver) this.presenter).register(this);
    }

    @Override
    public final void refreshContent() {
        updateViews();
    }

    /*
     * Update
     */

    public final void updateViews() {
        // Beyond the colors, the description reads enter_event_name only for BIRTHDAY. Calling
        // equals on the constant means a null category gets name_the_day.
        this.scrollHelper.updateColors(((MilestonePresenterImpl) this.presenter).getColors(this, false));
        ((NewMilestoneNameBinding) this.binding).textDescription.setText(getString(
                MilestoneCategory.BIRTHDAY.equals(((MilestonePresenterImpl) this.presenter).data.category) ? R.string.enter_event_name : R.string.name_the_day));
        BaseController controller = this.nameFieldController;
        String currentName = ((MilestonePresenterImpl) this.presenter).data.name;
        String hint = getString(R.string.enter_name);
        // A new TextLimit is built on each call, so it is never the EMPTY instance and the show
        // branch runs every time.
        TextLimit values = new TextLimit();
        values.maxLength = 60;
        controller.update(values);
        if (TextLimit.EMPTY != values) {
            controller.show();
            ((NameFieldBinding) controller.binding).editText.setVisibility(View.VISIBLE);
            ((NameFieldBinding) controller.binding).editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(((TextLimit) controller.value).maxLength)});
            // The hint is set only when it differs from the current one.
            if (!((NameFieldBinding) controller.binding).editText.getHint().equals(hint)) {
                ((NameFieldBinding) controller.binding).editText.setHint(hint);
            }
            // setText runs only when the field differs from the presenter's name, so a refresh
            // with matching text, for example "Trip" in both, leaves the field and its cursor
            // untouched. When it does run, ActionRunnable is posted 150 ms later.
            if (!((NameFieldBinding) controller.binding).editText.getText().toString().equals(currentName)) {
                ((NameFieldBinding) controller.binding).editText.setText(currentName);
                ((NameFieldBinding) controller.binding).editText.postDelayed(
                        new ActionRunnable(16, controller), 150L);
            }
            ((NameFieldBinding) controller.binding).clearButton.setVisibility(View.VISIBLE);
        } else {
            // Whichever branch runs, the button is enabled after this only when the presenter's
            // name is neither null nor empty, as TextUtils.isEmpty checks.
            controller.hide();
        }
        ((NewMilestoneNameBinding) this.binding).buttonPrimary.setEnabled(!TextUtils.isEmpty(((MilestonePresenterImpl) this.presenter).data.name));
    }
}
