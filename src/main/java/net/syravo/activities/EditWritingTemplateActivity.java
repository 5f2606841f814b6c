/*
 * Edits a writing template through a title EditText and a rich-text editor, with a second,
 * hint-coloured editor shown as a placeholder whenever the body is empty. The working template and
 * its baseline originalTemplate come from the "TEMPLATE" and "PARAM_1" parcelables and are written
 * back under the same keys on save-state. applyEditsToTemplate copies the on-screen title and body
 * into template on pause, on back and before saving. updateViews then refills every view from
 * template on each resume. On back the two templates are compared with equals to decide between
 * leaving and a discard dialog. Premium users get a save button that creates or updates the
 * template in a background task chosen by isSavedInDb; other users see overlays and an edit button
 * with a premium tag.
 */
package net.syravo.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.data.templates.PredefinedWritingTemplate;
import net.syravo.data.templates.WritingTemplate;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.RtfRichEditor;
import net.syravo.views.reminder.RtfItem;

import androidx.viewbinding.ViewBinding;
import unnamed.ActivityEditWritingTemplateBinding;
import net.syravo.util.AppLogger;
import unnamed.Analytics;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.CreateTemplatesTask;
import unnamed.DelayedFocusRunnable;
import unnamed.DialogFactory;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import unnamed.EditTemplateCallback;
import unnamed.EmojiFormatter;
import unnamed.ExceptionHelper;
import unnamed.FocusChangeListener;
import unnamed.ParcelHelper;
import unnamed.PhotoDataModule;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.PremiumManager;
import unnamed.PremiumFeatures;
import unnamed.RtfEditorListener;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.TemplatesRtfBinding;
import unnamed.TitleTextWatcher;
import unnamed.ToolbarConfig;
import unnamed.ToolbarController;
import unnamed.Tracker;
import unnamed.TrackerCallback;
import unnamed.TrackerImpl;
import unnamed.TrackerTask;
import unnamed.UpdateTemplatesTask;
import unnamed.ViewFinder;
import unnamed.WritingTemplateEvent;

