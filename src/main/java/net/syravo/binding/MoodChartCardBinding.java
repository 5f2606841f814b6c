/*
 * Binds a mood line-chart card rooted in a ShadowCardRelativeLayout. bind walks twelve required
 * child ids in a fixed order, from bottom_button through shareable_view, and delegates the bottom
 * button to ShareButtonBinding.bind. It returns a binding that exposes the sub header, the
 * continuous line chart and the five mood icon views. The first child that cannot be found stops
 * the walk and is named in a NullPointerException.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.LineChartContinuousView;
import net.syravo.views.common.ShadowCardRelativeLayout;

public final class MoodChartCardBinding implements ViewBinding {

    private final ShadowCardRelativeLayout root;

    /**
     * Found under the card_sub_header id.
     */
    public final TextView subHeader;

    public final LineChartContinuousView chart;

    /**
     * The five mood icon fields map one to one to the ids mood_awful, mood_fugly, mood_good,
     * mood_meh and mood_rad.
     */
    public final ImageView moodAwful;

    public final ImageView moodFugly;

    public final ImageView moodGood;

    public final ImageView moodMeh;

    public final ImageView moodRad;

    private MoodChartCardBinding(
            ShadowCardRelativeLayout root,
            ShareButtonBinding bottomButton,
            TextView cardHeader,
            TextView subHeader,
            LineChartContinuousView chart,
            RelativeLayout content,
            LinearLayout iconsLayout,
            ImageView moodAwful,
            ImageView moodFugly,
            ImageView moodGood,
            ImageView moodMeh,
            ImageView moodRad,
            RelativeLayout shareableView) {
        this.root = root;
        this.subHeader = subHeader;
        this.chart = chart;
        this.moodAwful = moodAwful;
        this.moodFugly = moodFugly;
        this.moodGood = moodGood;
        this.moodMeh = moodMeh;
        this.moodRad = moodRad;
    }

    @Override
    public ShadowCardRelativeLayout getRoot() {
        return root;
    }

    public static MoodChartCardBinding bind(View rootView) {
        // Tracks the current lookup. For example, if the layout lacks mood_meh, the walk passes
        // mood_awful, mood_fugly and mood_good, sets id to mood_meh and gets null. The throw then
        // reports mood_meh, and mood_rad and shareable_view are never checked.
        int id;
        missingId:
        {
            id = R.id.bottom_button;
            ShareButtonBinding bottomButton;
            View bottomButton$;
            if ((bottomButton$ = rootView.findViewById(id)) != null) {
                // Bound as soon as it is found, before the remaining eleven lookups; the resulting
                // ShareButtonBinding is only passed to the constructor.
                bottomButton = ShareButtonBinding.bind(bottomButton$);
                id = R.id.card_header;
                TextView cardHeader;
                if ((cardHeader = rootView.findViewById(id)) != null) {
                    id = R.id.card_sub_header;
                    TextView subHeader;
                    if ((subHeader = rootView.findViewById(id)) != null) {
                        id = R.id.chart;
                        LineChartContinuousView chart;
                        if ((chart = rootView.findViewById(id)) != null) {
                            id = R.id.content;
                            RelativeLayout content;
                            if ((content = rootView.findViewById(id)) != null) {
                                id = R.id.icons_layout;
                                LinearLayout iconsLayout;
                                if ((iconsLayout = rootView.findViewById(id)) != null) {
                                    id = R.id.mood_awful;
                                    ImageView moodAwful;
                                    if ((moodAwful = rootView.findViewById(id)) != null) {
                                        id = R.id.mood_fugly;
                                        ImageView moodFugly;
                                        if ((moodFugly = rootView.findViewById(id)) != null) {
                                            id = R.id.mood_good;
                                            ImageView moodGood;
                                            if ((moodGood = rootView.findViewById(id)) != null) {
                                                id = R.id.mood_meh;
                                                ImageView moodMeh;
                                                if ((moodMeh = rootView.findViewById(id)) != null) {
                                                    id = R.id.mood_rad;
                                                    ImageView moodRad;
                                                    if ((moodRad = rootView.findViewById(id)) != null) {
                                                        id = R.id.shareable_view;
                                                        RelativeLayout shareableView;
                                                        if ((shareableView = rootView.findViewById(id)) != null) {
                                                            // Every child must be present, including
                                                            // card_header, content, icons_layout and
                                                            // shareable_view, which have no public field. The
                                                            // root must be a ShadowCardRelativeLayout or the
                                                            // cast throws ClassCastException.
                                                            return new MoodChartCardBinding((ShadowCardRelativeLayout) rootView, bottomButton, cardHeader, subHeader, chart, content, iconsLayout, moodAwful, moodFugly, moodGood, moodMeh, moodRad, shareableView);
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
        // getResourceName turns the int id into its full resource name, so the message identifies
        // the view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
