/*
 * Inflates a tip bubble into this RelativeLayout and checks that every required child exists. It
 * then exposes setters for the text, a close icon and an arrow that sits on the top or bottom
 * edge. The constructor looks up children one at a time. If any is absent, construction ends with
 * an error naming that child's resource; otherwise the found views go into `views`, which every
 * later method reads. Both arrows and the close icon start hidden, so a caller must call
 * setPointingDown or setPointingUp before any arrow shows. The arrow's horizontal place comes from
 * two weighted spacer views, one on each side of it.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.R;

import unnamed.ErrorReporter;
import unnamed.ScaleChipViewHolder;
import unnamed.ViewFinder;
import unnamed.ViewUtils;

public class TipView extends RelativeLayout {

    /**
     * Assigned only on the success path of the constructor, so every setter below can rely on it
     * being non-null once an instance exists.
     */
    public final ScaleChipViewHolder views;

    /**
     * The two-argument form is the one the framework calls when the view is declared in an XML
     * layout.
     */
    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the view_tip children to this layout; it must run before any lookup, or every
        // lookup would fail.
        inflate(context, R.layout.view_tip, this);

        // Look up each required child in turn; the first one missing is reported below
        int missingId = R.id.background;
        // background, layout_triangle_down and triangle_up are only checked for presence and are
        // not passed to the holder below. For example, if background and icon_cross exist but
        // layout_triangle_down does not, missingId holds layout_triangle_down when control reaches
        // the error line.
        if (ViewFinder.findChildViewById(this, R.id.background) != null) {
            missingId = R.id.icon_cross;
            ImageView crossIcon = (ImageView) ViewFinder.findChildViewById(this, R.id.icon_cross);
            if (crossIcon != null) {
                missingId = R.id.layout_triangle_down;
                if (ViewFinder.findChildViewById(this, R.id.layout_triangle_down) != null) {
                    missingId = R.id.layout_triangle_up;
                    LinearLayout layoutTriangleUp = (LinearLayout) ViewFinder.findChildViewById(this, R.id.layout_triangle_up);
                    if (layoutTriangleUp != null) {
                        missingId = R.id.text;
                        TextView text = (TextView) ViewFinder.findChildViewById(this, R.id.text);
                        if (text != null) {
                            missingId = R.id.triangle_down;
                            View triangleDown = ViewFinder.findChildViewById(this, R.id.triangle_down);
                            if (triangleDown != null) {
                                missingId = R.id.triangle_down_left_expander;
                                View triangleDownLeftExpander = ViewFinder.findChildViewById(this, R.id.triangle_down_left_expander);
                                if (triangleDownLeftExpander != null) {
                                    missingId = R.id.triangle_down_right_expander;
                                    View triangleDownRightExpander = ViewFinder.findChildViewById(this, R.id.triangle_down_right_expander);
                                    if (triangleDownRightExpander != null) {
                                        missingId = R.id.triangle_up;
                                        if (ViewFinder.findChildViewById(this, R.id.triangle_up) != null) {
                                            missingId = R.id.triangle_up_left_expander;
                                            View triangleUpLeftExpander = ViewFinder.findChildViewById(this, R.id.triangle_up_left_expander);
                                            if (triangleUpLeftExpander != null) {
                                                missingId = R.id.triangle_up_right_expander;
                                                View triangleUpRightExpander = ViewFinder.findChildViewById(this, R.id.triangle_up_right_expander);
                                                if (triangleUpRightExpander != null) {
                                                    // The children are passed in a fixed order, and the
                                                    // setters later read them back through the holder's
                                                    // fields.
                                                    views = new ScaleChipViewHolder(this, crossIcon, layoutTriangleUp, text,
                                                            triangleDown, triangleDownLeftExpander, triangleDownRightExpander,
                                                            triangleUpLeftExpander, triangleUpRightExpander, 11);

                                                    // Hide by default
                                                    triangleDown.setVisibility(INVISIBLE);
                                                    ((LinearLayout) views.layoutTriangleUp).setVisibility(INVISIBLE);
                                                    ((ImageView) views.crossIcon).setVisibility(GONE);

                                                    ((ImageView) views.crossIcon).setImageDrawable(ViewUtils.getTintedDrawable(R.drawable.ic_16_cross, R.color.white, context));
                                                    // Returning here is the only way the constructor
                                                    // finishes normally; every failed lookup falls
                                                    // through to the error below.
                                                    return;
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
        // getResourceName turns the integer ID into its package:type/entry name, which makes the
        // message readable.
        ErrorReporter.throwException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // Ends this path with a throw, so the final `views` field never needs assigning on it; if
        // the call above returns, this line throws a NullPointerException.
        throw null;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
     */
    public void setCrossIconVisible(boolean visible) {
        ((ImageView) views.crossIcon).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The icon gets its own registration because, once it has a listener, it is clickable and
     * handles taps on itself rather than passing them to the tip. With both set, a tap on either
     * runs the same listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Forward to close button
        ((ImageView) views.crossIcon).setOnClickListener(listener);
    }

    /**
     * Shows the bottom arrow and hides the top one. The two spacer weights always sum to 100: for
     * percentage 30 the left spacer gets weight 30 and the right gets 70, so the spare width in
     * their row splits 30:70.
     */
    public void setPointingDown(int percentage) {
        ((View) views.triangleDown).setVisibility(VISIBLE);
        ((LinearLayout) views.layoutTriangleUp).setVisibility(INVISIBLE);

        // A width of 0 lets the weight alone decide how much spare width each spacer takes.
        LinearLayout.LayoutParams leftLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftLayout.weight = percentage;
        ((View) views.triangleDownLeftExpander).setLayoutParams(leftLayout);

        LinearLayout.LayoutParams rightLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLayout.weight = 100 - percentage;
        ((View) views.triangleDownRightExpander).setLayoutParams(rightLayout);
    }

    /**
     * Mirror of setPointingDown for the top arrow: for percentage 75 the weights are 75 on the
     * left and 25 on the right. The close icon's visibility is left unchanged.
     */
    public void setPointingUp(int percentage) {
        ((View) views.triangleDown).setVisibility(INVISIBLE);
        ((LinearLayout) views.layoutTriangleUp).setVisibility(VISIBLE);

        LinearLayout.LayoutParams leftLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftLayout.weight = percentage;
        ((View) views.triangleUpLeftExpander).setLayoutParams(leftLayout);

        LinearLayout.LayoutParams rightLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLayout.weight = 100 - percentage;
        ((View) views.triangleUpRightExpander).setLayoutParams(rightLayout);
    }

    /**
     * Replaces the tip's message.
     */
    public void setText(CharSequence text) {
        ((TextView) views.text).setText(text);
    }
}
