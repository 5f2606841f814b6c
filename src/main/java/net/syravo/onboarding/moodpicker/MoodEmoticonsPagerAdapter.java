/*
 * Shows a paged strip of mood icon sets and lets the user choose one by tapping. Each page renders
 * the five icons of one MoodVariant tinted with the current palette. instantiateItem and
 * destroyItem keep viewMoods matching the attached pages, and onClick walks that map to move the
 * outline and store the chosen mood before reporting it to OnMoodEmoticonSelectedListener.
 * setColorSet re-tints every live page when the palette changes, while pages built later pick up
 * the new palette from the stored field. Page width is a fraction of the pager, as in
 * MoodColorsPagerAdapter.
 */
package net.syravo.onboarding.moodpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.emoji.MoodVariant;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;

public class MoodEmoticonsPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;

    /**
     * Mood whose page shows its outline. It is compared with equals as pages are built, so it must
     * not be null.
     */
    private MoodVariant selectedMood;
    private MoodVariant[] moods;
    /**
     * Attached page views and the mood each one shows. setColorSet and onClick rely on it holding
     * only pages that are currently in the container.
     */
    private Map<View, MoodVariant> viewMoods;
    /**
     * Palette used to tint icons on pages created from now on; replaced by setColorSet.
     */
    private ColorPalette colorSet;
    private int pageWidthRatio;
    private int pageWidth;
    private OnMoodEmoticonSelectedListener listener;

    public MoodEmoticonsPagerAdapter(Context context, MoodVariant[] moods, MoodVariant selectedMood, ColorPalette colorSet, int pageWidthRatio, OnMoodEmoticonSelectedListener listener) {
        this.context = context;
        this.moods = moods;
        this.selectedMood = selectedMood;
        this.colorSet = colorSet;

        viewMoods = new HashMap<>();

        this.pageWidthRatio = pageWidthRatio;
        this.pageWidth = context.getResources().getDimensionPixelSize(R.dimen.onboarding_moods_emoticons_pager_width);

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return moods.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MoodVariant mood = moods[position];

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_onboarding_moods_emoticons, container, false);

        // Re-evaluated each time a page is rebuilt, so the highlight survives scrolling away and
        // back.
        view.findViewById(R.id.outline).setVisibility(selectedMood.equals(mood) ? View.VISIBLE : View.GONE);
        applyEmoticons(view, mood, colorSet);
        view.setOnClickListener(this);

        container.addView(view);

        // Recorded so that later palette changes and taps reach this page.
        viewMoods.put(view, mood);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // For example, pageWidth 300 over pageWidthRatio 900 gives each page 0.333 of the pager
        // width.
        return (float) pageWidth / pageWidthRatio;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            view.setOnClickListener(null);
            container.removeView(view);
            // Removing the entry keeps setColorSet and onClick from working on a view the pager
            // has discarded.
            viewMoods.remove(object);
        } else {
            AppLogger.logErrorMessage("Destroying item is not View!");
        }
    }

    @Override
    public void onClick(View v) {
        // Shows the outline only on the tapped page, hides it on every other live page, and
        // remembers the tapped page's mood.
        for (Map.Entry<View, MoodVariant> entry : viewMoods.entrySet()) {
            View view = entry.getKey();
            View outline = view.findViewById(R.id.outline);

            if (view.equals(v)) {
                outline.setVisibility(View.VISIBLE);
                selectedMood = entry.getValue();
            } else {
                outline.setVisibility(View.GONE);
            }
        }

        // If the tapped view was not in the map, the previously selected mood is reported again.
        if (selectedMood != null) {
            listener.onMoodEmoticonSelected(selectedMood);
        } else {
            AppLogger.logErrorMessage("Clicked predefined mood variant does not exist!");
            selectedMood = moods[0];
        }
    }

    /**
     * Icons 1 to 5 of the mood go to the five buttons in order. Each is tinted with the palette
     * color at index 0 to 4, resolved through ContextCompat.getColor as a color resource id, so
     * the palette needs at least five colors.
     */
    private void applyEmoticons(View view, MoodVariant mood, ColorPalette colorSet) {
        ((ImageView) view.findViewById(R.id.btn_mood_rad))
                .setImageDrawable(
                        ColorHelper.getTintedDrawable(
                                context,
                                mood.getIcon1().getIconRes(),
                                ContextCompat.getColor(context, colorSet.getColors()[0])
                        )
                );

        ((ImageView) view.findViewById(R.id.btn_mood_good))
                .setImageDrawable(
                        ColorHelper.getTintedDrawable(
                                context,
                                mood.getIcon2().getIconRes(),
                                ContextCompat.getColor(context, colorSet.getColors()[1])
                        )
                );

        ((ImageView) view.findViewById(R.id.btn_mood_meh))
                .setImageDrawable(
                        ColorHelper.getTintedDrawable(
                                context,
                                mood.getIcon3().getIconRes(),
                                ContextCompat.getColor(context, colorSet.getColors()[2])
                        )
                );

        ((ImageView) view.findViewById(R.id.btn_mood_fugly))
                .setImageDrawable(
                        ColorHelper.getTintedDrawable(
                                context,
                                mood.getIcon4().getIconRes(),
                                ContextCompat.getColor(context, colorSet.getColors()[3])
                        )
                );

        ((ImageView) view.findViewById(R.id.btn_mood_awful))
                .setImageDrawable(
                        ColorHelper.getTintedDrawable(
                                context,
                                mood.getIcon5().getIconRes(),
                                ContextCompat.getColor(context, colorSet.getColors()[4])
                        )
                );

        // The outline takes the palette's primary color so the highlight matches the active
        // palette.
        ColorHelper.tintDrawableFromResource(context, view.findViewById(R.id.outline).getBackground(), colorSet.getPrimaryColor());
    }

    /**
     * The field is stored first so pages instantiated after this call use the new palette. Each
     * page already attached is then re-tinted, because the pager does not rebuild existing pages
     * on its own.
     */
    public void setColorSet(ColorPalette colorSet) {
        this.colorSet = colorSet;

        for (Map.Entry<View, MoodVariant> entry : viewMoods.entrySet()) {
            applyEmoticons(entry.getKey(), entry.getValue(), colorSet);
        }
    }

    /**
     * Called with the newly tapped mood after each tap.
     */
    public interface OnMoodEmoticonSelectedListener {
        void onMoodEmoticonSelected(MoodVariant newMood);
    }

}
