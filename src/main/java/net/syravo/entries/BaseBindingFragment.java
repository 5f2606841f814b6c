package net.syravo.entries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import net.syravo.util.AppLogger;

/**
 * Base fragment that holds a binding from createBinding and clears it in onDestroyView.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    protected T binding;

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView(), so hasBinding returns false from then on.
        binding = null;
        super.onDestroyView();
    }

    public boolean hasBinding() {
        return binding != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A screen visit is logged only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AppLogger.logScreenVisit(this.getClass());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before returning its root, so subclasses can use binding once onCreateView has run.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);
}
