/*
 * Renders a card's view into a bitmap and shares it as a PNG through the platform share sheet. A
 * click on the holder's button schedules shareCard 100 ms later on the handler created with this
 * object, and so on that thread's looper. shareCard draws the view, passes the bitmap to the note
 * module's image saver, and on success starts an ACTION_SEND intent, logs an analytics event and
 * restores the button one second later. Subclasses supply the holder and the analytics name, and a
 * null holder stops a share or a pending button update.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import net.syravo.R;
import net.syravo.model.ShareCardStyle;
import net.syravo.presenter.ImageSaver;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public abstract class ShareableStatsCard {

    // Functionality
    private Handler handler = new Handler();

    /**
     * Returns null on any failure; a view that is not laid out has width or height 0, which makes
     * createBitmap throw. Callers treat null as an error.
     */
    private Bitmap renderCardBitmap() {
        Bitmap image = null;

        try {
            int width = getShareHolder().getView().getWidth();
            int height = getShareHolder().getView().getHeight();

            AppLogger.logDebug("getCardPicture() of size " + width + " x " + height + " pixels");

            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(image);
            getShareHolder().getView().draw(c);
        } catch (Exception ex) {
            AppLogger.logError(ex);
            image = null;
        }

        return image;
    }

    private Context getCardContext() {
        return getShareHolder().getView().getContext();
    }

    private void showShareError() {
        // The toast needs the holder's view for its context, so with no holder both the toast and
        // the button reset are skipped.
        if (getShareHolder() != null) {
            Toast.makeText(
                    getCardContext(),
                    getCardContext().getText(R.string.unknown_issues_try_again_later),
                    Toast.LENGTH_LONG).show();
            resetShareButton();
        }
    }

    private void shareCard() {
        if (getShareHolder() == null) {
            return;
        }

        // Hides the button before drawing; a GONE child is skipped when the parent draws, so it
        // stays out of the image.
        getShareHolder().reset();

        Bitmap bitmapToShare = renderCardBitmap();

        // Bitmap was successfully rendered
        if (bitmapToShare != null) {
            // Marks the share busy (button hidden, wheel shown) until resetShareButton runs after
            // success or error.
            getShareHolder().setClickable(true);

            Modules.getInstance().getNoteModule()
                    .saveImage(
                            getShareHolder().getView().getContext(), bitmapToShare, createShareContent(), new ImageSaver.SaveCallback() {
                        @Override
                        public void onSaveFailed() {
                            showShareError();
                        }

                        @Override
                        public void onSaveSucceeded(Uri dataUri) {
                            // The save completes later, so the holder is checked again here.
                            if (getShareHolder() != null) {
                                try {
                                    // The pause length is five minutes converted to milliseconds,
                                    // which is 300000.
                                    Modules.getInstance().getSettingsModule().pauseFor(TimeUnit.MINUTES.toMillis(5));
                                    startShareIntent(dataUri);
                                    // The reset is scheduled only after the intent has started; if
                                    // starting it throws, showShareError schedules the same reset
                                    // instead.
                                    resetShareButton();
                                    ExtrasBuilder eb = new ExtrasBuilder();
                                    eb.putString("analytics_name", getAnalyticsName());
                                    AppLogger.logEvent(getShareEventName(), eb.getBundle());
                                } catch (Exception ex) {
                                    AppLogger.logError(ex);
                                    showShareError();
                                }
                            }
                        }
                    });
        }

        else {
            // A null bitmap means rendering failed, so the save step is skipped entirely.
            showShareError();
        }
    }

    private void startShareIntent(Uri data) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets startActivity work from a context that may not be an activity, such as the
        // one taken from the card's view.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, data);

        // Let the receiving app read the image
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The MIME type matches the PNG that the saver is given to store.
        share.setType("image/png");

        getCardContext().startActivity(share);
    }

    private void resetShareButton() {
        // Reset the view after 1s again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the share ends and clears the busy state only if the holder
                // still exists.
                if (getShareHolder() != null) {
                    getShareHolder().setClickable(false);
                }
            }
        }, 1000);
    }

    protected ShareCardStyle createShareContent() {
        return new ShareCardStyle();
    }

    public void setupShareButton() {
        // Calls getShareHolder without a null check, so the subclass must already return a holder
        // when this is called.
        getShareHolder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareCard runs 100 ms after the click on the handler's thread rather than inside
                // the click callback itself.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                shareCard();
                            }
                        },
                        100);
            }
        });
    }

    protected abstract String getAnalyticsName();

    protected String getShareEventName() {
        // Default event name; subclasses can override it, and ResultStatsCard also uses it as its
        // analytics name.
        return "share_stats_card_clicked";
    }

    protected abstract CollapsibleView getShareHolder();

}
