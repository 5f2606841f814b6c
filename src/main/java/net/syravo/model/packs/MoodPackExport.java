/*
 * Collects per-pack entries and serializes them as nested JSON: one object per pack keyed by its
 * id, each holding that pack's pairs keyed by their first value. A shared INSTANCE with no current
 * pack sits beside a public constructor that records one, and toJson writes only the entries.
 */
package net.syravo.model.packs;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.JsonSerializable;
import net.syravo.model2.Pair2;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodPackExport implements JsonSerializable {

    public static final MoodPackExport INSTANCE = new MoodPackExport();

    private MoodPack currentPack;
    private List<PackEntry> packs = new ArrayList<>();

    private MoodPackExport() {
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        for (PackEntry entry : packs) {
            JSONObject packJsonObject = new JSONObject();

            for (Pair2<Long, Integer> e : entry.getEntries()) {
                // The long key is turned into a string. JSONObject.put replaces a repeated key, so
                // the last pair wins; pack id 2 with pair (7, 215) gives {"2":{"7":215}}.
                packJsonObject.put(String.valueOf(e.first), e.second);
            }

            // Two entries for the same pack overwrite each other, and the last one is kept.
            jsonObject.put(String.valueOf(entry.getPack().getId()), packJsonObject);
        }

        return jsonObject;
    }

    public void addPack(PackEntry entry) {
        packs.add(entry);
    }

    public List<PackEntry> getPacks() {
        // Returns the live list, so changes made by callers alter what toJson writes.
        return packs;
    }

    public MoodPack getCurrentPack() {
        return currentPack;
    }

    public MoodPackExport(MoodPack currentPack) {
        this.currentPack = currentPack;
    }

    public static class PackEntry {
        private List<Pair2<Long, Integer>> entries = new ArrayList<>();
        private MoodPack pack;

        public PackEntry(MoodPack pack) {
            this.pack = pack;
        }

        public void addEntry(Pair2<Long, Integer> entry) {
            entries.add(entry);
        }

        public List<Pair2<Long, Integer>> getEntries() {
            return entries;
        }

        public MoodPack getPack() {
            return pack;
        }
    }
}
