package unnamed;

/** Told when the observed data changed, so the screen redraws. */
public interface DataObserver {

    void onRefresh();
}
