/*
 * Gives typed access to a card layout's parts: a material card, an icon, title and description
 * texts, two gradient backgrounds with an expander view, a disabled overlay and a premium tag.
 * bind runs eleven id lookups on the given root, and only when every one resolves does it build
 * the holder. Callers read the public fields directly, and getRoot returns the view that was
 * passed to bind.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.views.custom.PremiumTag2;

public final class CardContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView description;

    @NonNull
    public final FrameLayout gradientBackground;

    @NonNull
    public final FrameLayout gradientBackground2;

    @NonNull
    public final View gradientExpander;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View overlayDisabled;

    @NonNull
    public final PremiumTag2 premiumTag;

    @NonNull
    public final TextView text;

    /**
     * Reachable only from bind, so every argument has already passed that method's null check.
     */
    private CardContentBinding(@NonNull View rootView, @NonNull MaterialCardView card,
                               @NonNull LinearLayout content, @NonNull TextView description,
                               @NonNull FrameLayout gradientBackground,
                               @NonNull FrameLayout gradientBackground2,
                               @NonNull View gradientExpander, @NonNull ImageView icon,
                               @NonNull LinearLayout layoutTexts, @NonNull View overlayDisabled,
                               @NonNull PremiumTag2 premiumTag, @NonNull TextView text) {
        this.rootView = rootView;
        this.card = card;
        this.description = description;
        this.gradientBackground = gradientBackground;
        this.gradientBackground2 = gradientBackground2;
        this.gradientExpander = gradientExpander;
        this.icon = icon;
        this.overlayDisabled = overlayDisabled;
        this.premiumTag = premiumTag;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the root and all of its descendants, so these views may sit at any
     * depth under it. If two descendants share an id, the first one the search finds is returned.
     */
    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.gradient_background;
            FrameLayout gradientBackground = rootView.findViewById(id);
            if (gradientBackground == null) {
                break missingId;
            }

            id = R.id.gradient_background_2;
            FrameLayout gradientBackground2 = rootView.findViewById(id);
            if (gradientBackground2 == null) {
                break missingId;
            }

            id = R.id.gradient_expander;
            View gradientExpander = rootView.findViewById(id);
            if (gradientExpander == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.layout_texts;
            LinearLayout layoutTexts = rootView.findViewById(id);
            if (layoutTexts == null) {
                break missingId;
            }

            id = R.id.overlay_disabled;
            View overlayDisabled = rootView.findViewById(id);
            if (overlayDisabled == null) {
                break missingId;
            }

            id = R.id.premium_tag;
            // The lookup is typed by assignment. A view with this id that is not a PremiumTag2
            // therefore fails with ClassCastException here instead of reaching the missing-view
            // message.
            PremiumTag2 premiumTag = rootView.findViewById(id);
            if (premiumTag == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Argument order matches the lookup order above. Several parameters share a type, so
            // swapping two of them would still compile but would wire the wrong views into the
            // fields.
            return new CardContentBinding(rootView, card, content, description, gradientBackground,
                    gradientBackground2, gradientExpander, icon, layoutTexts, overlayDisabled,
                    premiumTag, text);
        }
        // id still holds the value from the failed lookup. For example, if card and content
        // resolve but description does not, the message names the description id. getResourceName
        // throws Resources.NotFoundException for an id with no entry in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
