package unnamed;

public class IndexedSupplier {
    public Object arg0;

    public IndexedSupplier(Object arg0) {
        this.arg0 = arg0;
    }

}
