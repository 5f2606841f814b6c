/*
 * Shows a screen of three social links, each a row with a tinted icon and a click listener.
 * createViewBinding checks the header, the three icons and the three rows in order, and returns
 * the binding only if all of them exist. onCreate then tints each icon with its own colour
 * resource. It gives each row an ItemClickListener whose index is 0 for Facebook, 1 for Instagram
 * and 2 for Twitter. The header's back click goes to an IntListener holding this activity.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.ActivityConnectWithUsBinding;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.IconDrawableFactory;
import unnamed.IntListener;
import unnamed.ItemClickListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class ConnectWithUsActivity extends BaseActivity {

    public ConnectWithUsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "ConnectWithUs";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_connect_with_us, null, false);
        // Id of the view that is checked last, reported when missing
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.icon_facebook;
            ImageView iconFacebook = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_facebook);
            if (iconFacebook != null) {
                missingId = R.id.icon_instagram;
                ImageView iconInstagram = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_instagram);
                if (iconInstagram != null) {
                    missingId = R.id.icon_twitter;
                    ImageView iconTwitter = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_twitter);
                    if (iconTwitter != null) {
                        missingId = R.id.item_facebook;
                        LinearLayout itemFacebook = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_facebook);
                        if (itemFacebook != null) {
                            missingId = R.id.item_instagram;
                            LinearLayout itemInstagram = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_instagram);
                            if (itemInstagram != null) {
                                missingId = R.id.item_twitter;
                                LinearLayout itemTwitter = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_twitter);
                                if (itemTwitter != null) {
                                    // The root is cast to LinearLayout, so the layout's top view
                                    // must be one.
                                    return new ActivityConnectWithUsBinding((LinearLayout) view, header, iconFacebook,
                                            iconInstagram, iconTwitter, itemFacebook, itemInstagram, itemTwitter);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup, with missingId naming the view that was not found.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view and fills viewBinding, which every step below reads.
        initContentView();

        ActivityConnectWithUsBinding binding = (ActivityConnectWithUsBinding) viewBinding;
        binding.header.setBackClickListener(new IntListener(7, this));

        // Twitter
        binding.iconTwitter.setImageDrawable(
                IconDrawableFactory.createTinted(R.color.twitter, R.drawable.ic_menu_twitter, this)
        );
        // Index 2 marks the Twitter row for the shared ItemClickListener.
        binding.itemTwitter.setOnClickListener(new ItemClickListener(this, 2));

        // Instagram
        setupInstagramItem();
        // Each call sets a new drawable and listener on the Instagram views, so the end state
        // matches that of one call.
        setupInstagramItem();

        // Facebook
        ActivityConnectWithUsBinding facebookBinding = (ActivityConnectWithUsBinding) viewBinding;
        facebookBinding.iconFacebook.setImageDrawable(
                IconDrawableFactory.createTinted(R.color.facebook, R.drawable.ic_menu_facebook, this)
        );
        facebookBinding.itemFacebook.setOnClickListener(new ItemClickListener(this, 0));
    }

    /**
     * Tints the Instagram icon and gives its row an ItemClickListener with index 1. Each call
     * replaces the icon and listener set before.
     */
    public final void setupInstagramItem() {
        ActivityConnectWithUsBinding binding = (ActivityConnectWithUsBinding) viewBinding;
        binding.iconInstagram.setImageDrawable(IconDrawableFactory.createTinted(R.color.instagram, R.drawable.ic_menu_instagram, this));
        binding.itemInstagram.setOnClickListener(new ItemClickListener(this, 1));
    }
}
