/*
 * Holds one selectable mood: its numeric id, optional custom name, mood group, display order,
 * icon, optional predefined title, active flag and creation time. The same state moves through two
 * paired paths that must stay in step: the JSON constructor with toJson, and the Parcel
 * constructor with writeToParcel. Labels, icons and chart data are derived on demand from the
 * group, icon and title. Icon drawables are served by DrawableCache, and setIcon evicts this
 * mood's entry there so a changed icon is redrawn.
 */
package net.syravo.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import net.syravo.drawables.DrawableCache;
import net.syravo.g.wrappers.Displayable;
import net.syravo.model.JsonSerializable;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.stats2.ChartSource;
import net.syravo.stats2.ChartUtils;
import net.syravo.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Mood implements Parcelable, JsonSerializable, Displayable, YearlyReportDataContract.StatsQuery, ChartSource, unnamed.CacheableItem {

    private long id;
    private String customName;
    private MoodGroup moodGroup;
    private int order;
    private MoodIcon icon;
    private MoodTitle predefinedMood;
    private boolean active = true;
    private long createdAt = 0L;

    public Mood() {

    }

    /**
     * Reads the keys toJson writes; "is_active" and "createdAt" are optional and default to true
     * and 0. A predefined_name_id of -1, which toJson writes for a custom mood, finds no MoodTitle
     * and comes back as null, so isCustom stays true after a round trip. An unknown mood_group_id
     * becomes MEH inside MoodGroup.fromId.
     */
    public Mood(JSONObject jsonObject) throws JSONException {
        setId(jsonObject.getLong("id"));
        setCustomName(jsonObject.getString("custom_name"));
        setMoodGroup(MoodGroup.fromId(jsonObject.getInt("mood_group_id")));
        setOrder(jsonObject.getInt("mood_group_order"));
        setIcon(MoodIcon.fromCode(jsonObject.getInt("icon_id")));
        setPredefinedMood(MoodTitle.fromId(jsonObject.getInt("predefined_name_id")));
        setActive(jsonObject.optBoolean("is_active", true));
        setCreatedAt(jsonObject.optLong("createdAt", 0L));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setIcon(MoodIcon icon) {
        this.icon = icon;

        // Drops any drawable cached for this mood, so the next getDrawable or getIconDrawable
        // builds it from the new icon.
        DrawableCache.evictMood(this);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoodGroup(MoodGroup moodGroup) {
        this.moodGroup = moodGroup;
    }

    public void setPredefinedMood(MoodTitle predefinedMood) {
        this.predefinedMood = predefinedMood;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", getTotal());
        jsonObject.put("custom_name", getCustomName() == null ? "" : getCustomName());
        jsonObject.put("mood_group_id", getMoodGroup().getId());
        jsonObject.put("mood_group_order", getOrder());
        jsonObject.put("icon_id", getIcon().getCode());
        jsonObject.put("predefined_name_id", getPredefinedMood() == null ? -1 : getPredefinedMood().getId());
        jsonObject.put("is_active", isActive());
        jsonObject.put("createdAt", getCreatedAt());
        return jsonObject;
    }

    @Override
    public long getTotal() {
        return id;
    }

    public String getCustomName() {
        return customName;
    }

    public int getOrder() {
        return order;
    }

    public MoodIcon getIcon() {
        return icon;
    }

    @Override
    public String getLabel(Context context) {
        // The custom name wins when non-empty; otherwise the predefined title's localized name is
        // used, and an empty string is returned when neither exists, so callers never get null.
        String title = customName;
        if (title == null || title.isEmpty()) {
            title = predefinedMood == null ? null : predefinedMood.getName(context);
        }
        return title == null ? "" : title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Mood)) {
            return false;
        }

        Mood m = (Mood) o;
        if (id != m.id) {
            return false;
        }
        if (moodGroup != m.moodGroup) {
            return false;
        }
        if (icon != m.icon) {
            return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return "mood_" + id;
    }

    public Drawable getDrawable(Context mContext) {
        return DrawableCache.getMoodIcon(mContext, this);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, then mixes in the
        // group and icon hashes with the usual 31 multiplier.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (moodGroup != null ? moodGroup.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    public Drawable getIconDrawable(Context context) {
        return DrawableCache.getMoodIconLarge(context, this);
    }

    public MoodGroup getMoodGroup() {
        return moodGroup;
    }

    public MoodTitle getPredefinedMood() {
        return predefinedMood;
    }

    @Override
    public long getLongId() {
        return id;
    }

    public long getId() {
        return id;
    }

    @Override
    public long getCacheId() {
        return id;
    }

    @Override
    public String getCacheTag() {
        return "mood";
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field; a new field has to go in
        // at the same position in both.
        dest.writeLong(this.id);
        dest.writeString(this.customName);
        dest.writeValue(this.moodGroup);
        dest.writeInt(this.order);
        dest.writeValue(this.icon);
        dest.writeValue(this.predefinedMood);
        // The flag travels as 1 or 0 and is read back as "not zero".
        dest.writeInt(this.active ? 1 : 0);
        dest.writeLong(this.createdAt);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCustom() {
        return predefinedMood == null;
    }

    public boolean hasId() {
        // Ids of zero or below count as not yet assigned; a fresh Mood() starts at 0.
        return id > 0;
    }

    protected Mood(Parcel in) {
        this.id = in.readLong();
        this.customName = in.readString();
        this.moodGroup = (MoodGroup) in.readValue(MoodGroup.class.getClassLoader());
        this.order = in.readInt();
        this.icon = (MoodIcon) in.readValue(MoodIcon.class.getClassLoader());
        this.predefinedMood = (MoodTitle) in.readValue(MoodTitle.class.getClassLoader());
        this.active = in.readInt() != 0;
        this.createdAt = in.readLong();
    }

    public static final Creator<Mood> CREATOR = new Creator<Mood>() {
        @Override
        public Mood createFromParcel(Parcel source) {
            return new Mood(source);
        }

        @Override
        public Mood[] newArray(int size) {
            return new Mood[size];
        }
    };

    @Override
    public Drawable getIcon(Context context, int sizeDp) {
        // Tints the icon with the color resource picked by the mood group's palette slot; both
        // icon and moodGroup must be non-null here.
        return this.icon.getIconDrawable(context, ResourceUtils.getColor(context, this.moodGroup.getColorIndex()));
    }

    @Override
    public boolean isEmpty() {
        return ChartUtils.isEmpty(this);
    }

    @Override
    public String getType() {
        return "mood";
    }
}
