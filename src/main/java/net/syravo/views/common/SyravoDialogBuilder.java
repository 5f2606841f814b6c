/*
 * Builds MaterialDialog instances whose visible content comes from R.layout.dialog_syravo instead
 * of the library's own widgets. The overridden title, content, custom view, items and
 * single-choice setters only record values in fields. build() calls the base build, then writes
 * those fields into the custom view's children in a fixed sequence. Options become RadioButtons
 * tagged with their index, and the chosen index and callback are wired through those tags. All
 * setters must be called before build(), since later changes never reach a dialog that is already
 * built.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;

/**
 * Collects dialog settings in its own fields and writes them into the views of
 * R.layout.dialog_syravo once build() has built the dialog. The overrides below route the base
 * builder's setters into those fields.
 */
public class SyravoDialogBuilder extends MaterialDialog.Builder {
    /**
     * -1 means no prompt, and addPromptCheckBox then leaves the checkbox untouched.
     */
    private int promptResId = -1;
    private boolean promptChecked = false;
    private CompoundButton.OnCheckedChangeListener promptListener;

    /**
     * Null leaves the layout's own header colours in place, since applyHeader skips.
     */
    private HeaderStyle headerStyle;
    private String titleText;
    private CharSequence contentText;
    private Drawable iconDrawable;

    /**
     * -1 means nothing extra is inflated into content_layout.
     */
    private int customLayoutRes = -1;

    /**
     * Raw Collection; each element is shown through toString(). When it is empty, no buttons are
     * added and radio_group keeps its layout visibility.
     */
    private Collection radioOptions = Collections.emptyList();
    /**
     * Index of the option to preselect. Negative values, including the -1 default, make
     * checkRadioByTag do nothing.
     */
    private int checkedRadioValue = -1;
    private MaterialDialog.ListCallbackSingleChoice radioListener;

    private CustomViewListener customViewListener;

    /**
     * Receives the view inflated from customLayoutRes once it has been added to content_layout.
     */
    public interface CustomViewListener {
        void onViewCreated(View view);
    }

    /**
     * Calls super.customView directly because the override would store the dialog's own layout as
     * customLayoutRes. That layout would then be inflated a second time into content_layout.
     */
    public SyravoDialogBuilder(Context context) {
        super(context);

        // Set custom dialog layout
        super.customView(R.layout.dialog_syravo, false);
    }

    /**
     * Routes to setTitleRes, so the library never gets the title; applyTitle draws it into
     * R.id.title.
     */
    @Override
    public MaterialDialog.Builder title(int stringResId) {
        return setTitleRes(stringResId);
    }

    public SyravoDialogBuilder setTitleRes(int stringResId) {
        this.titleText = getContext().getString(stringResId);
        return this;
    }

    @Override
    public MaterialDialog.Builder title(CharSequence charSequence) {
        return setTitle(charSequence);
    }

    public SyravoDialogBuilder setTitle(CharSequence charSequence) {
        // charSequence must be non-null. Storing a String drops any styling spans, unlike content,
        // which keeps the CharSequence.
        this.titleText = charSequence.toString();
        return this;
    }

    @Override
    public MaterialDialog.Builder checkBoxPromptRes(int promptResId, boolean checked, CompoundButton.OnCheckedChangeListener checkListener) {
        return setPrompt(promptResId, checked, checkListener);
    }

    /**
     * Also passes the prompt to the base builder, then keeps its own copy, which addPromptCheckBox
     * reads.
     */
    public SyravoDialogBuilder setPrompt(int promptResId, boolean checked, CompoundButton.OnCheckedChangeListener checkListener) {
        super.checkBoxPromptRes(promptResId, checked, checkListener);

        this.promptResId = promptResId;
        this.promptChecked = checked;
        this.promptListener = checkListener;

        return this;
    }

    public SyravoDialogBuilder setHeaderStyle(HeaderStyle headerStyle) {
        this.headerStyle = headerStyle;
        return this;
    }

    @Override
    public MaterialDialog.Builder content(int contentStringResId) {
        return setContentRes(contentStringResId);
    }

    public SyravoDialogBuilder setContentRes(int contentStringResId) {
        this.contentText = getContext().getString(contentStringResId);
        return this;
    }

