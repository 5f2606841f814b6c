/*
 * Binds one row that shows a rank number next to two tag cells, left and right, each with an icon
 * and a two-tone "name (Nx)" label. bind() fills each side from its TagItem or blanks that side
 * when the item is null. Clicks on a cell go through onLeftTagClick or onRightTagClick to
 * notifyListener, which passes the cell's Tag to the ItemCallback if one is set.
 */
package net.syravo.q.weekly;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagItem;

public class TagsHolder {

    private View root;

    private TextView rankView;

    /**
     * Each side has a cell view that takes clicks and can be hidden, plus the icon and label
     * inside it.
     */
    private View leftTag;
    private ImageView leftIcon;
    private TextView leftName;

    private View rightTag;
    private ImageView rightIcon;
    private TextView rightName;

    private
    @ColorInt
    int grayColor;
    private
    @ColorInt
    int grayLightColor;

    private ItemCallback listener;

    public TagsHolder(View root) {
        this.root = root;
        this.leftTag = root.findViewById(R.id.left_tag);
        this.rightTag = root.findViewById(R.id.right_tag);
        this.rankView = root.findViewById(R.id.rank_number);
        this.leftIcon = root.findViewById(R.id.left_icon);
        this.rightIcon = root.findViewById(R.id.right_icon);
        this.leftName = root.findViewById(R.id.left_name_with_count);
        this.rightName = root.findViewById(R.id.right_name_with_count);
        this.grayColor = ContextCompat.getColor(this.root.getContext(), R.color.gray);
        this.grayLightColor = ContextCompat.getColor(this.root.getContext(), R.color.gray_light);
    }

    /**
     * Same format as the ranked rows: the name in gray, a space, then "(count x)" in light gray;
     * for example, "Work" and 12 give "Work (12x)".
     */
    private CharSequence buildLabel(String name, int count) {
        Spannable nameSpan = new SpannableString(name);
        nameSpan.setSpan(new ForegroundColorSpan(this.grayColor), 0, nameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Spannable countSpan = new SpannableString("(" + String.valueOf(count) + "x)");
        countSpan.setSpan(new ForegroundColorSpan(this.grayLightColor), 0, countSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(nameSpan, " ", countSpan);
    }

    private void onLeftTagClick(TagItem leftItem, View v) {
        this.notifyListener(leftItem.getItem());
    }

    private void onRightTagClick(TagItem rightItem, View v) {
        this.notifyListener(rightItem.getItem());
    }

    /**
     * The listener is optional; with none set, a click does nothing.
     */
    private void notifyListener(Tag item) {
        if (null != this.listener) {
            this.listener.onItem(item);
        }
    }

    public void hide() {
        this.root.setVisibility(View.GONE);
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * A null item makes that cell INVISIBLE rather than GONE, so it keeps its space and the other
     * cell stays in its column. For example, an odd last row can pass a null rightItem. The number
     * in parentheses comes from getItemId(). The click lambdas capture the items for this bind
     * only.
     */
    public void bind(final TagItem leftItem, final TagItem rightItem, int rank) {
        this.root.setVisibility(View.VISIBLE);

        this.rankView.setText(String.valueOf(rank));
        if (null == leftItem) {
            this.leftTag.setVisibility(View.INVISIBLE);
        } else {
            this.leftTag.setVisibility(View.VISIBLE);
            this.leftIcon.setImageDrawable(leftItem.getDrawable(this.root.getContext()));
            this.leftName.setText(this.buildLabel(leftItem.getName(), leftItem.getItemId()));
            this.leftTag.setOnClickListener(v -> this.onLeftTagClick(leftItem, v));
        }
        if (null == rightItem) {
            this.rightTag.setVisibility(View.INVISIBLE);
        } else {
            this.rightTag.setVisibility(View.VISIBLE);
            this.rightIcon.setImageDrawable(rightItem.getDrawable(this.root.getContext()));
            this.rightName.setText(this.buildLabel(rightItem.getName(), rightItem.getItemId()));
            this.rightTag.setOnClickListener(v -> this.onRightTagClick(rightItem, v));
        }
    }

}
