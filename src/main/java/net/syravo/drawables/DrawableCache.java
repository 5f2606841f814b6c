/*
 * Builds mood-related drawables on demand and memoizes them in four static per-key caches, each an
 * anonymous subclass of the nested CachedDrawables that supplies only the build step. Callers go
 * through the static getters, which return the cached instance while it is still reachable and
 * rebuild it otherwise. evictMood and clearAll drop entries, so the next request rebuilds using
 * the colours in effect at that moment. Because instances are shared per key, every caller asking
 * for the same key gets the same Drawable object.
 */
package net.syravo.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.ColorHelper;

/**
 * Caches created drawables per key, held by weak references.
 */
public class DrawableCache {

    private static final CachedDrawables<MoodGroup> moodSelectedCircle = new CachedDrawables<MoodGroup>() {
        @Override
        protected Drawable createDrawable(Context context, MoodGroup key) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_mood_selected, null);
            ColorHelper.tintDrawableFromResource(context, drawable, key.getColorIndex());
            return drawable;
        }
    };

    private static final CachedDrawables<MoodGroup> topCornersBackground = new CachedDrawables<MoodGroup>() {
        @Override
        protected Drawable createDrawable(Context context, MoodGroup key) {
            // mutate() gives this drawable its own state, so setColor below does not recolour
            // other drawables loaded from the same resource.
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_rounded_top_corners_blue, null).mutate();
            // Alpha 52 out of 255 leaves the group colour mostly transparent.
            int color = androidx.core.graphics.ColorUtils.setAlphaComponent(key.getColor(context), 52);
            ((GradientDrawable) drawable).setColor(color);
            return drawable;
        }
    };

    private static final CachedDrawables<Mood> moodIcons = new CachedDrawables<Mood>() {
        @Override
        protected Drawable createDrawable(Context context, Mood key) {
            return key.getIcon().getMaskDrawable(context, key.getMoodGroup().getColor(context));
        }
    };

    private static final CachedDrawables<Mood> moodIconsLarge = new CachedDrawables<Mood>() {
        @Override
        protected Drawable createDrawable(Context context, Mood key) {
            return key.getIcon().getIconDrawable(context, key.getMoodGroup().getColor(context));
        }
    };

    public static void clearAll() {
        moodSelectedCircle.clear();
        topCornersBackground.clear();
        moodIcons.clear();
        moodIconsLarge.clear();
    }

    public static Drawable getMoodIcon(Context context, Mood mood) {
        return moodIcons.get(context, mood);
    }

    public static Drawable getMoodIconLarge(Context context, Mood mood) {
        return moodIconsLarge.get(context, mood);
    }

    /**
     * Removing the key, not just the reference, makes the next getMoodIcon or getMoodIconLarge
     * call for this mood run createDrawable again.
     */
    public static void evictMood(Mood mood) {
        moodIcons.remove(mood);
        moodIconsLarge.remove(mood);
    }

    private static abstract class CachedDrawables<TKey> {
        private final Map<TKey, WeakReference<Drawable>> cache = new HashMap<>();

        public void clear() {
            cache.clear();
        }

        /**
         * Returns the cached drawable while its weak reference still holds it. If the key is
         * absent or the drawable was garbage-collected, it builds a new one and stores a fresh
         * weak reference under the same key.
         */
        public Drawable get(Context context, TKey key) {
            Drawable drawable = null;
            if (cache.containsKey(key)) {
                WeakReference<Drawable> weakRef = cache.get(key);
                if (weakRef != null) {
                    drawable = weakRef.get();
                }
            }

            if (drawable == null) {
                drawable = createDrawable(context, key);
                cache.put(key, new WeakReference<>(drawable));
            }

            return drawable;
        }

        public void remove(TKey key) {
            cache.remove(key);
        }

        protected abstract Drawable createDrawable(Context context, TKey key);
    }
}
