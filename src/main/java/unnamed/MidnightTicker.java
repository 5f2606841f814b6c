package unnamed;

/**
 * The periodic tick that tells the time listeners to check for a new day (MidnightTickerImpl), first
 * set at startup.
 */
public interface MidnightTicker extends net.syravo.presenter.BaseView {
}
