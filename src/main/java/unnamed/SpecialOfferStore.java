package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.specialoffer.Offer;

/**
 * The running special offer as the older special-offer screen reads it, kept by the app's
 * special-offer module; the screens showing it listen to it.
 */
public class SpecialOfferStore implements OfferStore {

    private static final SpecialOfferStore INSTANCE = new SpecialOfferStore();

    public final Set<Object> listeners = new LinkedHashSet<>();
    /** The running offer, read when the store is asked whether one is active. */
    public SpecialOffer activeOffer;

    public static SpecialOfferStore getInstance() {
        return INSTANCE;
    }

    private BackupManager offers() {
        return Modules.getInstance().getTagModule();
    }

    public boolean isOfferActive() {
        boolean running = offers().hasRunningOffer();
        Offer current = running ? offers().getCurrentOffer() : null;
        activeOffer = current != null ? SpecialOffer.forCode(current.getPosition()) : null;
        return running;
    }

    public boolean isOfferStarted() {
        return offers().hasRunningOffer();
    }

    public void startOffer(SpecialOffer offer) {
        offers().startOffer(offer.offer);
        activeOffer = offer;
    }

    /** Milliseconds left of the running offer (negative in its last moments, -1 without one). */
    public long getTimeLeft() {
        return offers().getRemainingTimeMillis();
    }

    public long getRemainingTime() {
        return getTimeLeft();
    }
}
