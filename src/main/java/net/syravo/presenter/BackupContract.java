package net.syravo.presenter;

import android.content.Context;

import net.syravo.ui.toast.ToastAdapter;
import net.syravo.ui.toast.ToastItem;

/**
 * Toast queue operations. init needs a Context.
 */
public interface BackupContract {

    void clearAll();

    void enqueue(ToastItem item);

    void setAdapter(ToastAdapter adapter);

    void init(Context context);

}
