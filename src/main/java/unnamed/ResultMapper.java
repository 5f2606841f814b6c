/*
 * Holds the one object it is built with in arg0.
 */
package unnamed;

public class ResultMapper {
    public Object arg0;

    public ResultMapper(Object arg0) {
        this.arg0 = arg0;
    }

}
