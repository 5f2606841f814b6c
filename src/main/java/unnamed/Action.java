/*
 * Serves as a shared callback keyed by its two arguments: a header back listener, a click listener
 * and a step-by-step builder of confetti parameters. The back tap goes to whichever argument is an
 * activity, and the click acts only for the holiday offer pairing. The confetti setters all write
 * into params. applyDefaults must first create params from a ConfettiOptions in arg0, and until
 * then each setter does nothing.
 */
package unnamed;

import java.util.List;

import net.syravo.views.custom.HeaderView;

public class Action implements HeaderView.OnBackClickListener, android.view.View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public Action(Object arg0) {
        this.arg0 = arg0;
    }

    public Action(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        // Checks arg0 before arg1, so when both are activities only arg0 goes back; when neither
        // is an activity, the tap does nothing.
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
    }

    /** 20: the holiday offer's terms block opens the terms of use. */
    @Override
    public void onClick(android.view.View view) {
        // Any other pairing of arguments ignores the click.
        if (Integer.valueOf(20).equals(arg0) && arg1 instanceof net.syravo.activities.PurchaseHolidayOfferActivity) {
            net.syravo.util.LinkOpener.open((android.app.Activity) arg1, net.syravo.model.ExternalLink.TERMS_OF_USE);
        }
    }
    /**
     * Stays null until applyDefaults runs with a ConfettiOptions in arg0; every setter below
     * checks for a ConfettiParams here before writing.
     */
    public Object params;

    /** A confetti configuration (arg0 the ConfettiOptions) starts from the default burst. */
    public void applyDefaults() {
        // The null check keeps a second call from replacing params and losing the values set since
        // the first call.
        if (arg0 instanceof ConfettiOptions && params == null) {
            params = new ConfettiParams((ConfettiOptions) arg0);
        }
    }

    /**
     * Sets both fields together, overwriting any angle or spread stored earlier.
     */
    public void applySpread() {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).angle = 90;
            ((ConfettiParams) params).spread = 360;
        }
    }

    @SuppressWarnings("unchecked")
    public <R> R setColors(List arg0) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).colors = arg0;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public void setShapes(List<ConfettiShape> shapes) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).shapes = shapes;
        }
    }

    public void setSizes(List<ConfettiSize> sizes) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).sizes = sizes;
        }
    }

    /**
     * arg0 goes to speed and arg1 to maxSpeed, so setRange(2f, 5f) gives speed 2 and maxSpeed 5.
     */
    public void setRange(float arg0, float arg1) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).speed = arg0;
            ((ConfettiParams) params).maxSpeed = arg1;
        }
    }

    public void setTimeToLive(long arg0) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).timeToLive = arg0;
        }
    }

    public void applyFadeOut() {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).fadeOut = true;
        }
    }

    public void setPosition(ConfettiEmitterPosition position) {
        if (params instanceof ConfettiParams) {
            ((ConfettiParams) params).position = position;
        }
    }
}
