package net.syravo.entries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.u.a;

import net.syravo.util.AppLogger;

public abstract class BaseBindingFragment2<T extends a> extends Fragment {

    /**
     * Non-null only from v2 until B2; async callbacks check hasBinding before touching it.
     */
    protected T binding;

    @Override
    public void B2() {
        this.binding = null;
        super.B2();
    }

    public boolean hasBinding() {
        return binding != null;
    }

    @Override
    public void p4(boolean isVisibleToUser) {
        super.p4(isVisibleToUser);

        if (isVisibleToUser) {
            AppLogger.logScreenVisit(this.getClass());
        }
    }

    @Override
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared again in B2, so the fragment does not keep the views after that.
        binding = createBinding(inflater, container);
        return binding.a();
    }

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);
}
