package unnamed;

public class HeaderController {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;
    public Object arg7;
    public Object arg8;

    public HeaderController(Object arg0) {
        this.arg0 = arg0;
    }

    public HeaderController(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        CollapsingHeaderHelper.attachBack((android.view.View) arg0, arg1, arg2);
        // The toolbar's header (header_disappearing) shows once the header has collapsed past the
        // animation threshold (arg4); until then the stable arrow over the picture stands for it.
        android.view.View header = ((android.view.View) arg0).findViewById(net.syravo.R.id.header_disappearing);
        android.view.View arrow = ((android.view.View) arg0).findViewById(net.syravo.R.id.icon_arrow_stable);
        ((com.google.android.material.appbar.AppBarLayout) arg0).addOnOffsetChangedListener(
                (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
                    boolean collapsed = -offset >= (Integer) arg4;
                    header.setVisibility(collapsed ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
                    arrow.setVisibility(collapsed ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
                });
    }
    public Object secondaryAction;
    public Object coordinatorLayout;
    public Object backgroundColor;
    public android.graphics.drawable.Drawable backgroundDrawable;
    public Object viewBinding;
    public Object data;
    public Object shader;

    public <R> R getContext() {
        return null;
    }

    public <R> R hide() {
        return null;
    }

    public void setData(Object arg0) {
    }

    public void show() {
    }

    public void setShadowData(Object arg0) {
    }

    public void bind(SecurityBinding security) {
        this.viewBinding = security;
    }
}
