/*
 * One entry of a colour row; it starts selected only when its second argument is Boolean.TRUE.
 */
package unnamed;

public class ColorItem {
    public Object arg0;
    public Object arg1;

    public ColorItem(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.selected = Boolean.TRUE.equals(arg1);
    }
    public Object model;
    public boolean selected;
}
