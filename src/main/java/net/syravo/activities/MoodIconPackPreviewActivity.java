/*
 * Previews the icons of one mood pack in a five-column grid and returns the chosen pack's id as
 * the activity result. The pack is looked up in onReadState from an id stored under the same key
 * that onSaveInstanceState writes. Each onResume recomputes the banner visibility, the enabled
 * state of every icon and the primary button, so a premium change made on the subscription screen
 * shows up on return. Unless the pack reports isPremium or the user has premium, only the first 20
 * icons are enabled.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.GridLayoutManager;

import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.adapters.ImageAdapter;
import net.syravo.model.packs.MoodPack;
import net.syravo.emoji.MoodIcon;
import net.syravo.binding.MoodIconPackPreviewBinding2;
import net.syravo.util.BannerBinder;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.CollectionUtils2;
import net.syravo.views.common.HeaderView2;
import net.syravo.AppPreferences;

public class MoodIconPackPreviewActivity extends PinBindingActivity<MoodIconPackPreviewBinding2> {

    /**
     * Set in onReadState from the saved id; every later step reads it without a null check.
     */
    private MoodPack iconPack;

    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // UI
        initToolbar();
        initButton();
        initRecycler();
    }

    private void initButton() {
        // Set button action
        BannerBinder.bindEmojisBanner(binding.banner);
        // Both the banner and the button's premium tag open the same subscription screen.
        binding.banner.setOnClickListener(this::onPreviewButtonClick);
    }

    private void initToolbar() {
        new HeaderView2(this, R.string.emoji_preview);
    }

    private void initRecycler() {
        adapter = new ImageAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Five icons per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    protected MoodIconPackPreviewBinding2 createBinding() {
        return MoodIconPackPreviewBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateButtonVisibility();
        loadEmojis();
        updateUseButton();
    }

    private boolean isPremiumUser() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    private void onPreviewButtonClick(View view) {
        showPremiumBanner();
    }

    private void onUsePackClick(View view) {
        returnSelectedPack();
    }

    private void onPremiumButtonClick(View view) {
        showPremiumBanner();
    }

    private void returnSelectedPack() {
        Intent intentData = new Intent();

        // Uses the same key as the saved state, so the caller reads the id the same way this
        // activity restores it.
        intentData.putExtra("MOOD_ICON_PACK_ID", iconPack.getId());
        setResult(RESULT_OK, intentData);

        // Calls the superclass back handling directly, which closes the screen and delivers the
        // result just set.
        super.onBackPressed();
    }

    private void updateButtonVisibility() {
        binding.banner.setVisibility(isPremiumUser() ? View.GONE : View.VISIBLE);
    }

    private void updateUseButton() {
        binding.buttonPrimary.setText(iconPack.isPremium() || isPremiumUser() ? R.string.use_emoji : R.string.unlock_all_emojis);
        // The premium tag is shown to every non-premium user, whatever the pack.
        binding.buttonPrimary.setPremiumTagVisible(!isPremiumUser());
        binding.buttonPrimary.setOnClickListener(this::onUsePackClick);
        binding.buttonPrimary.setOnPremiumClickListener(this::onPremiumButtonClick);
    }

    private void loadEmojis() {
        // A one-element array lets the anonymous function update the count. The count is 1-based,
        // so the 20th icon is enabled and the 21st is not.
        final int[] index = {0};

        adapter.setItems(CollectionUtils2.mapNotNull(iconPack.getIcons(), new Function<MoodIcon, ImageAdapter.ImageItem>() {
            @Override
            public ImageAdapter.ImageItem apply(MoodIcon item) {
                index[0]++;
                boolean enabled;
                if (!iconPack.isPremium() && !isPremiumUser()) {
                    // Only the first 20 icons are available without premium
                    enabled = index[0] <= 20;
                } else {
                    enabled = true;
                }
                return new ImageAdapter.ImageItem(item, enabled);
            }
        }));
    }

    private void showPremiumBanner() {
        PremiumScreenLauncher.openSubscriptionScreen(MoodIconPackPreviewActivity.this, "banner_edit_moods_emoji_preview_screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save selected PACK
        outState.putInt("MOOD_ICON_PACK_ID", iconPack.getId());
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);

        // getInt gives 0 when the key is absent, and that id is then passed to findById.
        int iconPackId = savedInstanceState.getInt("MOOD_ICON_PACK_ID");
        this.iconPack = MoodPack.findById(iconPackId);
    }
}
