/*
 * Collects a name for a goal of a given Challenge. openIconPicker starts SelectIconActivity, and a
 * successful pick finishes this screen with the icon id and the name. The challenge and the typed
 * name are saved to and restored from the Bundle, and onStateRestored wires the header, the name
 * field and the buttons once the binding exists. Typing updates goalName and toggles the Continue
 * button, and onResume applies both again.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.data.goals.Challenge;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.TextHeaderBinding;
import unnamed.ViewUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.ViewClickListener;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.ErrorReporter;
import unnamed.IconDrawableFactory;
import unnamed.ViewFinder;
import unnamed.TextWatcherFactory;
import unnamed.NewChallengeGoalNameBinding;

public class NewChallengeGoalNameActivity extends BaseActivity {

    public static final int DEFAULT_ID = 0;

    /**
     * Bundle key for goalName; the challenge is stored under "CHALLENGE".
     */
    private static final String PARAM_1 = "PARAM_1";
    /**
     * Request code for SelectIconActivity, checked again in onActivityResult.
     */
    private static final int OPEN_ICON_PICKER = 1;

    public Challenge challenge;

    public String goalName;

    public NewChallengeGoalNameActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createBinding() {
        View v = getLayoutInflater().inflate(R.layout.activity_new_challenge_goal, null, false);
        // i tracks the ID of the view being looked up, so the report below names the first missing
        // view; views after it are not looked up.
        int i = R.id.button_primary;
        RectangleButton rectangleButton = (RectangleButton) ViewFinder.findChildViewById(v, i);
        if (rectangleButton != null) {
            i = R.id.header;
            HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(v, i);
            if (headerView != null) {
                i = R.id.icon_name;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(v, i);
                if (imageView != null) {
                    i = R.id.item_name;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(v, i);
                    if (linearLayout != null) {
                        i = R.id.layout_text_header;
                        View subView = ViewFinder.findChildViewById(v, i);
                        if (subView != null) {
                            // The included header layout is bound as its own TextHeaderBinding,
                            // which gives access to its textLabel and textTitle.
                            TextHeaderBinding linearLayout2 = TextHeaderBinding.bind(subView);
                            i = R.id.text_name;
                            EditText editText = (EditText) ViewFinder.findChildViewById(v, i);
                            if (editText != null) {
                                return new NewChallengeGoalNameBinding(
                                        (LinearLayout) v, rectangleButton, headerView, imageView,
                                        linearLayout, linearLayout2, editText
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the six required views is absent; null is returned after the
        // report.
        ErrorReporter.raise(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(i))
        );
        return null;
    }

    @Override
    public final String getScreenName() {
        return "NewChallengeGoalNameActivity";
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // Either value is null when the Bundle lacks its key; a null challenge stops the setup in
        // onStateRestored.
        this.challenge = (Challenge) bundle.getSerializable("CHALLENGE");
        this.goalName = bundle.getString(PARAM_1);
    }

    @Override
    public final void onStateRestored() {
        // The base runs this hook before it builds the binding; the views below need it.
        initBinding();

        // When the challenge is missing, the error is logged and none of the texts, the icon or
        // the listeners below are set.
        if (this.challenge == null) {
            Logger.reportError("Challenge is not defined. Should not happen!");
            return;
        }

        ((NewChallengeGoalNameBinding) binding).header.setBackClickListener(new ActivityClickListener(2, this));
        ((NewChallengeGoalNameBinding) binding).layoutTextHeader.textLabel.setText(getString(R.string.challenge).toLowerCase());
        ((NewChallengeGoalNameBinding) binding).layoutTextHeader.textTitle.setText(getString(this.challenge.titleRes));

        ((NewChallengeGoalNameBinding) binding).textName.setText(this.goalName);
        // Puts the cursor after the restored name; for example, a 7-character name gets selection
        // 7. Skipped for a null or empty name.
        if (!(this.goalName == null || TextUtils.isEmpty(this.goalName))) {
            ((NewChallengeGoalNameBinding) binding).textName.setSelection(this.goalName.length());
        }

        ((NewChallengeGoalNameBinding) binding).iconName.setImageDrawable(
                IconDrawableFactory.create(
                        (Integer) ViewUtils.getPaletteColors().get(0), R.drawable.ic_small_edit_30, this
                )
        );

        ((NewChallengeGoalNameBinding) binding).itemName.setOnClickListener(new ViewClickListener(this, 1));
        ((NewChallengeGoalNameBinding) binding).textName.addTextChangedListener(new TextWatcherFactory(4, this));
        ((NewChallengeGoalNameBinding) binding).textName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        ((NewChallengeGoalNameBinding) binding).buttonPrimary.setOnClickListener(new ViewClickListener(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handled only for request 1 with RESULT_OK (-1) and a non-null intent; a cancelled picker
        // leaves this screen open with the name as typed.
        if (OPEN_ICON_PICKER == requestCode && -1 == resultCode && intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // A result without RESULT_ICON_ID falls back to the id of CachedIcon 274, the same
                // icon that openIconPicker passes to the picker.
                int intExtra = extras.getInt("RESULT_ICON_ID", CachedIcon.forId(274).getId());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ICON_ID", intExtra);
                resultIntent.putExtra("NAME", this.goalName);
                // The name sent back is goalName at this moment: the last value passed to
                // onNameChanged, or the one restored from the Bundle.
                setResult(-1, resultIntent);
                finish();
                return;
            }
            // Reached when the result intent carries no extras; the screen stays open.
            MathUtils.reportIssue("Activity result is missing bundle!");
        }
    }

    @Override
    public final void onResume() {
        // After super.onResume, the field and the button are synced with goalName again, so a
        // restored name appears and Continue stays disabled when the name is null or empty.
        super.onResume();
        ((NewChallengeGoalNameBinding) binding).textName.setText(this.goalName);
        ((NewChallengeGoalNameBinding) binding).buttonPrimary.setEnabled(!TextUtils.isEmpty(this.goalName));
    }

    /** Continue: the icon picker shows the typed name; its result (request 1) returns name and icon. */
    public final void openIconPicker() {
        Intent intent = new Intent(this, SelectIconActivity.class);
        intent.putExtra("TAG_ENTRY", new Tag(this.goalName, CachedIcon.forId(274)));
        // The request code here must match OPEN_ICON_PICKER in onActivityResult, or the picked
        // icon is ignored.
        startActivityForResult(intent, OPEN_ICON_PICKER);
    }

    /** A tap on the name row puts the cursor in the name field. */
    public final void focusName() {
        ((NewChallengeGoalNameBinding) binding).textName.requestFocus();
    }

    /** Keeps the typed name; Continue is enabled only while it is not empty. */
    public final void onNameChanged(String name) {
        this.goalName = name;
        ((NewChallengeGoalNameBinding) binding).buttonPrimary.setEnabled(!TextUtils.isEmpty(name));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys match restoreState. Without CHALLENGE, a recreated activity would have a null
        // challenge and stop its setup in onStateRestored.
        bundle.putSerializable("CHALLENGE", this.challenge);
        bundle.putString(PARAM_1, this.goalName);
    }

}
