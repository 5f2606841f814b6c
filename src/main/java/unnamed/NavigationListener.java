package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.syravo.activities.GoalSelectTagActivity;
import net.syravo.views.custom.HeaderView;

/**
 * Navigation of the challenge list: back leaves the screen; a click on the create-goal card asks
 * for one of the user's activities (request 1), for which a goal is then created.
 */
public class NavigationListener implements HeaderView.OnBackClickListener, View.OnClickListener {
    public final Activity activity;

    public NavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GoalSelectTagActivity.class);
        intent.putExtra("SHOW_EXISTING_TAGS", true);
        activity.startActivityForResult(intent, 1);
    }
}
