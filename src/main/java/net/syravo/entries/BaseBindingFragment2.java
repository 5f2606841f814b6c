package net.syravo.entries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import net.syravo.util.AppLogger;

public abstract class BaseBindingFragment2<T extends ViewBinding> extends Fragment {

    /**
     * Non-null only from onCreateView until onDestroyView; async callbacks check hasBinding before touching it.
     */
    protected T binding;

    @Override
    public void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    public boolean hasBinding() {
        return binding != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            AppLogger.logScreenVisit(this.getClass());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared again in onDestroyView, so the fragment does not keep the views after that.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    protected abstract T createBinding(LayoutInflater inflater, ViewGroup container);
}
