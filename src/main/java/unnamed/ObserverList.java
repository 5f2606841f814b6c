package unnamed;

import android.view.View;

public class ObserverList {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public ObserverList(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        // (screen, callback): the screen hosts it; a releasable callback is let go on destroy.
        this.host = arg0;
        this.resource = arg1 instanceof ReleasableResource ? arg1 : null;
    }

    public ObserverList(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    public Object card;
    public Object icon;
    public Object title;
    public Object resource;
    public Object host;

    /** Views of one challenge card (layout challenge_card_goals): the card, its icon and title. */
    @SuppressWarnings("unchecked")
    public static <R> R bind(View arg0) {
        ObserverList views = new ObserverList(arg0, null);
        views.card = arg0;
        views.icon = arg0.findViewById(net.syravo.R.id.icon);
        views.title = arg0.findViewById(net.syravo.R.id.title);
        return (R) views;
    }

    public void stop() {
    }
}
