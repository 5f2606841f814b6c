/*
 * Binds one ranked row showing a rank number, a tag icon and a two-tone label of name plus a
 * parenthesised number. The two gray colours are resolved once from resources in the constructor.
 * bind() makes the row visible and wires its click area to pass the row's Tag to the ItemCallback
 * set through setListener.
 */
package net.syravo.q.weekly;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.callback.ItemCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagItem;

public class RankItemHolder {

    private View root;

    private TextView rankView;
    private ImageView icon;
    private TextView nameView;
    private ViewGroup clickArea;

    /**
     * The name is drawn in this colour and the parenthesised count in grayLightColor.
     */
    private
    @ColorInt
    int grayColor;
    private
    @ColorInt
    int grayLightColor;

    private ItemCallback listener;

    public RankItemHolder(View root) {
        this.root = root;
        this.rankView = root.findViewById(R.id.rank);
        this.icon = root.findViewById(R.id.icon);
        this.nameView = root.findViewById(R.id.name_with_count);
        this.clickArea = root.findViewById(R.id.clickable);
        this.grayColor = ContextCompat.getColor(this.root.getContext(), R.color.gray);
        this.grayLightColor = ContextCompat.getColor(this.root.getContext(), R.color.gray_light);
    }

    /**
     * Example: name "Run" and count 3 give "Run (3x)", with "Run" in gray and "(3x)" in light
     * gray. The plain space between them has no span.
     */
    private CharSequence buildLabel(String name, int count) {
        Spannable nameSpan = new SpannableString(name);
        nameSpan.setSpan(new ForegroundColorSpan(this.grayColor), 0, nameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Spannable countSpan = new SpannableString("(" + String.valueOf(count) + "x)");
        countSpan.setSpan(new ForegroundColorSpan(this.grayLightColor), 0, countSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //合并连接数组
        return TextUtils.concat(nameSpan, " ", countSpan);
    }

    public void hide() {
        this.root.setVisibility(View.GONE);
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * The number in parentheses comes from item.getItemId(). Each call replaces the click
     * listener, so a recycled row only reports its latest item.
     */
    public void bind(final TagItem item, int rank) {
        this.root.setVisibility(View.VISIBLE);
        this.rankView.setText(String.valueOf(rank));
        this.icon.setImageDrawable(item.getDrawable(this.root.getContext()));
        this.nameView.setText(this.buildLabel(item.getName(), item.getItemId()));
        //单击/点击操作，匿名类
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so a setListener call made after
                // bind still takes effect. item.getItem() must be a Tag, or the cast throws.
                if (null != RankItemHolder.this.listener) {
                    RankItemHolder.this.listener.onItem((Tag) item.getItem());
                }
            }
        });
    }

}
