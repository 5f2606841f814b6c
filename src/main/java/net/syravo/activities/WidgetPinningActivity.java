/*
 * Presents five home-screen widget previews (two mood-picker sizes, a current-mood widget and two
 * goals sizes) and lets the user ask the launcher to pin one of them. createViewBinding inflates
 * the layout and binds the header and the five item rows. onCreate calls initContentView before it
 * touches binding, then fills each row with a size label, a preview drawable and a click listener.
 * requestWidgetPinning passes a widget provider class to AppWidgetManager and records an analytics
 * event for the request.
 */
package net.syravo.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.Analytics;
import androidx.viewbinding.ViewBinding;
import unnamed.WidgetPinClickListener;
import unnamed.WidgetPinningBinding;
import unnamed.BaseActivity;
import unnamed.Logger;
import unnamed.ViewErrorLogger;
import unnamed.ItemBinding;
import unnamed.PendingIntents;
import unnamed.DrawableUtils;
import unnamed.BackClickListener;
import unnamed.ViewFinder;

public class WidgetPinningActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public WidgetPinningActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "WidgetPinningActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent and left unattached, so the root is returned on its own; it is
        // cast to LinearLayout when the binding is built, so the layout's root element has to be
        // one.
        View view = getLayoutInflater().inflate(R.layout.widget_pinning_activity, null, false);
        // id always holds the ID of the view currently being looked up, so a failed lookup reports
        // that view; e.g. if the header is found but item_current_mood is not, id is
        // R.id.item_current_mood when the chain falls through.
        int id = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.item_current_mood;
            View currentMoodView = ViewFinder.findChildViewById(view, R.id.item_current_mood);
            if (currentMoodView != null) {
                ItemBinding currentMood = ItemBinding.bind(currentMoodView);
                id = R.id.item_how_are_you_big;
                View howAreYouBigView = ViewFinder.findChildViewById(view, R.id.item_how_are_you_big);
                if (howAreYouBigView != null) {
                    ItemBinding howAreYouBig = ItemBinding.bind(howAreYouBigView);
                    id = R.id.item_how_are_you_small;
                    View howAreYouSmallView = ViewFinder.findChildViewById(view, R.id.item_how_are_you_small);
                    if (howAreYouSmallView != null) {
                        ItemBinding howAreYouSmall = ItemBinding.bind(howAreYouSmallView);
                        id = R.id.item_todays_goals_big;
                        View todaysGoalsBigView = ViewFinder.findChildViewById(view, R.id.item_todays_goals_big);
                        if (todaysGoalsBigView != null) {
                            ItemBinding todaysGoalsBig = ItemBinding.bind(todaysGoalsBigView);
                            id = R.id.item_todays_goals_small;
                            View todaysGoalsSmallView = ViewFinder.findChildViewById(view, R.id.item_todays_goals_small);
                            if (todaysGoalsSmallView != null) {
                                ItemBinding todaysGoalsSmall = ItemBinding.bind(todaysGoalsSmallView);
                                // Reached only when all six child views exist; each of the five
                                // item rows is wrapped in its own ItemBinding.
                                return new WidgetPinningBinding((LinearLayout) view, header, currentMood, howAreYouBig,
                                        howAreYouSmall, todaysGoalsBig, todaysGoalsSmall);
                            }
                        }
                    }
                }
            }
        }
        // Every missing-view case ends here: the resource name of the missing ID is reported and
        // null is returned instead of a binding.
        ViewErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the binding casts below. Each row then gets a label from
        // formatMultiplier, its preview drawable and a WidgetPinClickListener with a different
        // integer (0 to 4). Labels are "2×2" for the small mood picker, current mood and small
        // goals rows, and "4×2" for the two big ones.
        initContentView();

        // Header
        ((WidgetPinningBinding) binding).header.setBackClickListener(new BackClickListener(25, this));

        // Widgets
        ((TextView) ((WidgetPinningBinding) binding).howAreYouSmall.label).setText(formatMultiplier(2));
        ((ImageView) ((WidgetPinningBinding) binding).howAreYouSmall.image).setImageDrawable(DrawableUtils.getDrawable(R.drawable.widget_mood_picker_small, this));
        ((ImageView) ((WidgetPinningBinding) binding).howAreYouSmall.image).setOnClickListener(new WidgetPinClickListener(this, 0));

        ((TextView) ((WidgetPinningBinding) binding).howAreYouBig.label).setText(formatMultiplier(4));
        ((ImageView) ((WidgetPinningBinding) binding).howAreYouBig.image).setImageDrawable(DrawableUtils.getDrawable(R.drawable.widget_mood_picker_big, this));
        ((ImageView) ((WidgetPinningBinding) binding).howAreYouBig.image).setOnClickListener(new WidgetPinClickListener(this, 1));

        ((TextView) ((WidgetPinningBinding) binding).currentMood.label).setText(formatMultiplier(2));
        ((ImageView) ((WidgetPinningBinding) binding).currentMood.image).setImageDrawable(DrawableUtils.getDrawable(R.drawable.widget_current_mood, this));
        ((ImageView) ((WidgetPinningBinding) binding).currentMood.image).setOnClickListener(new WidgetPinClickListener(this, 2));

        ((TextView) ((WidgetPinningBinding) binding).todaysGoalsSmall.label).setText(formatMultiplier(2));
        ((ImageView) ((WidgetPinningBinding) binding).todaysGoalsSmall.image).setImageDrawable(DrawableUtils.getDrawable(R.drawable.widget_todays_goals_small, this));
        ((ImageView) ((WidgetPinningBinding) binding).todaysGoalsSmall.image).setOnClickListener(new WidgetPinClickListener(this, 3));

        ((TextView) ((WidgetPinningBinding) binding).todaysGoalsBig.label).setText(formatMultiplier(4));
        ((ImageView) ((WidgetPinningBinding) binding).todaysGoalsBig.image).setImageDrawable(DrawableUtils.getDrawable(R.drawable.widget_todays_goals_big, this));
        ((ImageView) ((WidgetPinningBinding) binding).todaysGoalsBig.image).setOnClickListener(new WidgetPinClickListener(this, 4));
    }

    /**
     * Asks the system to pin the widget whose provider class is cls. The ComponentName identifies
     * the provider, and the PendingIntent is a broadcast to that same class, which the system
     * sends back once the widget is pinned. source is used only in the analytics event.
     */
    public final void requestWidgetPinning(Class cls, String source) {
        AppWidgetManager mAppWidgetManager = (AppWidgetManager) getSystemService(Context.APPWIDGET_SERVICE);

        // When the current launcher cannot pin widgets, this is false; nothing is requested and
        // only a log line is written.
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            // Empty extras: no options are sent with the pin request.
            Bundle extras = new Bundle();
            ComponentName componentName = new ComponentName(this, cls);
            Intent pinnedWidgetCallbackIntent = new Intent(this, cls);

            // Request code 0; the broadcast is addressed to cls itself, so the provider is the one
            // that receives the success callback.
            PendingIntent successCallback = PendingIntents.getBroadcast(this, 0, pinnedWidgetCallbackIntent, 0);
            mAppWidgetManager.requestPinAppWidget(componentName, extras, successCallback);

            // Track
            Bundle params = new Bundle();
            // The event is recorded when the request is made, not when pinning completes, so it
            // also counts requests the user later cancels in the system dialog.
            params.putString("source_2", source);
            Analytics.logEvent(params, "widget_pinning_requested");
        } else {
            Logger.log("App widget pinning is not supported. Should not happen!");
        }
    }

    /**
     * Appends "×2" to size, e.g. formatMultiplier(4) returns "4×2". size is not checked, so 0
     * gives "0×2".
     */
    public static String formatMultiplier(int size) {
        return size + "×2";
    }
}
