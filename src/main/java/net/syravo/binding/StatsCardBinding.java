/*
 * Binds an existing stats card whose root is a MaterialCardView. bind resolves twenty ids in
 * order. Plain widgets are kept as found. Seven ids point at sub-layouts, and each of these is
 * wrapped by its own binding class right after its null check: BarsBinding, ProgressBinding,
 * AverageMoodFaceCardBinding, AverageMoodFaceBinding and three ConfidenceBinding instances. The
 * first missing id stops the walk with a NullPointerException naming it. The finished binding
 * exposes a subset of these views and nested bindings as fields.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class StatsCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Nested binding wrapping the confidence sub-layout, not the raw view.
     */
    @NonNull
    public final BarsBinding confidence;

    @NonNull
    public final TextView confidenceText;

    @NonNull
    public final View delimiter1;

    @NonNull
    public final View delimiter2;

    @NonNull
    public final RelativeLayout leftBox;

    @NonNull
    public final TextView leftLabel;

    /**
     * Plain View field; bind requires only that some view carries middle_view.
     */
    @NonNull
    public final View middleView;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final TextView rightLabel;

    /**
     * statsBox1 to statsBox3 are three separate ConfidenceBinding instances, one per stats_box id,
     * each wrapping its own sub-view.
     */
    @NonNull
    public final ConfidenceBinding statsBox1;

    @NonNull
    public final ConfidenceBinding statsBox2;

    @NonNull
    public final ConfidenceBinding statsBox3;

    private StatsCardBinding(@NonNull MaterialCardView rootView,
            @NonNull LinearLayout cardContent, @NonNull TextView cardHeader,
            @NonNull BarsBinding confidence, @NonNull TextView confidenceText,
            @NonNull View delimiter1, @NonNull View delimiter2,
            @NonNull ProgressBinding layoutLoading, @NonNull RelativeLayout layoutNoData,
            @NonNull RelativeLayout layoutPremium, @NonNull RelativeLayout leftBox,
            @NonNull TextView leftLabel, @NonNull AverageMoodFaceCardBinding leftWeekFaceWithAverageMood,
            @NonNull View middleView, @NonNull TextView percentage, @NonNull RelativeLayout rightBox,
            @NonNull TextView rightLabel, @NonNull AverageMoodFaceBinding rightWeekFaceWithAverageMood,
            @NonNull ConfidenceBinding statsBox1, @NonNull ConfidenceBinding statsBox2,
            @NonNull ConfidenceBinding statsBox3) {
        this.rootView = rootView;
        this.confidence = confidence;
        this.confidenceText = confidenceText;
        this.delimiter1 = delimiter1;
        this.delimiter2 = delimiter2;
        this.leftBox = leftBox;
        this.leftLabel = leftLabel;
        this.middleView = middleView;
        this.percentage = percentage;
        this.rightLabel = rightLabel;
        this.statsBox1 = statsBox1;
        this.statsBox2 = statsBox2;
        this.statsBox3 = statsBox3;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Only bind is offered, so the card view must already exist. Lookups search the card and all
     * its descendants, including the inside of the nested sub-layouts.
     */
    @NonNull
    public static StatsCardBinding bind(@NonNull View view) {
        int id;
        // Example: a card lacking only delimiter_2 passes the first five checks, building the
        // confidence binding along the way, then breaks with id set to R.id.delimiter_2.
        missingId: {
            id = R.id.card_content;
            LinearLayout cardContent = view.findViewById(id);
            if (cardContent == null) {
                break missingId;
            }

            id = R.id.card_header;
            TextView cardHeader = view.findViewById(id);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.confidence;
            // Looked up as a plain View because it is only a container handed to BarsBinding.bind.
            View confidence = view.findViewById(id);
            if (confidence == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind never gets null. Any exception
            // it throws propagates straight out of this bind.
            BarsBinding binding_confidence = BarsBinding.bind(confidence);

            id = R.id.confidence_text;
            TextView confidenceText = view.findViewById(id);
            if (confidenceText == null) {
                break missingId;
            }

            id = R.id.delimiter_1;
            View delimiter1 = view.findViewById(id);
            if (delimiter1 == null) {
                break missingId;
            }

            id = R.id.delimiter_2;
            View delimiter2 = view.findViewById(id);
            if (delimiter2 == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            View layoutLoading = view.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Same pattern as confidence: the progress sub-layout is wrapped by ProgressBinding
            // before the walk continues, so a failure there stops every lookup that follows.
            ProgressBinding binding_layoutLoading = ProgressBinding.bind(layoutLoading);

            id = R.id.layout_no_data;
            RelativeLayout layoutNoData = view.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }

            id = R.id.layout_premium;
            RelativeLayout layoutPremium = view.findViewById(id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.left_box;
            RelativeLayout leftBox = view.findViewById(id);
            if (leftBox == null) {
                break missingId;
            }

            id = R.id.left_label;
            TextView leftLabel = view.findViewById(id);
            if (leftLabel == null) {
                break missingId;
            }

            id = R.id.left_week_face_with_average_mood;
            View leftWeekFaceWithAverageMood = view.findViewById(id);
            if (leftWeekFaceWithAverageMood == null) {
                break missingId;
            }
            // The left and right face views use different binding classes:
            // AverageMoodFaceCardBinding here and AverageMoodFaceBinding for the right one.
            AverageMoodFaceCardBinding binding_leftWeekFaceWithAverageMood = AverageMoodFaceCardBinding.bind(leftWeekFaceWithAverageMood);

            id = R.id.middle_view;
            View middleView = view.findViewById(id);
            if (middleView == null) {
                break missingId;
            }

            id = R.id.percentage;
            TextView percentage = view.findViewById(id);
            if (percentage == null) {
                break missingId;
            }

            id = R.id.right_box;
            RelativeLayout rightBox = view.findViewById(id);
            if (rightBox == null) {
                break missingId;
            }

            id = R.id.right_label;
            TextView rightLabel = view.findViewById(id);
            if (rightLabel == null) {
                break missingId;
            }

            id = R.id.right_week_face_with_average_mood;
            View rightWeekFaceWithAverageMood = view.findViewById(id);
            if (rightWeekFaceWithAverageMood == null) {
                break missingId;
            }
            // Like every nested bind here, this runs before the remaining lookups. Its work is
            // done even if a later id turns out to be missing and the whole call throws.
            AverageMoodFaceBinding binding_rightWeekFaceWithAverageMood = AverageMoodFaceBinding.bind(rightWeekFaceWithAverageMood);

            id = R.id.stats_box_1;
            View statsBox1 = view.findViewById(id);
            if (statsBox1 == null) {
                break missingId;
            }
            // Each stats box is wrapped separately; the three ConfidenceBinding objects share a
            // class but not a view.
            ConfidenceBinding binding_statsBox1 = ConfidenceBinding.bind(statsBox1);

            id = R.id.stats_box_2;
            View statsBox2 = view.findViewById(id);
            if (statsBox2 == null) {
                break missingId;
            }
            ConfidenceBinding binding_statsBox2 = ConfidenceBinding.bind(statsBox2);

            id = R.id.stats_box_3;
            View statsBox3 = view.findViewById(id);
            if (statsBox3 == null) {
                break missingId;
            }
            ConfidenceBinding binding_statsBox3 = ConfidenceBinding.bind(statsBox3);

            // The arguments follow the lookup order, with nested bindings in place of their raw
            // views. The MaterialCardView cast runs last.
            return new StatsCardBinding((MaterialCardView) view, cardContent, cardHeader,
                    binding_confidence, confidenceText, delimiter1, delimiter2,
                    binding_layoutLoading, layoutNoData, layoutPremium, leftBox, leftLabel,
                    binding_leftWeekFaceWithAverageMood, middleView, percentage, rightBox, rightLabel,
                    binding_rightWeekFaceWithAverageMood, binding_statsBox1, binding_statsBox2,
                    binding_statsBox3);
        }
        // Also reached for nested sub-layouts: a missing container id such as stats_box_3 is
        // reported here, before any nested bind runs for it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
