package unnamed;

/**
 * One requirement of an app banner (AppBannerType holds two per banner), picked by its index.
 */
public class IndexedLambda {

    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }
}
