/*
 * Sets up a RecyclerView as a toast stack and returns the adapter it attached, so callers can add
 * and remove items.
 */
package net.syravo.ui.toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ToastRecyclerSetup {

    public static ToastAdapter setup(RecyclerView recyclerView) {
        // User scrolling is turned off, and stack-from-end anchors the items to the bottom, so new
        // toasts appear there and push older ones up.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Items inserted through the adapter's notify calls fade in, and removed items fade out.
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.FadeInAnimator());
        ToastAdapter toastAdapter = new ToastAdapter(recyclerView.getContext());
        recyclerView.setAdapter(toastAdapter);
        return toastAdapter;
    }
}
