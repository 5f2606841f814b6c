package unnamed;

import net.syravo.views.reminder.RtfItem;

/** What a rich-text toolbar tells its screen. */
public interface RtfEditorListener {

    void onSaveClicked();

    void onRtfItemChanged(RtfItem rtfItem);

    void onIgnoreFocusLossChanged(boolean ignoreFocusLoss);

    void onInvalidAction();

    void onUnexpectedEvent();
}
