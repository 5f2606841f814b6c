/*
 * Lets a fragment tell its host activity to go back or forward, through a NavigationListener taken
 * from the context it attaches to. Calls made while detached, or with a context that does not
 * implement the interface, are only logged.
 */
package net.syravo.entries;

import android.content.Context;

import androidx.fragment.app.Fragment;

import net.syravo.util.AppLogger;

public abstract class NavigationFragment extends Fragment {

    /**
     * Set from the context in onAttach and cleared in onDetach. Outside that span, navigateBack and
     * navigateNext only log an error.
     */
    private NavigationListener navigationListener;

    /**
     * Fragment inflates this layout id as the fragment's view.
     */
    public NavigationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected final void navigateBack() {
        if (navigationListener != null) {
            navigationListener.onBack();
        } else {
            AppLogger.logErrorMessage("Navigation listener is not attached!");
        }
    }

    protected final void navigateNext() {
        if (navigationListener != null) {
            navigationListener.onNext();
        } else {
            AppLogger.logErrorMessage("Navigation listener is not attached!");
        }
    }

    @Override
    public void onDetach() {
        this.navigationListener = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Check if we can attach
        if (context instanceof NavigationListener) {
            this.navigationListener = (NavigationListener) context;
        } else {
            AppLogger.logErrorMessage("Context is not a navigation listener!");
        }
    }

    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    public interface NavigationListener {

        void onNext();

        void onBack();
    }
}
