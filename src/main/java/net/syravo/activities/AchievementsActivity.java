/*
 * Shows three achievement lists. onCreate binds an AchievementsCard to each of the normal, secret
 * and goal layout containers. Every onStart asks the achievement module to refresh and then hands
 * each card its list, so the lists reload whenever the screen becomes visible.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.presenter.ActivityPresenter;
import net.syravo.presenter.Modules;
import net.syravo.ui.achievements.AchievementsCard;
import net.syravo.views.common.HeaderView2;

public class AchievementsActivity extends PinProtectedActivity {

	// COMPONENTS
	private AchievementsCard normalAchievements;
	private AchievementsCard secretAchievements;
	private AchievementsCard goalAchievements;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievements);

		// Header view 2
		new HeaderView2(this, R.string.achievements);

		// Cards are created once here and reused by every onStart.
		normalAchievements = new AchievementsCard((ViewGroup) findViewById(R.id.normal_achievements_layout));
		secretAchievements = new AchievementsCard((ViewGroup) findViewById(R.id.secret_achievements_layout));
		goalAchievements = new AchievementsCard((ViewGroup) findViewById(R.id.goal_achievements_layout));
	}

	@Override
	protected void onStart() {
		super.onStart();

		// refreshAchievements runs before the getters are read so each card gets the refreshed
		// lists.
		ActivityPresenter presenter = Modules.getInstance().getAchievementModule();
		presenter.refreshAchievements();

		normalAchievements.showAchievements(presenter.getNormalAchievements());
		secretAchievements.showAchievements(presenter.getSecretAchievements());
		goalAchievements.showAchievements(presenter.getGoalAchievements());
	}

}
