/*
 * Drives a banner whose action opens a dialog listing items. When the banner fires, bindBanner
 * fills a lazily built EntityDialogAdapter through ItemListBuilder and shows the dialog once
 * loading calls back. The adapter routes clicks by item class to one of four handlers. The open
 * dialog is kept in a field so that dismissDialog can close it.
 */
package net.syravo.stats.monthly;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ObjectCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.util.BannerBinder;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.views.common.SyravoBanner;

public class SyravoBannerController {

    private SyravoBanner banner;

    /**
     * Set each time showDialog runs and cleared by dismissDialog.
     */
    private MaterialDialog dialog;
    private EntityDialogAdapter adapter;

    private ItemsCallback activityHandler;
    private ObjectCallback goalHandler;
    private ItemCallback tagHandler;
    private ItemListener moodHandler;

    public SyravoBannerController(SyravoBanner banner,
                                  ItemsCallback activityHandler,
                                  ObjectCallback goalHandler,
                                  ItemCallback tagHandler,
                                  ItemListener moodHandler) {
        this.banner = banner;
        this.activityHandler = activityHandler;
        this.goalHandler = goalHandler;
        this.tagHandler = tagHandler;
        this.moodHandler = moodHandler;

        // bindBanner is the banner's action, so nothing loads until the banner is triggered.
        BannerBinder.bindGoalDetailBanner(banner, this::bindBanner);
    }

    private Context getContext() {
        return banner.getContext();
    }

    /**
     * Built once and then reused. Clicks on Mood go to onActivityClick, Tag to onTagClick,
     * MoodGroup to onGoalClick and TagGroup to onMoodClick.
     */
    private EntityDialogAdapter getAdapter() {
        if (adapter == null) {
            adapter = new EntityDialogAdapter(getContext());

            adapter.setListener(Mood.class, this::onActivityClick);
            adapter.setListener(Tag.class, this::onTagClick);
            adapter.setListener(MoodGroup.class, this::onGoalClick);
            adapter.setListener(TagGroup.class, this::onMoodClick);
        }
        return adapter;
    }

    private void onActivityClick(Mood activity) {
        activityHandler.onItems(activity);
    }

    private void onTagClick(Tag tag) {
        tagHandler.onItem(tag);
    }

    private void onGoalClick(MoodGroup goal) {
        goalHandler.onObject(goal);
    }

    private void onMoodClick(TagGroup goal) {
        moodHandler.onItemChanged(goal);
    }

    private void showDialog(EntityDialogAdapter adapter) {
        // When the banner has no context, no dialog is shown and the dialog field stays as it was.
        if (getContext() != null) {
            MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());
            builder.adapter(adapter, null);
            dialog = builder.show();
        }
    }

    private void bindBanner() {
        EntityDialogAdapter adapter = getAdapter();
        // The dialog is shown from the loading callback, after the moods have been put into the
        // adapter.
        ItemListBuilder.loadMoodsInto(getContext(), adapter, () -> showDialog(adapter));
    }

    /**
     * Clears the reference after dismissing, so repeated calls do nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
