package net.syravo.entries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.u.a;

import net.syravo.util.AppLogger;

/**
 * Base fragment that holds a binding from createBinding and clears it in B2.
 */
public abstract class BaseBindingFragment<T extends a> extends Fragment {

    protected T binding;

    @Override
    public void B2() {
        // Cleared before super.B2(), so hasBinding returns false from then on.
        binding = null;
        super.B2();
    }

    public boolean hasBinding() {
        return binding != null;
    }

    @Override
    public void p4(boolean isVisibleToUser) {
        super.p4(isVisibleToUser);

        // A screen visit is logged only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AppLogger.logScreenVisit(this.getClass());
        }
    }

    @Override
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before returning its root, so subclasses can use binding once v2 has run.
        binding = createBinding(inflater, container);
        return binding.a();
    }

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);
}
