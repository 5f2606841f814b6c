package unnamed;

import android.app.Activity;

/**
 * One tick of a special-offer screen's countdown, keyed by action (10: the offer header): the
 * screen redraws its countdown and the next tick follows a second later while the screen lives.
 */
public class CountdownTask implements Runnable {
    public final int action;
    public final SpecialOfferContract screen;

    public CountdownTask(int action, SpecialOfferContract screen) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.updateCountdownText();
        if (screen instanceof Activity && !((Activity) screen).isFinishing()) {
            ((Activity) screen).getWindow().getDecorView().postDelayed(this, 1000L);
        }
    }
}
