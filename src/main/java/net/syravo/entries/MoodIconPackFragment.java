/*
 * Shows one preview row per mood icon pack and lets the user open a pack in a preview screen. Each
 * row shows that pack's five mood icons, tinted with the current palette's first five colors, and
 * then more icons tinted gray. After the preview screen returns with a selected pack id, the
 * fragment clears the drawable cache and reports the pack to the registered listener. Rows are
 * restyled on view creation, on resume and after a selection. The current pack gets a stroke in
 * the primary color, and premium packs get a badge unless the pro version is purchased. The banner
 * at the top opens the subscription screen.
 */
package net.syravo.entries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.MoodIconPackPreviewActivity;
import net.syravo.binding.FragmentEditMoodsEmojisBinding;
import net.syravo.binding.MoodIconPackPreviewBinding;
import net.syravo.drawables.DrawableCache;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.model.packs.MoodPack;
import net.syravo.presenter.EntryPresenterView;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.BannerBinder;
import net.syravo.util.ColorHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.ResourceUtils;
import net.syravo.presenter.Modules;

public class MoodIconPackFragment extends BaseBindingFragment2<FragmentEditMoodsEmojisBinding> {

    /**
     * Set in onAttach from the login module, so it is available before onViewCreated and onResume
     * use it for the current pack and for the banner decision.
     */
    private EntryPresenterView premiumManager;

    /**
     * Assigned in onViewCreated before loadPacks runs, because addPackRow inflates every row with
     * it.
     */
    private LayoutInflater inflater;

    /**
     * Supplied by the owning screen; if it is still null when a preview result arrives, the result
     * is logged and nothing else happens.
     */
    private PackSelectedListener packListener;

