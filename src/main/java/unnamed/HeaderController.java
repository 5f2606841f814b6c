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
        // The same header as CollapsingHeaderController's, which attaches the back arrow and title and
        // shows the toolbar's header (header_disappearing) once the header has collapsed past the
        // animation threshold (arg4); until then the stable arrow over the picture stands for it. The
        // collapsed bar takes the backgroundColor the screen sets on this controller, so that it
        // covers the picture's own title.
        new CollapsingHeaderController((com.google.android.material.appbar.AppBarLayout) arg0,
                arg1, arg2, (Integer) arg3, (Integer) arg4, arg5, (Integer) arg6, (Integer) arg7, (android.view.View[]) arg8) {
            @Override
            public int getBackgroundColor() {
                return HeaderController.this.backgroundColor instanceof Integer ? (Integer) HeaderController.this.backgroundColor : super.getBackgroundColor();
            }
        };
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

    /** Hides the bound section (the holiday offer's header without an offer). */
    public <R> R hide() {
        if (viewBinding instanceof androidx.viewbinding.ViewBinding) {
            ((androidx.viewbinding.ViewBinding) viewBinding).getRoot().setVisibility(android.view.View.GONE);
        }
        return null;
    }

    public void setData(Object arg0) {
        this.data = arg0;
    }

    /** Shows the bound section; the holiday offer's header shows its title with it. */
    public void show() {
        ((androidx.viewbinding.ViewBinding) viewBinding).getRoot().setVisibility(android.view.View.VISIBLE);
        if (viewBinding instanceof HeaderHolidayBinding) {
            ((HeaderHolidayBinding) viewBinding).textTitle.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void setShadowData(Object arg0) {
    }

    public void bind(SecurityBinding security) {
        this.viewBinding = security;
    }
}
