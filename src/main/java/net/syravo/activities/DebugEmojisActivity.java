/*
 * Shows a debug screen listing each Emoji constant, in declaration order, as a row that pairs the
 * constant's enum name with its formatted text. createViewBinding inflates the activity layout and
 * wraps it only if both required children are present. onCreate installs the content view, hooks
 * the header's back action to finish, and inflates one row per constant into the container. A
 * missing view ID is reported through ErrorReporter instead of being thrown.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.syravo.R;
import net.syravo.views.common.Emoji;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.ActivityDebugEmojisBinding;
import unnamed.BaseActivity;
import unnamed.EmojiFormatter;
import unnamed.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class DebugEmojisActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public DebugEmojisActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugEmojisActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_debug_emojis, null, false);
        // missingId is moved forward just before each lookup, so the report below names the first
        // view that turned out to be absent.
        int missingId = R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(view, R.id.container);
        if (container != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                return new ActivityDebugEmojisBinding((LinearLayout) view, container, header);
            }
        }
        // Reached only when a lookup returned null; the method then yields null instead of a
        // binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();

        ((ActivityDebugEmojisBinding) binding).header.setBackClickListener(() -> finish());

        LayoutInflater inflater = getLayoutInflater();
        for (Emoji emoji : Emoji.values()) {
            ViewGroup container = ((ActivityDebugEmojisBinding) binding).container;
            // Passing the container as parent with attachToRoot false gives the row the
            // container's layout params; the row is then added explicitly on the next line.
            View row = inflater.inflate(R.layout.list_item_debug_emoji_row, container, false);
            container.addView(row);
            // The row is already in the container before its children are checked, so a malformed
            // row stays visible even when its check fails.
            int missingId = R.id.text_emoji;
            TextView textEmoji = (TextView) ViewFinder.findChildViewById(row, R.id.text_emoji);
            if (textEmoji != null) {
                missingId = R.id.text_name;
                TextView textName = (TextView) ViewFinder.findChildViewById(row, R.id.text_name);
                if (textName != null) {
                    LinearLayout rowRoot = (LinearLayout) row;
                    textName.setText(emoji.name());

                    textEmoji.setText(EmojiFormatter.format(emoji.toString()));
                    // continue skips the error report; a failed row check falls through to it and
                    // the break stops adding rows for the remaining constants.
                    continue;
                }
            }
            ErrorReporter.report("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
            break;
        }
    }
}