    @Override
    protected FragmentEditMoodsEmojisBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentEditMoodsEmojisBinding.inflate(inflater, parent, false);
    }

    /**
     * View ids of the icon slots in one row, 13 entries. The first five slots are filled through
     * the binding's named fields, and the loop in addPackRow fills the rest from index 5. The
     * array length is also how many icons loadPacks requests from each pack.
     */
    private static final int[] moodIconIds = new int[]{
            R.id.mood_icon_1, R.id.mood_icon_2, R.id.mood_icon_3, R.id.mood_icon_4, R.id.mood_icon_5,
            R.id.mood_icon_6, R.id.mood_icon_7, R.id.mood_icon_8, R.id.mood_icon_9, R.id.mood_icon_9,
            R.id.mood_icon_10, R.id.mood_icon_11, R.id.mood_icon_12,
    };

    /**
     * Inflates a row with attachToParent true, so it becomes a child of the container, which
     * refreshPackStrokes later walks; the pack stored as the row's tag is what updatePackStroke
     * reads back.
     */
    private void addPackRow(final MoodPack pack, List<MoodIcon> moodIcons, ColorPalette colorScheme) {
        Context context = requireContext();

        // Inflate view
        MoodIconPackPreviewBinding row = MoodIconPackPreviewBinding.inflate(inflater, binding.container, true);

        // Set pack icons
        row.moodIcon1.setImageDrawable(ColorHelper.getTintedDrawable(context,
                pack.getIcon(MoodGroup.GREAT).getIconRes(),
                ContextCompat.getColor(context, colorScheme.getColors()[0])
        ));
        row.moodIcon2.setImageDrawable(ColorHelper.getTintedDrawable(context,
                pack.getIcon(MoodGroup.GOOD).getIconRes(),
                ContextCompat.getColor(context, colorScheme.getColors()[1])
        ));
        row.moodIcon3.setImageDrawable(ColorHelper.getTintedDrawable(context,
                pack.getIcon(MoodGroup.MEH).getIconRes(),
                ContextCompat.getColor(context, colorScheme.getColors()[2])
        ));
        row.moodIcon4.setImageDrawable(ColorHelper.getTintedDrawable(context,
                pack.getIcon(MoodGroup.FUGLY).getIconRes(),
                ContextCompat.getColor(context, colorScheme.getColors()[3])
        ));
        row.moodIcon5.setImageDrawable(ColorHelper.getTintedDrawable(context,
                pack.getIcon(MoodGroup.AWFUL).getIconRes(),
                ContextCompat.getColor(context, colorScheme.getColors()[4])
        ));

        // Fill remaining icons, tinted gray
        for (int i = 5; i < moodIconIds.length; i++) {
            // Slots from index 5 on are looked up by id, because the binding names only the first
            // five icons.
            ImageView moodIcon = row.getRoot().findViewById(moodIconIds[i]);
            // The index wraps by size minus one. With 13 icons, i = 5 gives 5 % 12 = 5 and i = 12
            // gives 12 % 12 = 0, so the last slot reuses the first icon.
            moodIcon.setImageDrawable(ColorHelper.getTintedDrawable(context,
                    moodIcons.get(i % (moodIcons.size() - 1)).getIconRes(),
                    ContextCompat.getColor(context, R.color.gray_new)
            ));
        }

        // Other row settings
        row.getRoot().setTag(pack);
        // Tapping a row only opens the preview; the selection itself comes back through
        // onActivityResult.
        row.getRoot().setOnClickListener(v -> onPackClicked(pack, v));
    }

    private void setupPreviewButton() {
        BannerBinder.bindEmojisBanner(binding.banner);
        binding.banner.setOnClickListener(this::onBannerClicked);
    }

    /**
     * The palette is read once and shared by every row. Packs are added in enum order, which fixes
     * the row order in the container.
     */
    private void loadPacks() {
        ColorPalette colorScheme = ColorPalette.getCurrent();
        for (MoodPack pack : MoodPack.values()) {
            addPackRow(pack, pack.getIconsUpTo(moodIconIds.length), colorScheme);
        }
    }

    /**
     * True once the pro version is purchased, which hides the premium badge on every row.
     */
    private boolean isBannerDismissed() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    private void onPackClicked(MoodPack moodPack, View view) {
        openPackPreview(moodPack);
    }

    private void onBannerClicked(View view) {
        openEmojiEditor();
    }

    private void openPackPreview(MoodPack moodPack) {
        Intent intent = new Intent(requireActivity(), MoodIconPackPreviewActivity.class);
        intent.putExtra("MOOD_ICON_PACK_ID", moodPack.getId());
        // Request code 1 is the only code onActivityResult reacts to.
        startActivityForResult(intent, 1);
        AppLogger.logInfo("emoji_pack_preview_visited");
    }

    private void openEmojiEditor() {
        PremiumScreenLauncher.openSubscriptionScreen(requireActivity(), "banner_edit_moods_emoji_tab");
    }


    private void updateBannerVisibility() {
        binding.banner.setVisibility(premiumManager.shouldShowEmojisBanner() ? View.VISIBLE : View.GONE);
    }

    /**
     * Restyles one row from the pack in its tag. For example, if the selected pack is the second
     * row's pack, that row gets a double-width primary-color stroke, and all other rows get stroke
     * width 0.
     */
    private void updatePackStroke(MoodIconPackPreviewBinding row, MoodPack selectedPack) {
        Context ctx = row.getRoot().getContext();
        MoodPack rowMoodPack = (MoodPack) row.getRoot().getTag();

        // Display premium icon
        row.premiumIcon.setVisibility(rowMoodPack.isPremium() && !isBannerDismissed() ? View.VISIBLE : View.GONE);

        if (selectedPack.equals(rowMoodPack)) {
            row.getRoot().setStrokeWidth(ResourceUtils.getDimensionPixelSize2(ctx, R.dimen.stroke_width_double));
            row.getRoot().setStrokeColor(ResourceUtils.getColor(ctx, ColorPalette.getCurrent().getPrimaryColor()));
        } else {
            row.getRoot().setStrokeWidth(0);
        }
    }

    private void refreshPackStrokes() {
        MoodPack currentMoodPack = this.premiumManager.getMoodIconPack();
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            try {
                // Each child is bound and styled on its own. A child that fails to bind, or has no
                // MoodPack tag, is logged and skipped, so the remaining rows are still updated.
                MoodIconPackPreviewBinding row = MoodIconPackPreviewBinding.bind(binding.container.getChildAt(i));
                updatePackStroke(row, currentMoodPack);
            } catch (Throwable ex) {
                AppLogger.logRuntimeError(new RuntimeException(ex));
            }
        }
    }

    public void setPackListener(PackSelectedListener packListener) {
        this.packListener = packListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBannerVisibility();
        refreshPackStrokes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: the inflater must exist before loadPacks, and the rows must exist
        // before refreshPackStrokes can style them.
        this.inflater = LayoutInflater.from(requireContext());

        setupPreviewButton();
        loadPacks();
        updateBannerVisibility();
        refreshPackStrokes();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The login module serves as the source of the selected pack and the banner visibility.
        this.premiumManager = Modules.getInstance().getLoginModule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            if (packListener != null) {
                // Cached drawables are dropped before the listener applies the new pack, so later
                // lookups build fresh icons for it.
                DrawableCache.clearAll();
                // If the result carries no pack id, the default pack's id is used.
                MoodPack selectedMoodPack = MoodPack.findById(data.getIntExtra("MOOD_ICON_PACK_ID", MoodPack.getDefault().getId()));
                this.packListener.onPackSelected(selectedMoodPack);
                refreshPackStrokes();
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Pack selected listener is null. Should not happen!"));
            }
        }
    }

    public interface PackSelectedListener {

        void onPackSelected(MoodPack selectedMoodPack);
    }
}
