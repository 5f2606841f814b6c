/*
 * Holds one object and stands as a message and range provider.
 */
package unnamed;

public class IndexedCallback implements PrimaryMessageProvider, SecondaryMessageProvider, RangeProvider {
    public Object arg0;

    public IndexedCallback(Object arg0) {
        this.arg0 = arg0;
    }

}
