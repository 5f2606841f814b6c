package unnamed;

import java.util.List;

import net.syravo.views.custom.HeaderView;

public class Action implements HeaderView.OnBackClickListener {
    public Object arg0;
    public Object arg1;

    public Action(Object arg0) {
        this.arg0 = arg0;
    }

    public Action(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
    }
    public Object params;

    public void applyDefaults() {
    }

    public void applySpread() {
    }

    public <R> R setColors(List arg0) {
        return null;
    }

    public void setRange(float arg0, float arg1) {
    }

    public void setTimeToLive(long arg0) {
    }

    public void applyFadeOut() {
    }
}
