package unnamed;

/** A tap on a colour of the colours row goes to the row's ColorSource. */
public class ColorCallback {
    public Object arg0;
    public final ColorsController colors;

    public ColorCallback(Object arg0, ColorsController colors) {
        this.arg0 = arg0;
        this.colors = colors;
    }

    public void onColorClicked(int color) {
        if (colors.listener instanceof ColorSource) {
            ((ColorSource) colors.listener).onColorSelected(color);
        }
    }
}