    @Override
    public MaterialDialog.Builder content(CharSequence charSequence) {
        return setContent(charSequence);
    }

    public SyravoDialogBuilder setContent(CharSequence charSequence) {
        this.contentText = charSequence;
        return this;
    }

    @Override
    public MaterialDialog.Builder customView(int customLayoutRes, boolean setForContent) {
        return setCustomLayout(customLayoutRes, setForContent);
    }

    /**
     * setForContent is ignored; the layout always goes into content_layout.
     */
    public SyravoDialogBuilder setCustomLayout(int customLayoutRes, boolean setForContent) {
        this.customLayoutRes = customLayoutRes;
        return this;
    }

    public SyravoDialogBuilder setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
        return this;
    }

    /**
     * The drawable is loaded right away with the builder's context.
     */
    public SyravoDialogBuilder setIcon(int iconDrawableId) {
        iconDrawable = ContextCompat.getDrawable(getContext(), iconDrawableId);
        return this;
    }

    @Override
    public MaterialDialog.Builder items(Collection options) {
        // Stored instead of handed to the base builder, so the options appear only as radio
        // buttons.
        this.radioOptions = options;
        return this;
    }

    @Override
    public MaterialDialog.Builder items(CharSequence... options) {
        this.radioOptions = Arrays.asList(options);
        return this;
    }

    @Override
    public MaterialDialog.Builder itemsCallbackSingleChoice(int checkedOptionIndex, MaterialDialog.ListCallbackSingleChoice radioListener) {
        // Only recorded. radioListener is called from the RadioGroup listener that
        // setupRadioListener installs.
        this.checkedRadioValue = checkedOptionIndex;
        this.radioListener = radioListener;
        return this;
    }

    /**
     * Order matters: radio buttons must exist before setupRadioListener counts and checks them. If
     * the view from dialog.getCustomView() is null, only an error is logged and the dialog is
     * returned unstyled.
     */
    @Override
    public MaterialDialog build() {
        // Set before super.build so the base dialog uses it; applyContentBackground repeats the
        // same colour on content_layout.
        backgroundColorRes(R.color.dialog_background);
        final MaterialDialog dialog = super.build();

        View customView = dialog.getCustomView();
        if (customView != null) {
            applyContentText(customView);
            applyTitle(customView);
            applyHeader(customView);
            applyIcon(customView);
            addPromptCheckBox(customView);
            addCustomView(customView);
            addRadioButtons(customView);
            setupRadioListener(customView, dialog);
            applyContentBackground(customView);
        } else {
            AppLogger.logError(new Throwable("Custom view should not be null in Syravo dialog!"));
        }

        return dialog;
    }

    /**
     * Example: options ["A", "B", "C"] give three buttons tagged 0, 1 and 2, in the collection's
     * iteration order.
     */
    private void addRadioButtons(View customView) {
        if (!radioOptions.isEmpty()) {
            RadioGroup radioGroup = customView.findViewById(R.id.radio_group);
            radioGroup.setVisibility(View.VISIBLE);

            LayoutInflater li = LayoutInflater.from(getContext());

            int index = 0;
            for (Object o : radioOptions) {
                // radioGroup is passed only for layout params; attachToRoot is false, so the
                // button is added explicitly below.
                RadioButton radioButton = (RadioButton) li.inflate(R.layout.dialog_custom_radio_button, radioGroup, false);
                // RadioGroup tracks its checked button by id, so each button needs a unique one
                // for check() to target it.
                radioButton.setId(ViewUtils.generateViewId());
                radioButton.setText(o.toString());
                radioButton.setTag(index);

                radioGroup.addView(radioButton);

                index++;
            }
        }
    }

    private void setupRadioListener(View customView, final MaterialDialog dialog) {
        // Runs when either a preselection or a listener was given.
        if (checkedRadioValue != -1 || radioListener != null) {
            RadioGroup radioGroup = customView.findViewById(R.id.radio_group);
            // No children means the options were empty, so there is nothing to check or listen to.
            if (radioGroup.getChildCount() > 0) {
                // Checking before the listener is attached keeps the preselection from firing
                // radioListener.
                checkRadioByTag(checkedRadioValue, radioGroup);

                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // When the check is cleared, checkedId is -1 and findViewById returns
                        // null, so nothing is reported.
                        RadioButton radioButton = group.findViewById(checkedId);
                        if (radioButton != null) {
                            if (radioButton.getTag() instanceof Integer) {
                                // Reports the dialog, the button, its index tag and its text; the
                                // return value of onSelection is ignored.
                                radioListener.onSelection(dialog, radioButton, (Integer) radioButton.getTag(), radioButton.getText());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Example: value 2 autoboxes to Integer 2, which equals the third button's tag, so that button
     * is checked and the loop stops.
     */
    private void checkRadioByTag(int value, RadioGroup radioGroup) {
        if (value >= 0) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View radioView = radioGroup.getChildAt(i);
                Object tag = radioView.getTag();

                if (tag != null) {
                    if (tag.equals(value)) {
                        radioGroup.check(radioView.getId());
                        break;
                    }
                }
            }
        }
    }

    private void addCustomView(View customView) {
        // Add custom view to main view
        if (customLayoutRes != -1) {
            ViewGroup container = customView.findViewById(R.id.content_layout);

            // container supplies layout params only. The listener runs after addView, so the view
            // it gets is already attached.
            View addedView = LayoutInflater.from(getContext()).inflate(customLayoutRes, container, false);
            container.addView(addedView);

            if (customViewListener != null) {
                customViewListener.onViewCreated(addedView);
            }
        }
    }

    private void applyTitle(View customView) {
        // Apply title (if there is any)
        if (!TextUtils.isEmpty(titleText)) {
            TextView titleView = customView.findViewById(R.id.title);
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void applyContentText(View customView) {
        // Apply content (if there is any)
        if (!TextUtils.isEmpty(contentText)) {
            TextView contentTextView = customView.findViewById(R.id.content);
            contentTextView.setText(contentText);
            contentTextView.setVisibility(View.VISIBLE);
        }
    }

    private void addPromptCheckBox(View customView) {
        // add prompt checkbox (only if needed)
        if (promptResId != -1) {
            CheckBox promtCheckBox = customView.findViewById(R.id.checkbox_prompt);
            // setText(int) resolves the string resource itself.
            promtCheckBox.setText(promptResId);
            promtCheckBox.setChecked(promptChecked);
            promtCheckBox.setOnCheckedChangeListener(promptListener);
            promtCheckBox.setVisibility(View.VISIBLE);
        }
    }

    private void applyIcon(View customView) {
        // Apply icon
        if (iconDrawable != null) {
            ImageView iconView = customView.findViewById(R.id.icon);
            iconView.setImageDrawable(iconDrawable);
        }
    }

    private void applyHeader(View customView) {
        // Apply style for header
        if (headerStyle != null) {
            View headerView = customView.findViewById(R.id.header_background);
            View iconBackground = customView.findViewById(R.id.icon_background);

            headerView.setBackgroundColor(ContextCompat.getColor(getContext(), headerStyle.headerColorRes));
            iconBackground.setBackground(ViewUtils.getCompatDrawable(getContext(), headerStyle.iconBackgroundRes));
        }
    }

    private void applyContentBackground(View customView) {
        // Always applied, using the same colour resource passed to backgroundColorRes() at the start
        // of build().
        View contentBackground = customView.findViewById(R.id.content_layout);
        contentBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dialog_background));
    }

    /**
     * Each constant pairs a header colour resource with the icon circle drawable that applyHeader
     * uses.
     */
    public enum HeaderStyle {
        BLUE(R.color.dialog_header_blue, R.drawable.dialog_circle_bg_blue),
        GREEN(R.color.dialog_header_green, R.drawable.dialog_circle_bg_green),
        YELLOW(R.color.dialog_header_yellow, R.drawable.dialog_circle_bg_yellow),
        VIOLET(R.color.dialog_header_violet, R.drawable.dialog_circle_bg_violet),
        GRAY(R.color.dialog_header_gray, R.drawable.dialog_circle_bg_gray),
        PINK(R.color.dialog_header_pink, R.drawable.dialog_circle_bg_pink);

        private int headerColorRes;
        private int iconBackgroundRes;

        HeaderStyle(int headerColorRes, int iconBackgroundRes) {
            this.headerColorRes = headerColorRes;
            this.iconBackgroundRes = iconBackgroundRes;
        }
    }
}
