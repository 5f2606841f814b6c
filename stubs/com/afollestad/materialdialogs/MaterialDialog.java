// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs). The served 0.9.6.0 AAR needs the
// old android.support libraries, which Maven Central does not serve and which do not mix with AndroidX.
// Written from this app's calls: a plain android.app.Dialog built in code, with only the members used.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog implements View.OnClickListener {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /** One object for all three buttons; Builder.callback routes each button to its method. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public interface ListCallbackSingleChoice {
        /** Returns true to accept the selection. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected final Builder builder;
    private final LinearLayout root;
    private TextView titleView;
    private TextView contentView;
    private View customView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CheckBox promptCheckBox;
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        Context context = builder.context;
        int pad = dp(24);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, pad, 0, dp(8));
        if (builder.backgroundColor != 0) {
            root.setBackgroundColor(builder.backgroundColor);
        }

        if (builder.title != null || builder.icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(pad, 0, pad, dp(12));
            if (builder.icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(builder.icon);
                iconView.setPadding(0, 0, dp(16), 0);
                titleRow.addView(iconView);
            }
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setText(builder.title);
            titleRow.addView(titleView);
            root.addView(titleRow);
        }

        if (builder.content != null) {
            contentView = new TextView(context);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setPadding(pad, 0, pad, dp(12));
            contentView.setText(builder.content);
            root.addView(contentView);
        }

        if (builder.progress) {
            progressBar = new ProgressBar(context, null, builder.progressIndeterminate
                    ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.progressIndeterminate);
            if (!builder.progressIndeterminate) {
                progressBar.setMax(builder.progressMax);
            }
            progressBar.setPadding(pad, 0, pad, dp(12));
            root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.items != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new ItemAdapter());
            root.addView(recyclerView, weighted());
        } else if (builder.adapter != null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.layoutManager != null ? builder.layoutManager
                    : new LinearLayoutManager(context));
            recyclerView.setAdapter(builder.adapter);
            root.addView(recyclerView, weighted());
        }

        if (builder.customViewRes != 0 || builder.customView != null) {
            ViewGroup holder = builder.wrapCustomViewInScroll ? new ScrollView(context) : new FrameLayout(context);
            customView = builder.customView != null ? builder.customView
                    : LayoutInflater.from(context).inflate(builder.customViewRes, holder, false);
            holder.addView(customView);
            root.addView(holder, weighted());
        }

        if (builder.promptText != null) {
            promptCheckBox = new CheckBox(context);
            promptCheckBox.setText(builder.promptText);
            promptCheckBox.setChecked(builder.promptChecked);
            promptCheckBox.setOnCheckedChangeListener(builder.promptListener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, 0, pad, 0);
            root.addView(promptCheckBox, lp);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttons.setPadding(dp(8), dp(4), dp(8), 0);
        neutralButton = button(builder.neutralText, DialogAction.NEUTRAL, builder.neutralColor);
        View spacer = new View(context);
        negativeButton = button(builder.negativeText, DialogAction.NEGATIVE, builder.negativeColor);
        positiveButton = button(builder.positiveText, DialogAction.POSITIVE, builder.positiveColor);
        buttons.addView(neutralButton);
        buttons.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);

        setContentView(root);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
        if (builder.showListener != null) {
            setOnShowListener(builder.showListener);
        }
        if (builder.keyListener != null) {
            setOnKeyListener(builder.keyListener);
        }
    }

    private LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Button button(CharSequence text, DialogAction action, int color) {
        Button button = new Button(builder.context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTag(action);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive
                : action == DialogAction.NEGATIVE ? builder.onNegative : builder.onNeutral;
        if (action == DialogAction.POSITIVE && builder.singleChoiceCallback != null
                && !builder.alwaysCallSingleChoiceCallback) {
            notifySingleChoice(null);
        }
        if (callback != null) {
            callback.onClick(this, action);
        }
        if (builder.onAny != null) {
            builder.onAny.onClick(this, action);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private boolean notifySingleChoice(View view) {
        CharSequence text = selectedIndex >= 0 && selectedIndex < builder.items.size()
                ? builder.items.get(selectedIndex) : null;
        return builder.singleChoiceCallback.onSelection(this, view, selectedIndex, text);
    }

    private void onItemClick(View view, int position) {
        if (builder.listCallback != null) {
            if (builder.autoDismiss) {
                dismiss();
            }
            builder.listCallback.onSelection(this, view, position, builder.items.get(position));
        } else if (builder.singleChoiceCallback != null) {
            int old = selectedIndex;
            selectedIndex = position;
            boolean accepted = builder.alwaysCallSingleChoiceCallback || builder.positiveText == null
                    ? notifySingleChoice(view) : true;
            if (!accepted) {
                selectedIndex = old;
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            if (accepted && builder.autoDismiss && builder.positiveText == null) {
                dismiss();
            }
        } else if (builder.autoDismiss) {
            dismiss();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = builder.singleChoiceCallback != null ? new RadioButton(parent.getContext())
                    : new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setPadding(dp(24), dp(12), dp(24), dp(12));
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(builder.items.get(position));
            if (view instanceof RadioButton) {
                ((RadioButton) view).setChecked(position == selectedIndex);
            }
            view.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return builder.items.size();
        }
    }

    public final Builder getBuilder() {
        return builder;
    }

    public final View getCustomView() {
        return customView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getContentView() {
        return contentView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final Button getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton
                : which == DialogAction.NEGATIVE ? negativeButton : neutralButton;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public final void setContent(CharSequence content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public boolean isPromptCheckBoxChecked() {
        return promptCheckBox != null && promptCheckBox.isChecked();
    }

    public final int getCurrentProgress() {
        return progressBar == null ? -1 : progressBar.getProgress();
    }

    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public final void incrementProgress(int by) {
        setProgress(getCurrentProgress() + by);
    }

    public final int getMaxProgress() {
        return progressBar == null ? -1 : progressBar.getMax();
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected Drawable icon;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected int positiveColor;
        protected int negativeColor;
        protected int neutralColor;
        protected int backgroundColor;
        /**
         * widgetColor is stored here but nothing in this stub reads it, unlike material-dialogs,
         * which tints the dialog's checkboxes, radio buttons and progress bar with it.
         */
        protected int widgetColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected SingleButtonCallback onNeutral;
        protected SingleButtonCallback onAny;
        protected List<CharSequence> items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice singleChoiceCallback;
        protected boolean alwaysCallSingleChoiceCallback;
        protected int selectedIndex = -1;
        protected RecyclerView.Adapter<?> adapter;
        protected RecyclerView.LayoutManager layoutManager;
        protected int customViewRes;
        protected View customView;
        protected boolean wrapCustomViewInScroll;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected boolean progress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        protected CharSequence promptText;
        protected boolean promptChecked;
        protected CompoundButton.OnCheckedChangeListener promptListener;
        protected DialogInterface.OnCancelListener cancelListener;
        protected DialogInterface.OnDismissListener dismissListener;
        protected DialogInterface.OnShowListener showListener;
        protected DialogInterface.OnKeyListener keyListener;
        /**
         * The theme is kept but never applied in this stub, unlike material-dialogs, where
         * Theme.LIGHT or Theme.DARK selects the dialog's colors.
         */
        protected Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder iconRes(int iconRes) {
            return icon(ContextCompat.getDrawable(context, iconRes));
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder positiveText(int res) {
            return res == 0 ? this : positiveText(context.getText(res));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int res) {
            return res == 0 ? this : negativeText(context.getText(res));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(int res) {
            return res == 0 ? this : neutralText(context.getText(res));
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            return neutralColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            return backgroundColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            onPositive = (dialog, which) -> callback.onPositive(dialog);
            onNegative = (dialog, which) -> callback.onNegative(dialog);
            onNeutral = (dialog, which) -> callback.onNeutral(dialog);
            return this;
        }

        public Builder items(Collection collection) {
            List<CharSequence> list = new ArrayList<>();
            for (Object o : collection) {
                list.add(o.toString());
            }
            this.items = list;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        public Builder items(int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            this.singleChoiceCallback = null;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            this.listCallback = null;
            return this;
        }

        public Builder alwaysCallSingleChoiceCallback() {
            this.alwaysCallSingleChoiceCallback = true;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.customView = null;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.customViewRes = 0;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder checkBoxPrompt(CharSequence prompt, boolean initiallyChecked,
                                      CompoundButton.OnCheckedChangeListener checkListener) {
            this.promptText = prompt;
            this.promptChecked = initiallyChecked;
            this.promptListener = checkListener;
            return this;
        }

        public Builder checkBoxPromptRes(int prompt, boolean initiallyChecked,
                                         CompoundButton.OnCheckedChangeListener checkListener) {
            return checkBoxPrompt(context.getText(prompt), initiallyChecked, checkListener);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder keyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
