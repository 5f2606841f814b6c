/*
 * Wires a collapsing header in one of two ways. The three-argument form only hooks the back arrow
 * of the app bar passed second to the listener passed third. The nine-argument form builds a full
 * CollapsingHeaderController. attachBack turns the listener, whichever of three callback kinds it
 * is, into one click handler that the stable arrow and the pinned HeaderView share, and
 * setHeaderImage later swaps the header picture for one loaded from a file.
 */
package unnamed;

public class CollapsingHeaderHelper {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;
    public Object arg7;
    public Object arg8;
    /** The nine-argument form's header. */
    public CollapsingHeaderController controller;

    public CollapsingHeaderHelper(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // Only arg1 is used, as the app bar; because no title is passed, the HeaderView keeps the
        // title it already has.
        attachBack((android.view.View) arg1, arg2, null);
    }

    public CollapsingHeaderHelper(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        // The same header as CollapsingHeaderController's (picture, back arrow, title, collapsed and expanded views).
        controller = new CollapsingHeaderController((com.google.android.material.appbar.AppBarLayout) arg0, arg1, arg2, (Integer) arg3,
                (Integer) arg4, arg5, (Integer) arg6, (Integer) arg7, (android.view.View[]) arg8);
    }

    /** The header's back arrow (icon_arrow_stable and the HeaderView's) runs the screen's back listener; a title goes to the HeaderView. */
    public static void attachBack(android.view.View appBar, Object listener, Object title) {
        // The listener is checked as a back-click listener first, then as a click listener, then
        // as a Runnable; any other value, including null, makes the arrow do nothing.
        android.view.View.OnClickListener back = view -> {
            if (listener instanceof net.syravo.views.custom.HeaderView.OnBackClickListener) {
                ((net.syravo.views.custom.HeaderView.OnBackClickListener) listener).onBackClick();
            } else if (listener instanceof android.view.View.OnClickListener) {
                ((android.view.View.OnClickListener) listener).onClick(view);
            } else if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        };
        // A null app bar skips all wiring; each of the two views is hooked only if it is found.
        if (appBar == null) {
            return;
        }
        android.view.View arrow = appBar.findViewById(net.syravo.R.id.icon_arrow_stable);
        if (arrow != null) {
            arrow.setOnClickListener(back);
        }
        android.view.View header = appBar.findViewById(net.syravo.R.id.header_disappearing);
        if (header instanceof net.syravo.views.custom.HeaderView) {
            ((net.syravo.views.custom.HeaderView) header).setBackClickListener(() -> back.onClick(header));
            if (title instanceof String) {
                ((net.syravo.views.custom.HeaderView) header).setTitle((String) title);
            }
        }
    }

    /** Shows the photo file in the header's image_header (its first argument is the app bar); no file hides it. */
    public void setHeaderImage(Object arg0) {
        // This works only when the first constructor argument is a View, as the app bar is in the
        // nine-argument form; otherwise the call does nothing.
        if (!(this.arg0 instanceof android.view.View)) {
            return;
        }
        android.view.View image = ((android.view.View) this.arg0).findViewById(net.syravo.R.id.image_header);
        if (image instanceof android.widget.ImageView) {
            // If the argument is not a File, or decodeFile cannot decode it and returns null, the
            // image is cleared and set INVISIBLE, so it still takes up its space in the layout.
            android.graphics.Bitmap bitmap = arg0 instanceof java.io.File
                    ? android.graphics.BitmapFactory.decodeFile(((java.io.File) arg0).getPath()) : null;
            ((android.widget.ImageView) image).setImageBitmap(bitmap);
            image.setVisibility(bitmap != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
}
