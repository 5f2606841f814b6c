/*
 * Debug screen listing every achievement from the achievement module, with one inflated row each.
 * Each row has buttons that call the achievement's unlockForDebug or lockForDebug. Level
 * achievements get a row with a locked button and three level buttons; others get locked and
 * unlocked buttons. Goal achievements are titled with their goal's tag name and the rest with
 * their own title. The reset item writes each achievement's settings keys back to their defaults,
 * sets achievementRefreshOnStartup and asks for an app restart.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.achievement.Achievement;
import net.syravo.achievement.GoalAchievement;
import net.syravo.achievement.LevelAchievement;
import net.syravo.presenter.Modules;
import net.syravo.views.common.HeaderView2;

public class DebugAchievementsActivity extends TrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_achievements);

        // Initialize header view
        new HeaderView2(this, R.string.achievements);

        setupResetButton();
        setupAchievementsList();
    }

    private void setupAchievementsList() {
        // Rows are inflated with listRoot as parent only for layout parameters; they are attached
        // explicitly at the end of each loop pass.
        final LayoutInflater inflater = LayoutInflater.from(this);
        final ViewGroup listRoot = (ViewGroup) findViewById(R.id.achievements_list);

        // The rows are built once in onCreate. The buttons change achievement state, but nothing
        // on this screen redraws the rows afterwards.
        for (final Achievement achievement : Modules.getInstance().getAchievementModule().getAchievements()) {
            ViewGroup achievementLayout;
            // The row layout depends only on LevelAchievement. The title is chosen by a separate
            // GoalAchievement check, so one achievement can match both.
            if (achievement instanceof LevelAchievement) {
                // A final local is needed because the anonymous listeners below capture it.
                final LevelAchievement levelAchievement = (LevelAchievement) achievement;
                achievementLayout = (ViewGroup) inflater.inflate(R.layout.list_item_debug_achievement_level, listRoot, false);
                achievementLayout.findViewById(R.id.btn_locked).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelAchievement.unlockForDebug();
                    }
                });
                achievementLayout.findViewById(R.id.btn_lvl_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelAchievement.lockForDebug();
                    }
                });
                achievementLayout.findViewById(R.id.btn_lvl_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelAchievement.lockForDebug();
                    }
                });
                achievementLayout.findViewById(R.id.btn_lvl_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelAchievement.lockForDebug();
                    }
                });
            } else {
                achievementLayout = (ViewGroup) inflater.inflate(R.layout.list_item_debug_achievement_simple, listRoot, false);
                achievementLayout.findViewById(R.id.btn_locked).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        achievement.unlockForDebug();
                    }
                });
                achievementLayout.findViewById(R.id.btn_unlocked).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        achievement.lockForDebug();
                    }
                });
            }

            if (achievement instanceof GoalAchievement) {
                TextView nameView = (TextView) achievementLayout.findViewById(R.id.name);
                GoalAchievement goalAchievement = (GoalAchievement) achievement;
                // The title is "Goal: " followed by the goal's capitalized tag name.
                nameView.setText(String.valueOf("Goal: " + goalAchievement.getGoal().getCapitalizedTagName()));
            } else {
                TextView nameView = (TextView) achievementLayout.findViewById(R.id.name);
                nameView.setText(achievement.getTitle(this));
            }

            listRoot.addView(achievementLayout);
        }
    }

    private void setupResetButton() {
        findViewById(R.id.reset_achievements_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set values to default
                for (Achievement achievement : Modules.getInstance().getAchievementModule().getAchievements()) {
                    // getSettings yields the preference keys this achievement uses; each key is
                    // written back to its own default value.
                    for (AppPreferences.PreferenceKey key : achievement.getSettings()) {
                        AppPreferences.putValue(key, key.getDefaultValue());
                    }
                }
                // Stored as a persistent preference. The toast asks for a full restart because
                // nothing on this screen reloads the achievements.
                AppPreferences.putValue(AppPreferences.achievementRefreshOnStartup, Boolean.TRUE);

                Toast.makeText(DebugAchievementsActivity.this, "Restart (kill) and open the app.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
