/*
 * Shows a screen of four promotional cards for other apps, each with an icon, a title, a subtitle
 * and a click listener that carries a package name and an ad name. onCreate builds the binding,
 * wires the back button and fills each card through setupAd. createBinding finds the four card
 * includes and the header. If any of them is missing, it logs the missing id and returns null.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.AdCardBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.ViewErrorLogger;
import unnamed.ViewFinder;
import unnamed.DrawableUtils;
import unnamed.AdClickListener;
import unnamed.MoreGreatAppsBinding;

public class MoreGreatAppsActivity extends BaseActivity {

    public static final int UNSET_VALUE = 0;

    public MoreGreatAppsActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any use of binding in onCreate.
        initBinding();

        ((MoreGreatAppsBinding) binding).header.setBackClickListener(new ActivityClickListener(1, this));

        // Each call pairs one card binding with its own icon, texts, package name and ad name.
        // Each call touches only its own card, so the order of the calls does not matter.
        setupAd(
                ((MoreGreatAppsBinding) binding).nutrilio,
                R.drawable.banner_appicon_nutrilio,
                R.string.nutrilio_ad_1_title,
                R.string.nutrilio_ad_1_subtitle,
                "example.foodlog",
                "nutrilio"
        );

        setupAd(
                ((MoreGreatAppsBinding) binding).betterWeight,
                R.drawable.banner_appicon_bw,
                R.string.better_weight_ad_1_title,
                R.string.better_weight_ad_1_subtitle,
                "example.scaletracker",
                "better_weight"
        );

        setupAd(
                ((MoreGreatAppsBinding) binding).myDiary,
                R.drawable.banner_appicon_my_diary,
                R.string.my_diary_ad_1_title,
                R.string.my_diary_ad_1_subtitle,
                "mydiary.diary.journal.lock.mood.tracker.free.secret",
                "my_diary"
        );

        setupAd(
                ((MoreGreatAppsBinding) binding).sleepSounds,
                R.drawable.banner_appicon_sleep_sounds,
                R.string.sleep_sounds_ad_1_title,
                R.string.sleep_sounds_ad_1_subtitle,
                "example.nightaudio",
                "sleep_sounds"
        );
    }

    /**
     * Fills one card: the icon comes through DrawableUtils, both texts come from string resources,
     * and the card's click listener is built from the package name, the ad name and a fixed extra
     * argument. The card must already be bound, because its subviews are cast to ImageView,
     * TextView and MaterialCardView here.
     */
    public final void setupAd(AdCardBinding cardBinding, @DrawableRes int iconResId,
                              @StringRes int titleResId, @StringRes int subtitleResId,
                              String packageName, String ad) {
        ((ImageView) cardBinding.image).setImageDrawable(DrawableUtils.getDrawable(iconResId, this));
        ((TextView) cardBinding.title).setText(titleResId);
        ((TextView) cardBinding.subtitle).setText(subtitleResId);
        ((MaterialCardView) cardBinding.card).setOnClickListener(new AdClickListener(this, packageName, ad, 4));
    }

    @Override
    public final String getScreenName() {
        return "MoreGreatApps";
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_more_great_apps, null, false);
        // missingId always names the view currently being looked up. The cards are searched in a
        // different order from the one onCreate fills them in, and this has no effect on the
        // result.
        int missingId = R.id.card_better_weight;
        View betterWeightView = ViewFinder.findChildViewById(root, R.id.card_better_weight);
        if (betterWeightView != null) {
            // Each card include found in the layout is bound into its own AdCardBinding before the
            // next lookup.
            AdCardBinding betterWeight = AdCardBinding.bind(betterWeightView);
            missingId = R.id.card_my_diary;
            View myDiaryView = ViewFinder.findChildViewById(root, R.id.card_my_diary);
            if (myDiaryView != null) {
                AdCardBinding myDiary = AdCardBinding.bind(myDiaryView);
                missingId = R.id.card_nutrilio;
                View nutrilioView = ViewFinder.findChildViewById(root, R.id.card_nutrilio);
                if (nutrilioView != null) {
                    AdCardBinding nutrilio = AdCardBinding.bind(nutrilioView);
                    missingId = R.id.card_sleep_sounds;
                    View sleepSoundsView = ViewFinder.findChildViewById(root, R.id.card_sleep_sounds);
                    if (sleepSoundsView != null) {
                        AdCardBinding sleepSounds = AdCardBinding.bind(sleepSoundsView);
                        missingId = R.id.header;
                        HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
                        if (header != null) {
                            // Reached only when all four cards and the header are found.
                            return new MoreGreatAppsBinding((LinearLayout) root, betterWeight, myDiary, nutrilio,
                                    sleepSounds, header);
                        }
                    }
                }
            }
        }
        // Logs the resource name of the first missing view, and the null return means no binding
        // is produced.
        ViewErrorLogger.error("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }
}
