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

    public CollapsingHeaderHelper(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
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
    }

    /** Shows the photo file in the header's image_header (its first argument is the app bar); no file hides it. */
    public void setHeaderImage(Object arg0) {
        if (!(this.arg0 instanceof android.view.View)) {
            return;
        }
        android.view.View image = ((android.view.View) this.arg0).findViewById(net.syravo.R.id.image_header);
        if (image instanceof android.widget.ImageView) {
            android.graphics.Bitmap bitmap = arg0 instanceof java.io.File
                    ? android.graphics.BitmapFactory.decodeFile(((java.io.File) arg0).getPath()) : null;
            ((android.widget.ImageView) image).setImageBitmap(bitmap);
            image.setVisibility(bitmap != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
}
