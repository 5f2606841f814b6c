/*
 * Keeps which mood icon pack is current and which pack icon each mood uses, and applies that
 * choice to the loaded moods. Per-mood choices live in a private preferences file as icon indexes,
 * keyed by pack id and mood id; the current pack id and the last premium pack id live in
 * AppPreferences. Changing the pack, importing an export and the premium changes all go through
 * applyPack, which waits for the entries to load, picks each mood's icon and saves the moods back.
 */
package net.syravo.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.callback.SimpleCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodIcon;
import net.syravo.model.packs.MoodPack;
import net.syravo.model.packs.MoodPackExport;
import net.syravo.model2.Pair2;

/**
 * Keeps the current mood icon pack and, per pack, the icon each mood uses (stored as the icon's
 * index in the pack, in the "mood_icon_packs" preferences). Changing the pack gives every mood its
 * stored icon, or the pack's icon for the mood's group.
 */
public class EntryPresenterImpl implements EntryPresenterView {

    private Context context;

    public EntryPresenterImpl(Context context) {
        this.context = context;
    }

    private SharedPreferences getIconPreferences() {
        return context.getSharedPreferences("mood_icon_packs", Context.MODE_PRIVATE);
    }

    /**
     * Key of one stored choice: pack id 3 and mood id 42 give "3_42". exportMoodPacks splits keys
     * on this same prefix, so the two must stay in step.
     */
    private static String iconKey(MoodPack pack, long moodId) {
        return pack.getId() + "_" + moodId;
    }

    private void applyPack(MoodPack pack, SimpleCallback callback) {
        getPresenter().whenEntriesLoaded(moods -> {
            SharedPreferences preferences = getIconPreferences();
            List<MoodIcon> packIcons = pack.getIcons();
            for (Mood mood : moods) {
                // -1 marks a mood with no stored choice for this pack. The range check also
                // catches an index beyond this pack's icon list, so index 7 with 5 icons falls
                // back to the pack's icon for the mood's group.
                int order = preferences.getInt(iconKey(pack, mood.getLongId()), -1);
                if (order >= 0 && order < packIcons.size()) {
                    mood.setIcon(packIcons.get(order));
                } else {
                    mood.setIcon(pack.getIcon(mood.getMoodGroup()));
                }
            }
            // The save runs once, after every mood has its icon, and the callback is handed to
            // saveEntries.
            getPresenter().saveEntries(moods, callback);
        });
    }

    @Override
    public EntryListPresenter getPresenter() {
        return Modules.getInstance().getSyncStateModule();
    }

    @Override
    public void saveMoodPackExport(MoodPackExport moodPackExport) {
        // clear() wipes the stored choices of every pack first, so an import replaces them rather
        // than merging.
        SharedPreferences.Editor editor = getIconPreferences().edit().clear();
        for (MoodPackExport.PackEntry packEntry : moodPackExport.getPacks()) {
            for (Pair2<Long, Integer> entry : packEntry.getEntries()) {
                editor.putInt(iconKey(packEntry.getPack(), entry.first), entry.second);
            }
        }
        editor.apply();

        // An export without a current pack keeps the present one, and the moods are then
        // re-applied with whichever pack is current.
        if (moodPackExport.getCurrentPack() != null) {
            AppPreferences.putValue(AppPreferences.currentMoodIconPackId, moodPackExport.getCurrentPack().getId());
        }
        applyPack(getMoodIconPack(), () -> {
        });
    }

    @Override
    public int getMoodIconPackId() {
        return getMoodIconPack().getId();
    }

    @Override
    public boolean shouldShowEmojisBanner() {
        return !AppPreferences.getValue(AppPreferences.wasEmojiScreenVisited);
    }

    @Override
    public MoodPack getMoodIconPack() {
        return MoodPack.findById(AppPreferences.getValue(AppPreferences.currentMoodIconPackId));
    }

    @Override
    public MoodPackExport exportMoodPacks() {
        MoodPackExport moodPackExport = new MoodPackExport(getMoodIconPack());
        Map<String, ?> stored = getIconPreferences().getAll();
        for (MoodPack pack : MoodPack.values()) {
            MoodPackExport.PackEntry packEntry = new MoodPackExport.PackEntry(pack);
            String prefix = pack.getId() + "_";
            for (Map.Entry<String, ?> entry : stored.entrySet()) {
                // Only keys with this pack's prefix and an int value are taken; with pack id 3,
                // "3_42" set to 5 becomes the pair (42, 5). Packs with no stored choices are left
                // out of the export.
                if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Integer) {
                    long moodId = Long.parseLong(entry.getKey().substring(prefix.length()));
                    packEntry.addEntry(new Pair2<>(moodId, (Integer) entry.getValue()));
                }
            }
            if (!packEntry.getEntries().isEmpty()) {
                moodPackExport.addPack(packEntry);
            }
        }
        return moodPackExport;
    }

    @Override
    public void onEmojiPageOpened(String emojiGroup) {
        AppPreferences.putValue(AppPreferences.wasEmojiScreenVisited, true);
    }

    @Override
    public void changeMoodPack(MoodPack moodPack, SimpleCallback callback) {
        // A premium pack is also remembered as the last premium pack, which onPremiumChanged can
        // restore.
        AppPreferences.putValue(AppPreferences.currentMoodIconPackId, moodPack.getId());
        if (moodPack.isPremium()) {
            AppPreferences.putValue(AppPreferences.lastPremiumMoodIconPackId, moodPack.getId());
        }
        applyPack(moodPack, callback);
    }

    @Override
    public void handleMoodSaved(Mood mood) {
        MoodPack pack = getMoodIconPack();
        // indexOf compares with equals; an icon outside the current pack gives -1, nothing is
        // stored, and any earlier choice stays.
        int order = pack.getIcons().indexOf(mood.getIcon());
        if (order >= 0) {
            getIconPreferences().edit().putInt(iconKey(pack, mood.getLongId()), order).apply();
        }
    }

    /**
     * Gaining premium brings back the last premium pack the user had chosen.
     */
    @Override
    public void onPremiumChanged(boolean isPremium) {
        MoodPack lastPremiumPack = MoodPack.findById(AppPreferences.getValue(AppPreferences.lastPremiumMoodIconPackId));
        // Restores only when the remembered pack is premium and the current one is not, so a
        // premium pack already in use stays.
        if (lastPremiumPack.isPremium() && !getMoodIconPack().isPremium()) {
            AppPreferences.putValue(AppPreferences.currentMoodIconPackId, lastPremiumPack.getId());
            applyPack(lastPremiumPack, () -> {
            });
        }
    }

    /**
     * Without premium, a premium pack gives way to the default pack.
     */
    @Override
    public void onPremiumLost() {
        // A free current pack is kept; only a premium one is replaced by the default pack, which
        // is stored and applied.
        if (getMoodIconPack().isPremium()) {
            AppPreferences.putValue(AppPreferences.currentMoodIconPackId, MoodPack.getDefault().getId());
            applyPack(MoodPack.getDefault(), () -> {
            });
        }
    }

    @Override
    public void onPremiumExpired() {
        onPremiumLost();
    }

    @Override
    public void onPremiumStateChanged() {
    }
}
