/*
 * Gives typed access to one entry row: a RelativeLayout root holding mood icon and text, date and
 * time texts, note title and text, a flow layout of tags, top and bottom lines, a highlight
 * overlay, a context-menu button and a nested photo section. bind looks up sixteen ids in a fixed
 * order. For the photo section it finds the child view and then delegates to
 * PhotoItemBinding.bind, so photoLayout is itself a binding rather than a view. inflate creates
 * the row from its layout resource, optionally attaches it to the parent, and binds it.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

import net.syravo.R;
import net.syravo.views.custom.ContextMenuButton;
import net.syravo.views.custom.SquareImageView;

public final class EntryListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ContextMenuButton contextMenuButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View highlightOverlay;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView moodText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView noteTitleText;

    @NonNull
    public final LinearLayout notesLayout;

    /**
     * Holds a binding for the photo section rather than a view. The section's own views are
     * reached through this object.
     */
    @NonNull
    public final PhotoItemBinding photoLayout;

    @NonNull
    public final SquareImageView moodIcon;

    @NonNull
    public final FlowLayout tagsContainer;

    @NonNull
    public final TextView timeText;

    /**
     * Argument order differs from the field declaration order. Several parameters share a type,
     * such as the five TextView ones and the three plain View ones. bind passes arguments by
     * position, so swapping two of the same type compiles but wires views to the wrong fields.
     */
    private EntryListItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull FlowLayout tagsContainer,
                                  @NonNull View highlightOverlay,
                                  @NonNull ContextMenuButton contextMenuButton,
                                  @NonNull SquareImageView moodIcon,
                                  @NonNull LinearLayout layoutContent,
                                  @NonNull RelativeLayout layoutIcon,
                                  @NonNull LinearLayout notesLayout,
                                  @NonNull PhotoItemBinding photoLayout,
                                  @NonNull RelativeLayout layoutTexts,
                                  @NonNull View lineBottom,
                                  @NonNull View lineTop,
                                  @NonNull TextView dateText,
                                  @NonNull TextView moodText,
                                  @NonNull TextView noteText,
                                  @NonNull TextView noteTitleText,
                                  @NonNull TextView timeText) {
        this.rootView = rootView;
        this.tagsContainer = tagsContainer;
        this.highlightOverlay = highlightOverlay;
        this.contextMenuButton = contextMenuButton;
        this.moodIcon = moodIcon;
        this.notesLayout = notesLayout;
        this.photoLayout = photoLayout;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.dateText = dateText;
        this.moodText = moodText;
        this.noteText = noteText;
        this.noteTitleText = noteTitleText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sets id before searching, so a failed check reports exactly that view. For
     * example, if text_date is missing, the block exits after eleven successful lookups with id
     * equal to the text_date id.
     */
    @NonNull
    public static EntryListItemBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.container_tags;
            FlowLayout tagsContainer = rootView.findViewById(id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.highlight_overlay;
            View highlightOverlay = rootView.findViewById(id);
            if (highlightOverlay == null) {
                break missingId;
            }

            id = R.id.icon_context_menu;
            // Typed lookups such as this one throw ClassCastException, not the missing-view error,
            // when a view with the id exists but has another class.
            ContextMenuButton contextMenuButton = rootView.findViewById(id);
            if (contextMenuButton == null) {
                break missingId;
            }

            id = R.id.icon_mood;
            SquareImageView moodIcon = rootView.findViewById(id);
            if (moodIcon == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_icon;
            RelativeLayout layoutIcon = rootView.findViewById(id);
            if (layoutIcon == null) {
                break missingId;
            }

            id = R.id.layout_notes;
            LinearLayout notesLayout = rootView.findViewById(id);
            if (notesLayout == null) {
                break missingId;
            }

            id = R.id.layout_photo;
            // Found as a plain View because it is handed on to PhotoItemBinding.bind rather than
            // stored.
            View layoutPhoto = rootView.findViewById(id);
            if (layoutPhoto == null) {
                break missingId;
            }
            // Anything this nested call throws propagates straight out of bind and bypasses the
            // missing-view message below. id still holds the layout_photo value at that point.
            PhotoItemBinding photoLayout = PhotoItemBinding.bind(layoutPhoto);

            id = R.id.layout_texts;
            RelativeLayout layoutTexts = rootView.findViewById(id);
            if (layoutTexts == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = rootView.findViewById(id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.text_mood;
            TextView moodText = rootView.findViewById(id);
            if (moodText == null) {
                break missingId;
            }

            id = R.id.text_note;
            TextView noteText = rootView.findViewById(id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.text_note_title;
            TextView noteTitleText = rootView.findViewById(id);
            if (noteTitleText == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and it is reached only after all sixteen
            // lookups and the nested bind succeed.
            return new EntryListItemBinding((RelativeLayout) rootView, tagsContainer,
                    highlightOverlay, contextMenuButton, moodIcon, layoutContent, layoutIcon,
                    notesLayout, photoLayout, layoutTexts, lineBottom, lineTop, dateText, moodText,
                    noteText, noteTitleText, timeText);
        }
        // getResourceName turns the id of the failed lookup into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EntryListItemBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Inflates with parent but without attaching, so parent can supply layout params.
        // Attaching happens below only on request.
        View root = inflater.inflate(R.layout.list_item_entries_day_entry, parent, false);
        // parent must be non-null when attachToParent is true. bind runs after addView, so a
        // missing view throws with the row already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
