/*
 * Shows the goal challenges in eight fixed card slots, plus a create-goal card. createViewBinding
 * checks that every required view exists before the screen is built. onResume then fills slot i
 * with the i-th Challenge constant, hides unused slots and refreshes the create-goal card. A
 * challenge restored under the "CHALLENGE" key leads to openChallengeDetail, which logs an event
 * and starts the detail screen. A tag returned for request code 1 is passed on to
 * CreateGoalActivity, and this screen closes.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.time.LocalDate;

import net.syravo.R;
import net.syravo.data.goals.Challenge;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.MainPresenterView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.SquareImageView;

import unnamed.ActivityChallengeListBinding;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.CardCreateGoalBinding;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.GoalLinkClickListener;
import unnamed.ListMode;
import unnamed.NavigationListener;
import unnamed.ObserverList;
import unnamed.RecyclerAdapter;
import unnamed.ResultHandler;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class ChallengeListActivity extends BaseActivity {

    /**
     * Slot views in display order. onResume pairs CHALLENGE_IDS[i] with Challenge.values()[i], so
     * at most the first eight constants can appear, and slots past the last constant are hidden.
     */
    public static final int[] CHALLENGE_IDS = new int[] {
            R.id.challenge_1, R.id.challenge_2, R.id.challenge_3, R.id.challenge_4,
            R.id.challenge_5, R.id.challenge_6, R.id.challenge_7, R.id.challenge_8
    };

    /**
     * Drives the create-goal card. onCreate attaches it to that card, and onCreate and onResume
     * set its list mode.
     */
    public RecyclerAdapter listController;
    public MainPresenterView goalManager;
    /**
     * Kept across recreation by onSaveInstanceState and restoreState. When true, onResume asks
     * goalManager whether any goals exist instead of forcing the card to EMPTY mode.
     */
    public boolean isCreateTagGoalBannerVisible;

    // Saved state
    public Challenge pendingChallenge;

    public ChallengeListActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "ChallengeListActivity";
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order, returning the binding
     * only when all of them exist. missingId is set to each id just before its lookup, so on the
     * first failure it names that view. For example, if challenge_3 is absent, the card, center,
     * challenge_1 and challenge_2 lookups succeed, missingId holds challenge_3, and the error
     * names it.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_challenge_list, null, false);
        // Id of the view that is checked last, reported when missing
        int missingId = R.id.card_create_goal_new;
        View cardView = ViewFinder.findChildViewById(view, R.id.card_create_goal_new);
        if (cardView != null) {
            CardCreateGoalBinding cardBinding = CardCreateGoalBinding.bind(cardView);
            missingId = R.id.center;
            if (ViewFinder.findChildViewById(view, R.id.center) != null) {
                missingId = R.id.challenge_1;
                View challenge1 = ViewFinder.findChildViewById(view, R.id.challenge_1);
                if (challenge1 != null) {
                    // The slot binding is not kept here; onResume binds each slot again from its
                    // view id.
                    ObserverList.bind(challenge1);
                    missingId = R.id.challenge_2;
                    View challenge2 = ViewFinder.findChildViewById(view, R.id.challenge_2);
                    if (challenge2 != null) {
                        ObserverList.bind(challenge2);
                        missingId = R.id.challenge_3;
                        View challenge3 = ViewFinder.findChildViewById(view, R.id.challenge_3);
                        if (challenge3 != null) {
                            ObserverList.bind(challenge3);
                            missingId = R.id.challenge_4;
                            View challenge4 = ViewFinder.findChildViewById(view, R.id.challenge_4);
                            if (challenge4 != null) {
                                ObserverList.bind(challenge4);
                                missingId = R.id.challenge_5;
                                View challenge5 = ViewFinder.findChildViewById(view, R.id.challenge_5);
                                if (challenge5 != null) {
                                    ObserverList.bind(challenge5);
                                    missingId = R.id.challenge_6;
                                    View challenge6 = ViewFinder.findChildViewById(view, R.id.challenge_6);
                                    if (challenge6 != null) {
                                        ObserverList.bind(challenge6);
                                        missingId = R.id.challenge_7;
                                        View challenge7 = ViewFinder.findChildViewById(view, R.id.challenge_7);
                                        if (challenge7 != null) {
                                            ObserverList.bind(challenge7);
                                            missingId = R.id.challenge_8;
                                            View challenge8 = ViewFinder.findChildViewById(view, R.id.challenge_8);
                                            if (challenge8 != null) {
                                                ObserverList.bind(challenge8);
                                                missingId = R.id.header;
                                                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                                                if (header != null) {
                                                    missingId = R.id.text_title;
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.text_title) != null) {
                                                        // Only the root, the create-goal card binding and
                                                        // the header are stored. The center and title views
                                                        // are checked but not kept.
                                                        return new ActivityChallengeListBinding((LinearLayout) view, cardBinding, header);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. The resource name of missingId identifies the first
        // absent view.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * The banner flag defaults to false, and pendingChallenge stays null when "CHALLENGE" is
     * absent from the bundle.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        isCreateTagGoalBannerVisible = savedInstanceState.getBoolean("IS_CREATE_TAG_GOAL_BANNER_VISIBLE", false);
        pendingChallenge = (Challenge) savedInstanceState.getSerializable("CHALLENGE");
    }

    /**
     * Only the banner flag is written here.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_CREATE_TAG_GOAL_BANNER_VISIBLE", isCreateTagGoalBannerVisible);
    }

    /**
     * Request code 1 with RESULT_OK carries the chosen tag under "TAG_ENTRY". The tag goes on to
     * CreateGoalActivity, labelled "Existing" when it has an id and "Suggested" otherwise. This
     * screen then finishes, so it is no longer on the back stack. A result without extras or
     * without the tag is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Select tag (when creating goal)
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Tag tagEntry = extras.getParcelable("TAG_ENTRY");
                if (tagEntry != null) {
                    Intent intent = new Intent(this, CreateGoalActivity.class);
                    intent.putExtra("TAG_ENTRY", tagEntry);
                    intent.putExtra("TAG_ENTRY_TYPE", tagEntry.hasId() ? "Existing" : "Suggested");
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before viewBinding is read below.
        initContentView();
        this.goalManager = (MainPresenterView) ServiceLocator.get(MainPresenterView.class);

        ((ActivityChallengeListBinding) viewBinding).header.setBackClickListener(new NavigationListener(this));

        listController = new RecyclerAdapter(new NavigationListener(this));
        listController.attach(((ActivityChallengeListBinding) viewBinding).cardCreateGoalNew);
        // Starts in EMPTY mode until onResume decides what the card shows.
        listController.setMode(ListMode.EMPTY);
        // Opens the restored challenge once and clears the field, so this instance does not open
        // it again.
        if (pendingChallenge != null) {
            openChallengeDetail("challenge_to_open", pendingChallenge);
            pendingChallenge = null;
        }
    }

    @Override
    public final void onResume() {
        // Rebuilds every slot on each resume. For example, with five Challenge constants, slots 1
        // to 5 get the background colour, picture, title and click listener of constants 0 to 4.
        // Slots 6 to 8 fail the i < challenges.length check and are set to GONE.
        super.onResume();

        // Show challenges
        for (int i = 0; i < CHALLENGE_IDS.length; i++) {
            final Challenge[] challenges = Challenge.values();
            // The slot's card, icon and title are all read from this binding.
            final ObserverList challengeBinding = ObserverList.bind(findViewById(CHALLENGE_IDS[i]));
            final MaterialCardView cardView = (MaterialCardView) challengeBinding.card;

            if (i < challenges.length) {
                final Challenge challenge = challenges[i];
                cardView.setVisibility(View.VISIBLE);
                SquareImageView icon = (SquareImageView) challengeBinding.icon;
                icon.setBackgroundColor(getColor(challenge.backgroundColorRes));
                icon.setImageDrawable(DrawableUtils.getDrawable(challenge.squarePictureRes, this));

                TextView title = (TextView) challengeBinding.title;
                title.setText(getString(challenge.titleRes));

                cardView.setOnClickListener(new GoalLinkClickListener(10, this, challenge));
            } else {
                cardView.setVisibility(View.GONE);
            }
        }

        // 'Create tag goal' banner
        if (isCreateTagGoalBannerVisible) {
            // The answer arrives through the ResultHandler, which is given this activity.
            goalManager.hasNoGoals(new ResultHandler(16, this));
        } else {
            // With the banner off, the card is reset to EMPTY on every resume.
            listController.setMode(ListMode.EMPTY);
        }
    }

    /**
     * Logs "goal_challenge_detail_opened" with the caller's source and the enum constant name. It
     * then opens ChallengeDetailActivity with the challenge under "CHALLENGE", the same key
     * restoreState reads. This screen stays on the back stack.
     */
    public final void openChallengeDetail(String source, Challenge challenge) {
        Bundle bundle = new Bundle();
        bundle.putString("source_2", source);
        bundle.putString("name", challenge.name());
        AnalyticsLogger.logEvent(bundle, "goal_challenge_detail_opened");

        Intent intent = new Intent(this, ChallengeDetailActivity.class);
        intent.putExtra("CHALLENGE", challenge);
        startActivity(intent);
    }
}