public class EditWritingTemplateActivity extends BaseActivity implements RtfEditorListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Working copy; never changed in place here, only reassigned from the withTitle/withBody chain
     * in applyEditsToTemplate.
     */
    public WritingTemplate template;
    /**
     * Baseline for change detection in onBackClick and the content sent by launchRequest; defaults
     * to template in validateArguments.
     */
    public WritingTemplate originalTemplate;

    public PhotoDataModule templateManager;
    public PremiumManager premiumManager;
    public Tracker tracker;

    public ToolbarController toolbarController;
    /**
     * Holds the discard dialog shown by onBackClick so onStop can dismiss it.
     */
    public MaterialDialog progressDialog;
    /**
     * Read by updateRightMargin together with the hardware keyboard setting.
     */
    public boolean keyboardShown;

    public EditWritingTemplateActivity() {
        super(0);
    }

    /**
     * Static entry to the base onBackClick that skips this class's override, and with it the
     * change check and discard dialog.
     */
    public static void callSuperBackClick(EditWritingTemplateActivity activity) {
        activity.superOnBackClick();
    }

    /*------------------------------------------- Life cycle ------------------------------------------*/

    @Override
    public final String getScreenName() {
        return "ActivityEditWritingTemplate";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_edit_writing_template, null, false);
        // Same first-missing-view pattern as the header lookups: missingId is advanced before each
        // lookup; item_name and layout_header are only checked for presence and not kept in the
        // binding.
        int missingId = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
        if (buttonPrimary != null) {
            missingId = R.id.editor;
            RtfRichEditor editor = (RtfRichEditor) ViewFinder.findChildViewById(view, R.id.editor);
            if (editor != null) {
                missingId = R.id.fake_editor;
                RtfRichEditor fakeEditor = (RtfRichEditor) ViewFinder.findChildViewById(view, R.id.fake_editor);
                if (fakeEditor != null) {
                    missingId = R.id.group_delete;
                    MenuGroupLayout groupDelete = (MenuGroupLayout) ViewFinder.findChildViewById(view,
                            R.id.group_delete);
                    if (groupDelete != null) {
                        missingId = R.id.header;
                        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                        if (header != null) {
                            missingId = R.id.icon_customer_request;
                            ImageView iconCustomerRequest = (ImageView) ViewFinder.findChildViewById(view,
                                    R.id.icon_customer_request);
                            if (iconCustomerRequest != null) {
                                missingId = R.id.icon_title;
                                ImageView iconTitle = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_title);
                                if (iconTitle != null) {
                                    missingId = R.id.item_name;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.item_name) != null) {
                                        missingId = R.id.layout_body;
                                        LinearLayout layoutBody = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.layout_body);
                                        if (layoutBody != null) {
                                            missingId = R.id.layout_header;
                                            if ((RelativeLayout) ViewFinder.findChildViewById(view,
                                                    R.id.layout_header) != null) {
                                                missingId = R.id.layout_templates_and_rtf;
                                                View templatesAndRtfView = ViewFinder.findChildViewById(view,
                                                        R.id.layout_templates_and_rtf);
                                                if (templatesAndRtfView != null) {
                                                    // The included toolbar layout gets its own binding,
                                                    // later handed to the ToolbarController.
                                                    TemplatesRtfBinding layoutTemplatesAndRtf =
                                                            TemplatesRtfBinding.bind(templatesAndRtfView);
                                                    missingId = R.id.overlay_premium_body;
                                                    FrameLayout overlayPremiumBody = (FrameLayout) ViewFinder
                                                            .findChildViewById(view, R.id.overlay_premium_body);
                                                    if (overlayPremiumBody != null) {
                                                        missingId = R.id.overlay_premium_title;
                                                        FrameLayout overlayPremiumTitle = (FrameLayout) ViewFinder
                                                                .findChildViewById(view, R.id.overlay_premium_title);
                                                        if (overlayPremiumTitle != null) {
                                                            missingId = R.id.text_delete;
                                                            TextView textDelete = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.text_delete);
                                                            if (textDelete != null) {
                                                                missingId = R.id.text_title;
                                                                EditText textTitle = (EditText) ViewFinder
                                                                        .findChildViewById(view, R.id.text_title);
                                                                if (textTitle != null) {
                                                                    return new ActivityEditWritingTemplateBinding(
                                                                            (RelativeLayout) view, buttonPrimary,
                                                                            editor, fakeEditor, groupDelete, header,
                                                                            iconCustomerRequest, iconTitle,
                                                                            layoutBody, layoutTemplatesAndRtf,
                                                                            overlayPremiumBody, overlayPremiumTitle,
                                                                            textDelete, textTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ExceptionHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void readArguments(Bundle arguments) {
        // Both values are unwrapped from parcelables under the keys onSaveInstanceState writes, so
        // a recreated screen gets back the edited template and the same baseline.
        this.template = ParcelHelper.unwrap(arguments.getParcelable("TEMPLATE"));
        this.originalTemplate = ParcelHelper.unwrap(arguments.getParcelable("PARAM_1"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Create and destroy a WebView once before the editors are set up
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            try {
                new WebView(applicationContext).destroy();
            } catch (Throwable e) {
                Analytics.logHandledException(e);
            }
        }

        super.onCreate(savedInstanceState);

        // Back presses go through a BackPressedCallback instead of the default handler used by
        // simpler screens.
        setupBackHandler(new BackPressedCallback(this, 1));

        // Every layout change of the primary button recomputes its right margin.
        binding().buttonPrimary.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateRightMargin());

        // Init managers & modules
        templateManager = ServiceLocator.get(PhotoDataModule.class);
        premiumManager = ServiceLocator.get(PremiumManager.class);
        tracker = ServiceLocator.get(Tracker.class);

        // Header
        binding().header.setBackClickListener(() -> onBackClick());

        // Rtf toolbar
        toolbarController = new ToolbarController(this, this);
        toolbarController.attachView(binding().layoutTemplatesAndRtf);
        toolbarController
                .setConfig(new ToolbarConfig(false, false,
                        false));

        // Title
        binding().iconTitle.setImageDrawable(DrawableUtils.getColoredDrawable(
                (Integer) DimensionUtils.getColors().get(2),
                R.drawable.ic_small_edit_30, this));
        binding().textTitle.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        binding().textTitle.addTextChangedListener(new TitleTextWatcher(2, this));

        binding().layoutBody.setOnClickListener(new ClickListener(this, 8));

        // Editor
        binding().editor.setEditorFontSize((int) ScreenUtils.pxToSp(
                getResources().getDimensionPixelSize(R.dimen.text_size_note_in_edit), this));
        binding().editor.setBackgroundColor(getColor(R.color.transparent));
        binding().editor.setEditorFontColor(getColor(R.color.black));
        binding().editor.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding().editor.setOnTextChangeListener(new EditTemplateCallback(this, 5));

        // Fake editor
        binding().fakeEditor.setHtml(getString(R.string.enter_text_with_dots));
        binding().fakeEditor.setEditorFontSize((int) ScreenUtils.pxToSp(
                getResources().getDimensionPixelSize(R.dimen.text_size_note_in_edit), this));
        binding().fakeEditor.setEditorFontColor(getColor(R.color.hint_color));
        binding().fakeEditor.setBackgroundColor(getColor(R.color.transparent));

        // Delete option
        if (template.isSavedInDb()) {
            binding().groupDelete.setVisibility(View.VISIBLE);

            // Restore default option
            PredefinedWritingTemplate predefinedTemplate = template.getPredefinedTemplate();
            if (predefinedTemplate != null) {
                binding().textDelete.setText(R.string.restore_default);
                binding().textDelete.setOnClickListener(new ClickListener(this, 3));
            } else {
                // Delete option for custom template
                binding().textDelete.setText(R.string.delete_template);
                binding().textDelete.setOnClickListener(new ClickListener(this, 4));
            }
        } else {
            binding().groupDelete.setVisibility(View.GONE);
        }

        // Premium overlays
        binding().overlayPremiumTitle.setOnClickListener(new ClickListener(this, 0));
        binding().overlayPremiumBody.setOnClickListener(new ClickListener(this, 1));

        // Customer request
        binding().iconCustomerRequest.setOnClickListener(new ClickListener(this, 2));

        // An empty title means a new or untitled template, so a DelayedFocusRunnable is posted on
        // the title field 150 ms later.
        if (TextUtils.isEmpty(template.getTitle())) {
            binding().textTitle.postDelayed(new DelayedFocusRunnable(this, 1), 150L);
        }
    }

    @Override
    public final void onPause() {
        // Edits are copied into template before pausing so onSaveInstanceState and the updateViews
        // call in onResume see the current text rather than the old one.
        applyEditsToTemplate();

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refills header, body, title, button and overlays from template, also picking up a change
        // of premium state.
        updateViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable("TEMPLATE", ParcelHelper.wrap(template));
        savedInstanceState.putParcelable("PARAM_1", ParcelHelper.wrap(originalTemplate));
    }

    @Override
    public final void onStop() {
        // A dialog still showing when the screen stops is dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onStop();
    }

    @Override
    public final void validateArguments() {
        // A null template is only logged; the method returns without finishing and
        // originalTemplate stays unset.
        if (template == null) {
            AppLogger.logError("Template is not defined. Should not happen!");
            return;
        }

        // With no separate baseline, the incoming template is its own baseline, so leaving without
        // edits shows no discard dialog.
        if (originalTemplate == null) {
            originalTemplate = template;
        }
    }

    /*------------------------------------------- Back handling ------------------------------------------*/

    @Override
    public final void onBackPressedHandled() {
        // The keyboard is hidden only while the activity is neither finishing nor destroyed.
        if (!(isFinishing() || isDestroyed())) {
            ScreenUtils.hideKeyboard(binding().editor);
        }
    }

    @Override
    public final void onBackClick() {
        // Applied first so the equals test below compares the on-screen title and body, not the
        // values from the last pause.
        applyEditsToTemplate();

        if (!originalTemplate.equals(template)) {
            // The discard dialog gets two EditTemplateCallback variants for its choices; it is
            // kept in progressDialog so onStop can dismiss it.
            progressDialog = DialogFactory.createDiscardDialog(this,
                    new EditTemplateCallback(this, 2),
                    new EditTemplateCallback(this, 3))
                    .show();
        } else {
            // Unchanged template: leaves through the base handler without prompting.
            super.onBackClick();
        }
    }

    /**
     * Private bridge reached only through callSuperBackClick.
     */
    private void superOnBackClick() {
        super.onBackClick();
    }

    /**
     * Leaves directly: the base goes back through the back dispatcher, whose callback on this
     * screen would run onBackClick again.
     */
    @Override
    public void closeActivity() {
        finish();
    }

    /*------------------------------------------- Template management ------------------------------------------*/

    public final void saveTemplate() {
        // Needs a non-blank title and a non-empty body, the same test updateSaveButton uses to
        // enable the button; otherwise it returns without doing anything.
        if (getTitleText() == null || StringUtils.nullIfEmpty(binding().editor.getHtml()) == null) {
            return;
        }

        // Apply edits
        applyEditsToTemplate();

        // isSavedInDb decides update versus create; both tasks take a one-element list and report
        // to the same EditTemplateCallback, and the analytics event differs by case.
        if (template.isSavedInDb()) {
            // Template was previously saved -> update it
            List<WritingTemplate> templates = Collections.singletonList(template);
            TaskRunner.runInBackground(new UpdateTemplatesTask(templates, 0), new EditTemplateCallback(this, 6));

            // A saved template with no predefined template counts as custom, otherwise as
            // predefined.
            if (template.getPredefinedTemplate() == null) {
                Analytics.logEvent("template_custom_saved");
            } else {
                Analytics.logEvent("template_predefined_saved");
            }
        } else {
            // Template was not previously saved -> save new template
            List<WritingTemplate> templates = Collections.singletonList(template);
            TaskRunner.runInBackground(new CreateTemplatesTask(13, templates), new EditTemplateCallback(this, 6));

            Analytics.logEvent("template_new_saved");
        }
    }

    /**
     * Builds the event from originalTemplate, so it carries the title and body the screen opened
     * with, not the current edits.
     */
    public final void launchRequest() {
        WritingTemplateEvent event = new WritingTemplateEvent(
                "edit_writing_template",
                originalTemplate.getTitle(),
                originalTemplate.getBody());
        TrackerCallback callback = new TrackerCallback(12, this);
        TrackerImpl trackerImpl = (TrackerImpl) tracker;
        // The request runs on TrackerImpl's default scope, with the result going to a
        // TrackerCallback.
        trackerImpl.launch(Tracker.DEFAULT_SCOPE, callback, new TrackerTask(trackerImpl, event, null));
    }

    /*------------------------------------------- Callback listeners ------------------------------------------*/

    @Override
    public final void onSaveClicked() {
        // We launch request
        launchRequest();
    }

    @Override
    public final void onRtfItemChanged(RtfItem rtfItem) {
        // Rich-text changes picked in the toolbar are applied to the main editor only, never to
        // the placeholder.
        binding().editor.setRtfItem(rtfItem);
    }

    @Override
    public final void onIgnoreFocusLossChanged(boolean ignoreFocusLoss) {
        // Passes the toolbar's flag on to the editor, which then ignores or reacts to window focus
        // loss.
        binding().editor.setWindowFocusLossIgnored(ignoreFocusLoss);
    }

    @Override
    public final void onInvalidAction() {
        AppLogger.logError("Should not happen!");
    }

    @Override
    public final void onUnexpectedEvent() {
        AppLogger.logError("Should not happen!");
    }

    /*------------------------------------------- UI updating ------------------------------------------*/

    public final void updateViews() {
        // Header
        binding().header.setTitle(template.isSavedInDb() ? R.string.edit_template : R.string.new_template);

        // Text
        binding().editor.setHtml(template.getBody());

        // Title
        binding().textTitle.setText(EmojiFormatter.format(template.getTitle()));

        // Action button
        boolean isPremium = ((PremiumFeatures) premiumManager).isPremium();
        if (isPremium) {
            binding().buttonPrimary.setOnClickListener(v -> saveTemplate());
            binding().buttonPrimary.setPremiumTagVisible(false);
            binding().buttonPrimary.setOnPremiumClickListener(null);
            binding().buttonPrimary.setText(R.string.save);
            binding().overlayPremiumTitle.setVisibility(View.GONE);
            binding().overlayPremiumBody.setVisibility(View.GONE);
        } else {
            // Non-premium: the button becomes an edit button with a premium tag and its own click
            // listeners, and visible overlays take the clicks on title and body.
            binding().buttonPrimary.setOnClickListener(new ClickListener(this, 6));
            binding().buttonPrimary.setPremiumTagVisible(true);
            binding().buttonPrimary.setOnPremiumClickListener(new ClickListener(this, 7));
            binding().buttonPrimary.setText(R.string.edit);
            binding().overlayPremiumTitle.setVisibility(View.VISIBLE);
            binding().overlayPremiumBody.setVisibility(View.VISIBLE);
        }

        // Update save button
        updateSaveButton();

        // Fake editor
        binding().fakeEditor.setVisibility(StringUtils.nullIfEmpty(binding().editor.getHtml()) != null ? View.GONE : View.VISIBLE);
    }

    public final void updateSaveButton() {
        // Enabled only when both the trimmed title and the editor HTML are non-empty; e.g. a title
        // of only spaces keeps it disabled.
        binding().buttonPrimary.setEnabled(getTitleText() != null && StringUtils.nullIfEmpty(binding().editor.getHtml()) != null);
    }

    /**
     * Keeps the primary button clear of the RTF toolbar while the editor has focus.
     */
    public final void updateRightMargin() {
        // We calculate right margin of button
        int rightMargin = 0;
        if (binding().editor.hasFocus()) {
            // keyboard == 1 is Configuration.KEYBOARD_NOKEYS; with no hardware keyboard and the
            // soft keyboard not shown, the toolbar does not need room.
            if (!keyboardShown && 1 == getResources().getConfiguration().keyboard) {
                // Do not need margin
            } else {
                View rtfToolbar = binding().layoutTemplatesAndRtf.rtfToolbar;
                // measure(0, 0) uses UNSPECIFIED in both axes, giving the toolbar's natural width
                // even when it has not been laid out.
                rtfToolbar.measure(0, 0);
                rightMargin = rtfToolbar.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.normal_margin);
            }
        }

        // Update margin
        View premiumCard = binding().buttonPrimary.findViewById(R.id.card);
        // The card's own right margin already gives part of the space, so it is subtracted and the
        // result clamped at zero; e.g. toolbar 200 + margin 16 - card 24 = 192, while a card
        // margin of 300 gives 0.
        rightMargin = Math.max(0, rightMargin
                - ((ViewGroup.MarginLayoutParams) premiumCard.getLayoutParams()).rightMargin);
        ViewGroup.MarginLayoutParams petActionButtonParams = (ViewGroup.MarginLayoutParams) binding()
                .buttonPrimary.getLayoutParams();
        // Layout params are set only on a real change, avoiding another layout pass that would
        // fire the layout-change listener from onCreate again.
        if (petActionButtonParams.rightMargin != rightMargin) {
            petActionButtonParams.rightMargin = rightMargin;
            binding().buttonPrimary.setLayoutParams(petActionButtonParams);
        }
    }

    public final String getTitleText() {
        // Trimmed, so a title of only whitespace counts as missing and yields null.
        String title = binding().textTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return null;
        } else {
            return title;
        }
    }

    /*------------------------------------------- Helper methods ------------------------------------------*/

    public final void applyEditsToTemplate() {
        // A blank title and an empty body are stored as null, matching the null checks in
        // saveTemplate and updateSaveButton.
        template = template
                .withTitle(getTitleText())
                .withBody(StringUtils.nullIfEmpty(binding().editor.getHtml()));
    }

    /**
     * Casts the base-class binding field to the type built in createViewBinding.
     */
    public ActivityEditWritingTemplateBinding binding() {
        return (ActivityEditWritingTemplateBinding) binding;
    }
}
