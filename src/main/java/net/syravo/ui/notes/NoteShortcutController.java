package net.syravo.ui.notes;

import android.graphics.Rect;
import android.view.View;

import net.syravo.views.common.ScrollViewWithScrollListener;

/**
 * The shortcut bar of the entry screen: while the note box is scrolled out of sight, the bar is
 * shown, and a tap on its note item scrolls to the note.
 */
public class NoteShortcutController {

    private final ScrollViewWithScrollListener scrollView;
    private final View shortcutBar;
    private final View noteLayout;

    public NoteShortcutController(ScrollViewWithScrollListener scrollView, View shortcutBar, View noteItem, View noteLayout) {
        this.scrollView = scrollView;
        this.shortcutBar = shortcutBar;
        this.noteLayout = noteLayout;
        noteItem.setOnClickListener(v -> scrollView.smoothScrollTo(0, noteLayout.getTop()));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateShortcutBarVisibility);
    }

    public void refresh() {
        updateShortcutBarVisibility();
    }

    public void updateShortcutBarVisibility() {
        Rect visible = new Rect();
        scrollView.getHitRect(visible);
        boolean noteShown = noteLayout.getLocalVisibleRect(visible);
        shortcutBar.setVisibility(noteShown ? View.GONE : View.VISIBLE);
    }
}
