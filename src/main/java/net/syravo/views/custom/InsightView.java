/*
 * Compound view that inflates its layout into itself, binds the emoji and text TextViews, and
 * styles itself as a centred horizontal row with padding and a background; the setters write
 * through the binding.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.views.common.Emoji;

import unnamed.ViewFinder;
import unnamed.DrawableUtils;
import unnamed.EmojiFormatter;
import unnamed.ErrorReporter;
import unnamed.InsightViewBinding;
import unnamed.ScreenUtils;

public class InsightView extends LinearLayout {

    public final InsightViewBinding binding;

    public InsightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_insight, this);
        // Tracks which lookup fails: it names emoji until that view is found, then text, so the
        // error names the first absent view.
        int missingViewId = R.id.emoji;
        TextView emojiView = (TextView) ViewFinder.findChildViewById(this, R.id.emoji);
        if (emojiView != null) {
            missingViewId = R.id.text;
            TextView textView = (TextView) ViewFinder.findChildViewById(this, R.id.text);
            if (textView != null) {
                binding = new InsightViewBinding(this, emojiView, textView, 21);

                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER);

                int horizontalPadding = ScreenUtils.dpToPx(14, context);
                int topPadding = ScreenUtils.dpToPx(12, context);
                int bottomPadding = ScreenUtils.dpToPx(14, context);
                setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);

                setBackground(DrawableUtils.getDrawable(R.drawable.background_insight, context));
                return;
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingViewId)));
        // throw null raises a NullPointerException, so construction never completes without the
        // final binding.
        throw null;
    }

    public void setEmoji(Emoji emoji) {
        TextView emojiTextView = (TextView) binding.emojiView;
        // The emoji's toString result is formatted before display.
        emojiTextView.setText(EmojiFormatter.format(emoji.toString()));
    }

    public void setText(CharSequence text) {
        ((TextView) binding.textView).setText(text);
    }

    /**
     * Hides or shows both text views while the layout itself keeps its padding and background.
     */
    public void setContentVisibility(int visibility) {
        ((TextView) binding.textView).setVisibility(visibility);
        ((TextView) binding.emojiView).setVisibility(visibility);
    }
}
