/*
 * Shows an empty-state block of title, description, icon and emoji, inflated from one layout. Each
 * setter shows its view for a non-empty value and hides it with GONE otherwise. init feeds the XML
 * attributes through the same setters. Tapping the icon or the emoji plays a pulse animation on
 * that view.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import net.syravo.R;
import net.syravo.binding.TitleEmojiBinding;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class EmptyPlaceholderView extends LinearLayout {

    private TitleEmojiBinding binding;

    public EmptyPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The indices are positions in R.styleable.EmptyPlaceholderView. Absent attributes give null
     * strings or id 0, which hide the matching views.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_empty_placeholder, this);
        binding = TitleEmojiBinding.bind(this);

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyPlaceholderView, 0, 0);
            try {
                setTitle(ta.getString(3));
                setDescription(ta.getString(0));
                setIcon(ta.getResourceId(2, 0));
                setEmoji(ta.getString(1));
            } finally {
                ta.recycle();
            }
        }

        // The icon listener is set once here, and only if the layout has an icon view.
        if (binding.icon != null) {
            binding.icon.setOnClickListener(this::onIconClick);
        }
    }

    private void onIconClick(View v) {
        ViewUtils.pulse(binding.icon);
    }

    private void onEmojiClick(View v) {
        ViewUtils.pulse(binding.emoji);
    }

    public void setTitle(int stringRes) {
        // Needs a valid string resource id. The text then goes through the String setter, so an
        // empty string hides the title.
        setTitle(getContext().getString(stringRes));
    }

    public void setDescription(int descriptionRes) {
        // Needs a valid string resource id; an empty resolved string hides the description.
        setDescription(getContext().getString(descriptionRes));
    }

    public void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            binding.description.setVisibility(GONE);
        } else {
            binding.description.setVisibility(VISIBLE);
            binding.description.setText(description);
        }
    }

    public void setEmoji(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            binding.emoji.setVisibility(GONE);
        } else {
            binding.emoji.setVisibility(VISIBLE);
            binding.emoji.setText(emoji);
            // The emoji listener is attached only once an emoji is shown, and each call replaces
            // it with the same listener.
            binding.emoji.setOnClickListener(this::onEmojiClick);
        }
    }

    public void setIcon(@DrawableRes int iconRes) {
        // Icon view may be missing from the layout
        if (binding.icon != null) {
            if (iconRes != 0) {
                // The drawable is set before the view is made visible. A 0 id hides the view
                // without clearing its image.
                binding.icon.setImageDrawable(ResourceUtils.getDrawable(getContext(), iconRes));
                binding.icon.setVisibility(VISIBLE);
            } else {
                binding.icon.setVisibility(GONE);
            }
        }
    }

    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.title.setVisibility(GONE);
        } else {
            binding.title.setVisibility(VISIBLE);
            binding.title.setText(text);
        }
    }
}
