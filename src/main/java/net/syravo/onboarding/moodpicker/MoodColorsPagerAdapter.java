/*
 * Shows a horizontally paged strip of color palettes, one inflated page per palette, and lets the
 * user pick one by tapping. ViewPager calls instantiateItem and destroyItem as pages come and go,
 * and both keep viewColorSets in step with the attached pages. That lets onClick walk only live
 * pages to move the outline and record the choice. The chosen palette goes out through
 * OnMoodColorSelectedListener, and getPageWidth makes each page a fraction of the pager so several
 * palettes show at once.
 */
package net.syravo.onboarding.moodpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;

public class MoodColorsPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The palette whose page shows its outline. It is compared with equals each time a page is
     * built, so it must be non-null before the first page is instantiated.
     */
    private ColorPalette selectedColorSet;
    private ColorPalette[] colorSets;
    /**
     * Maps each attached page view to its palette; entries are added in instantiateItem and
     * removed in destroyItem.
     */
    private Map<View, ColorPalette> viewColorSets;
    private Context context;
    private int pageWidthRatio;
    private int pageWidth;
    private OnMoodColorSelectedListener listener;

    public MoodColorsPagerAdapter(Context context, ColorPalette[] colorSets, ColorPalette selectedColorSet, int pageWidthRatio, OnMoodColorSelectedListener listener) {
        this.context = context;
        this.colorSets = colorSets;
        this.selectedColorSet = selectedColorSet;
        this.pageWidthRatio = pageWidthRatio;
        this.pageWidth = context.getResources().getDimensionPixelSize(R.dimen.onboarding_moods_colors_pager_width);
        this.listener = listener;

        viewColorSets = new HashMap<>();
    }

    @Override
    public int getCount() {
        return colorSets.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_onboarding_moods_colors, container, false);

        ColorPalette colorSet = colorSets[position];

        // Only the page whose palette equals the current selection shows its outline, so a page
        // scrolled back into view keeps the right highlight.
        view.findViewById(R.id.outline).setVisibility(selectedColorSet.equals(colorSet) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
        applyColors(view, colorSet);

        container.addView(view);

        // Recorded so onClick can find this page; isViewFromObject relies on the view itself being
        // the returned key.
        viewColorSets.put(view, colorSet);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Fraction of the pager width each page takes. For example, pageWidth 240 and
        // pageWidthRatio 720 give 0.333, so three pages fit side by side; the float cast avoids
        // integer division yielding 0.
        return (float) pageWidth / pageWidthRatio;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            view.setOnClickListener(null);
            container.removeView(view);
            // Dropping the entry stops onClick from touching a view the pager has detached.
            viewColorSets.remove(object);
        } else {
            AppLogger.logErrorMessage("Destroying item is not View!");
        }
    }

    @Override
    public void onClick(View v) {
        // Every live page is visited so that the tapped page shows its outline and all others hide
        // theirs.
        for (Map.Entry<View, ColorPalette> entry : viewColorSets.entrySet()) {
            View view = entry.getKey();
            View outline = view.findViewById(R.id.outline);

            if (view.equals(v)) {
                outline.setVisibility(View.VISIBLE);
                selectedColorSet = entry.getValue();
            } else {
                outline.setVisibility(View.GONE);
            }
        }

        // When no entry matched the tapped view, selectedColorSet keeps its earlier value, and
        // that value is what the listener receives.
        if (selectedColorSet != null) {
            listener.onMoodColorSelected(selectedColorSet);
        } else {
            AppLogger.logErrorMessage("Clicked predefined mood variant does not exist!");
            selectedColorSet = colorSets[0];
        }
    }

    /**
     * Tints the five swatches with palette colors 0 to 4, so getColors must hold at least five
     * entries, then tints the outline with the primary color.
     */
    private void applyColors(View view, ColorPalette colorSet) {
        ColorHelper.tintDrawableFromResource(context, ((ImageView) view.findViewById(R.id.color_1)).getDrawable(), colorSet.getColors()[0]);
        ColorHelper.tintDrawableFromResource(context, ((ImageView) view.findViewById(R.id.color_2)).getDrawable(), colorSet.getColors()[1]);
        ColorHelper.tintDrawableFromResource(context, ((ImageView) view.findViewById(R.id.color_3)).getDrawable(), colorSet.getColors()[2]);
        ColorHelper.tintDrawableFromResource(context, ((ImageView) view.findViewById(R.id.color_4)).getDrawable(), colorSet.getColors()[3]);
        ColorHelper.tintDrawableFromResource(context, ((ImageView) view.findViewById(R.id.color_5)).getDrawable(), colorSet.getColors()[4]);

        ColorHelper.tintDrawableFromResource(context, view.findViewById(R.id.outline).getBackground(), colorSet.getPrimaryColor());
    }

    /**
     * Receives the palette after every tap on a page.
     */
    public interface OnMoodColorSelectedListener {
        void onMoodColorSelected(ColorPalette newColorSet);
    }

}
