/*
 * Binds a LinearLayout-rooted mood picker made of five toggle buttons, five dot images and five
 * text labels. bind requires all fifteen children and checks them group by group: buttons, then
 * dots, then texts, each group in its own id order. It returns a binding that exposes only the
 * root. The first missing child is named in a NullPointerException.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class MoodPickerBinding implements ViewBinding {

    /**
     * The child views passed to the constructor are not stored, so getRoot() is the only handle
     * this binding offers.
     */
    private final LinearLayout root;

    private MoodPickerBinding(
            LinearLayout root,
            ToggleButton btnMoodAwful,
            ToggleButton btnMoodFugly,
            ToggleButton btnMoodGood,
            ToggleButton btnMoodMeh,
            ToggleButton btnMoodRad,
            ImageView dotsMoodAwful,
            ImageView dotsMoodFugly,
            ImageView dotsMoodGood,
            ImageView dotsMoodGreat,
            ImageView dotsMoodMeh,
            TextView textMoodAwful,
            TextView textMoodFugly,
            TextView textMoodGood,
            TextView textMoodGreat,
            TextView textMoodMeh) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MoodPickerBinding bind(View rootView) {
        // Updated before each of the fifteen lookups. For example, a layout missing both
        // dots_mood_good and text_mood_meh reports dots_mood_good, because the dot group is
        // checked before the text group and the walk stops at the first null.
        int id;
        missingId:
        {
            id = R.id.btn_mood_awful;
            ToggleButton btnMoodAwful;
            // Each ToggleButton assignment casts the found view, so a view under btn_mood_awful
            // that is not a ToggleButton throws ClassCastException rather than the missing-view
            // exception.
            if ((btnMoodAwful = rootView.findViewById(id)) != null) {
                id = R.id.btn_mood_fugly;
                ToggleButton btnMoodFugly;
                if ((btnMoodFugly = rootView.findViewById(id)) != null) {
                    id = R.id.btn_mood_good;
                    ToggleButton btnMoodGood;
                    if ((btnMoodGood = rootView.findViewById(id)) != null) {
                        id = R.id.btn_mood_meh;
                        ToggleButton btnMoodMeh;
                        if ((btnMoodMeh = rootView.findViewById(id)) != null) {
                            id = R.id.btn_mood_rad;
                            ToggleButton btnMoodRad;
                            if ((btnMoodRad = rootView.findViewById(id)) != null) {
                                id = R.id.dots_mood_awful;
                                ImageView dotsMoodAwful;
                                if ((dotsMoodAwful = rootView.findViewById(id)) != null) {
                                    id = R.id.dots_mood_fugly;
                                    ImageView dotsMoodFugly;
                                    if ((dotsMoodFugly = rootView.findViewById(id)) != null) {
                                        id = R.id.dots_mood_good;
                                        ImageView dotsMoodGood;
                                        if ((dotsMoodGood = rootView.findViewById(id)) != null) {
                                            id = R.id.dots_mood_great;
                                            ImageView dotsMoodGreat;
                                            if ((dotsMoodGreat = rootView.findViewById(id)) != null) {
                                                id = R.id.dots_mood_meh;
                                                ImageView dotsMoodMeh;
                                                if ((dotsMoodMeh = rootView.findViewById(id)) != null) {
                                                    id = R.id.text_mood_awful;
                                                    TextView textMoodAwful;
                                                    if ((textMoodAwful = rootView.findViewById(id)) != null) {
                                                        id = R.id.text_mood_fugly;
                                                        TextView textMoodFugly;
                                                        if ((textMoodFugly = rootView.findViewById(id)) != null) {
                                                            id = R.id.text_mood_good;
                                                            TextView textMoodGood;
                                                            if ((textMoodGood = rootView.findViewById(id)) != null) {
                                                                id = R.id.text_mood_great;
                                                                TextView textMoodGreat;
                                                                if ((textMoodGreat = rootView.findViewById(id)) != null) {
                                                                    id = R.id.text_mood_meh;
                                                                    TextView textMoodMeh;
                                                                    if ((textMoodMeh = rootView.findViewById(id)) != null) {
                                                                        // Reached only when all fifteen lookups return
                                                                        // non-null; the cast then requires the root to be a
                                                                        // LinearLayout.
                                                                        return new MoodPickerBinding((LinearLayout) rootView, btnMoodAwful, btnMoodFugly, btnMoodGood, btnMoodMeh, btnMoodRad, dotsMoodAwful, dotsMoodFugly, dotsMoodGood, dotsMoodGreat, dotsMoodMeh, textMoodAwful, textMoodFugly, textMoodGood, textMoodGreat, textMoodMeh);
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
                    }
                }
            }
        }
        // With id holding the first missing child, the message names it. For example, if
        // text_mood_great is the missing view, its full resource name follows the message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
