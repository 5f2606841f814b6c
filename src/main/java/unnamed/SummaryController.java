/*
 * Styles a yearly report's header from a CardStyle and writes the year into it. setHeaderLayout
 * must run before setYear, because setYear writes into the header binding stored here.
 */
package unnamed;

import android.graphics.Typeface;

import net.syravo.R;

/**
 * The title block of a yearly report: coloured by the card style, it shows the year.
 */
public class SummaryController {
    public final ButtonStyle buttonStyle;
    public final CardStyle cardStyle;
    public final ShareListener shareListener;
    public HeaderLayoutBinding headerLayout;

    public SummaryController(ButtonStyle buttonStyle, CardStyle cardStyle, ShareListener shareListener) {
        this.buttonStyle = buttonStyle;
        this.cardStyle = cardStyle;
        this.shareListener = shareListener;
    }

    public void setHeaderLayout(HeaderLayoutBinding headerLayout) {
        this.headerLayout = headerLayout;
        // The plain colour is set first. When showBackground is true, the drawable replaces it as
        // the root's background.
        headerLayout.root.setBackgroundColor(cardStyle.backgroundColor);
        if (cardStyle.showBackground) {
            headerLayout.root.setBackground(DrawableUtils.getDrawable(cardStyle.backgroundResId, headerLayout.root.getContext()));
        }
        headerLayout.textYear.setTextColor(cardStyle.titleColor);
        headerLayout.textYear.setTypeface(null, cardStyle.boldTitle ? Typeface.BOLD : Typeface.NORMAL);
        headerLayout.textSubtitle.setTextColor(cardStyle.textColor);
        // A long press goes to shareListener. Returning true consumes the long click, so no other
        // handling follows it.
        headerLayout.root.setOnLongClickListener(v -> {
            shareListener.onClick(v);
            return true;
        });
    }

    public void setYear(int year) {
        headerLayout.textYear.setText(String.valueOf(year));
        // The subtitle is the same yearly-report string for every year.
        headerLayout.textSubtitle.setText(R.string.yearly_report);
    }
}
