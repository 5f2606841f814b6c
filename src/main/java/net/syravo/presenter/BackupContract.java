package net.syravo.presenter;

import android.content.Context;

import net.syravo.views.popups.PopupAdapter;
import net.syravo.views.popups.PopupItem;

/**
 * Popup operations. showPending needs a Context.
 */
public interface BackupContract {

    void clear();

    void show(PopupItem item);

    void attach(PopupAdapter adapter);

    void showPending(Context context);

}
