package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Controls one part of a screen through its view binding: shows and hides it and keeps the state
 * or value it was last given.
 */
public class BaseController {
    public Object binding;
    public Object value;
    public Object state;

    /** The root view of the binding, or null before it is bound. */
    public View getRoot() {
        return binding instanceof ViewBinding ? ((ViewBinding) binding).getRoot() : null;
    }

    public Context getContext() {
        return getRoot().getContext();
    }

    public String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    public void show() {
        getRoot().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getRoot().setVisibility(View.GONE);
    }

    public void update(Object value) {
        this.value = value;
    }

    public void setState(Object state) {
        this.state = state;
    }
}
