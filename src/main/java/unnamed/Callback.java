/*
 * Holds two untyped public values set by the constructor.
 */
package unnamed;

public class Callback {
    public Object arg0;
    public Object arg1;

    public Callback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
