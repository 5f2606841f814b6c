/*
 * Handles the first step of creating a tag: the user names the Tag passed in as TAG_ENTRY, then
 * the primary button opens SelectIconActivity, whose result completes the tag. The tag comes from
 * saved state when the screen is recreated, otherwise from the intent extras, and is written back
 * in onSaveInstanceState; without one the screen logs and finishes. On a successful icon result
 * the tag gets its icon, is stored as createdTag on the TagPresenter, which onCreate clears, and
 * is returned to the caller with RESULT_OK.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.Analytics;
import unnamed.BaseTagActivity;
import unnamed.DataLoadCallback;
import unnamed.DebugLog;
import unnamed.DimensionUtils;
import unnamed.HeaderClickListener;
import unnamed.ImageTinter;
import unnamed.NameTextWatcher;
import unnamed.ServiceLocator;
import unnamed.TagPresenter;
import unnamed.TagResultHolder;
import unnamed.TintedDrawables;

public class NewTagSelectNameActivity extends BaseTagActivity {
    public static final int DEFAULT_VALUE;

    /**
     * The tag being built; it is carried to the icon screen and returned to the caller once it has
     * an icon.
     */
    public Tag tagEntry;

    public EditText nameField;
    public View saveButton;
    /**
     * Null-checked before use, so refreshNameFields skips the group name while it is unset.
     */
    public TextView infoView;

    public TagPresenter tagPresenter;

    static {
        DEFAULT_VALUE = 0;
    }

    public NewTagSelectNameActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "NewTagSelectNameActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tag_select_name);
        // Saved state takes priority, so a recreated screen keeps the tag it had rather than
        // rereading the launching intent.
        if (savedInstanceState != null) {
            tagEntry = (Tag) savedInstanceState.getParcelable("TAG_ENTRY");
        } else {
            if (getIntent().getExtras() != null) {
                tagEntry = (Tag) getIntent().getExtras().getParcelable("TAG_ENTRY");
            }
        }

        // The return stops the remaining setup from running against a null tag after finish.
        if (tagEntry == null) {
            Analytics.logException(new IllegalStateException("Tag is null. Should not happen!"));
            finish();
            return;
        }

        tagPresenter = (TagPresenter) ServiceLocator.get(TagPresenter.class);
        ((TagResultHolder) tagPresenter).createdTag = null;

        String title = getString(R.string.new_activity_title);
        int titlePrimaryColor = DimensionUtils.getTheme().headerColor;

        View header = findViewById(R.id.header);
        View headerClickable = header.findViewById(R.id.header_clickable);
        // Each header child is optional and is configured only when present.
        if (headerClickable != null) {
            headerClickable.setOnClickListener(new HeaderClickListener(15, this));
        }

        ImageView headerBack = (ImageView) header.findViewById(R.id.header_back_icon);
        if (headerBack != null) {
            ImageTinter.applyTint(headerBack, titlePrimaryColor);
        }

        TextView headerText = (TextView) header.findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(title);
        }

        saveButton = findViewById(R.id.button_primary);
        saveButton.setOnClickListener(v -> openIconSelection());

        // Name
        View nameCard = findViewById(R.id.item_name);
        nameField = (EditText) nameCard.findViewById(R.id.text_name);
        nameField.setHint(getString(R.string.enter_name));
        // Names are capped at 26 characters as they are typed.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
        nameField.setInputType(InputType.TYPE_CLASS_TEXT);
        nameField.setText(tagEntry.getName());
        nameField.addTextChangedListener(new NameTextWatcher(6, this));

        ImageView iconEdit = (ImageView) nameCard.findViewById(R.id.icon_name);
        iconEdit.setImageDrawable(TintedDrawables.getTintedDrawable((Integer) DimensionUtils.getColors().get(2),
                R.drawable.ic_small_edit_30, this));

        // Group
        ServiceLocator.getInstance();
        DataModule dataProvider = ServiceLocator.get(DataModule.class);
        View groupItem = findViewById(R.id.item_group);
        // The group row starts hidden; the callback given to getTagGroups receives this view and
        // the provider.
        groupItem.setVisibility(View.GONE);
        DataLoadCallback callback = new DataLoadCallback(19, this, groupItem, dataProvider, false);
        dataProvider.getTagGroups(callback);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The field is reset from the tag on every resume, then the save button tracks the trimmed
        // name; a name of only spaces leaves it disabled.
        this.refreshNameFields();
        saveButton.setEnabled(!TextUtils.isEmpty(nameField.getText().toString().trim()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 101 with RESULT_OK and result data completes the tag; any other result
        // leaves the screen open.
        if (101 == requestCode
                && RESULT_OK == resultCode
                && null != data) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                // A result without RESULT_ICON_ID falls back to the id of CachedIcon.forId(274).
                int tagIconId = bundle.getInt("RESULT_ICON_ID", CachedIcon.forId(274).getId());
                // The icon is resolved through CachedIcon.forId whether the id came from the
                // result or from the fallback.
                CachedIcon tagIcon = CachedIcon.forId(tagIconId);

                tagEntry.setIcon(tagIcon);

                Intent newIntent = new Intent();
                newIntent.putExtra("TAG_ENTRY", tagEntry);
                ((TagResultHolder) tagPresenter).createdTag = tagEntry;
                setResult(RESULT_OK, newIntent);
                finish();
            } else {
                DebugLog.error("Activity result is missing bundle!");
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("TAG_ENTRY", tagEntry);
    }

    public final void refreshNameFields() {
        nameField.setText(tagEntry.getName());
        // The cursor goes to the end of the restored name and the field takes focus.
        nameField.setSelection(nameField.getText().length());
        nameField.requestFocus();

        if (infoView != null) {
            // Assumes the tag has a group whenever infoView is set.
            infoView.setText(tagEntry.getTagGroup().getName());
        }
    }

    /**
     * Save goes on to the icon screen with the named tag; its result (request 101) finishes this
     * screen with the tag and its icon.
     */
    public final void openIconSelection() {
        Intent intent = new Intent(this, SelectIconActivity.class);
        intent.putExtra("TAG_ENTRY", tagEntry);
        startActivityForResult(intent, 101);
    }
}
