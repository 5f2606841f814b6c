/*
 * Models a user tag with id, name, icon, creation time, order, state and group, and carries it
 * across three forms: JSON through toJson and the JSONObject constructor, Android parcels through
 * writeToParcel and the Parcel constructor, and plain copies. Each round trip must use the same
 * keys or the same field order on both sides, with the icon stored as its numeric id and rebuilt
 * through CachedIcon.forId. Sorting goes first by group order, then by tag order, while equality
 * and hashing use only id, name and icon. The filter and chart methods test day entries and entry
 * groups for this tag.
 */
package net.syravo.model.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import java.util.Map;

import net.syravo.callback.ItemFilter;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.JsonSerializable;
import net.syravo.icons.CachedIcon;
import net.syravo.stats2.ChartSource;
import net.syravo.stats2.ChartUtils;
import net.syravo.g.wrappers.Displayable;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.ColorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tag implements Parcelable, Comparable<Tag>, JsonSerializable, Displayable, YearlyReportDataContract.StatsQuery, ItemFilter, ChartSource {

    /**
     * Zero means not yet stored; hasId treats only positive ids as assigned.
     */
    private long id = 0;
    private String name;
    private CachedIcon icon = CachedIcon.getDefault();
    private long createdAt = 0L;
    private int order;
    /**
     * 0 is active and 1 archived, per isActive and isArchived; any other value is neither.
     */
    private int state = 0;
    /**
     * Starts as the shared NO_GROUP instance, so a tag built without a group still sorts and
     * serializes through a group whose id is 0.
     */
    private TagGroup tagGroup = TagGroup.NO_GROUP;

    public Tag() {
    }

    public CachedIcon getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The id key is filled from getTotal, which returns the same id field; the JSON
        // constructor reads it back with getLong.
        jsonObject.put("id", getTotal());
        jsonObject.put("name", getName());
        jsonObject.put("createdAt", getCreatedAt());
        // Only the icon's numeric id is stored; the JSON constructor rebuilds the icon with
        // CachedIcon.forId.
        jsonObject.put("icon", getIcon().getId());
        jsonObject.put("order", getOrder());
        jsonObject.put("state", getState());
        // A tag without a group writes NO_GROUP's id 0; on reading, that id is applied only if the
        // map given to the constructor has key 0.
        jsonObject.put("id_tag_group", tagGroup.getId());
        return jsonObject;
    }

    @Override
    public long getTotal() {
        return id;
    }

    public int getState() {
        return state;
    }

    public TagGroup getTagGroup() {
        return tagGroup;
    }

    public long getId() {
        return id;
    }

    // State 1 is archived (see SingleTagActions); archived tags are hidden from pickers.
    public boolean isArchived() {
        return state == 1;
    }

    /**
     * Hidden means exactly archived, so a hidden tag is never active.
     */
    public boolean isHidden() {
        return isArchived();
    }

    public boolean isActive() {
        // Only the default state 0 counts as active; state 1 is archived.
        return state == 0;
    }

    /**
     * Goes through getTotal, so a tag with id 0 or a negative id counts as unsaved.
     */
    public boolean hasId() {
        return this.getTotal() > 0;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setIcon(CachedIcon icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTagGroup(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }

    @Override
    public String getLabel(Context context) {
        return name;
    }

    /**
     * Compares id, name and icon only; two tags that differ in order, state, createdAt or group
     * are still equal, for example a tag and its copy moved to another group.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof Tag))
            return false;

        Tag tag = (Tag) o;

        if (id != tag.id)
            return false;

        // Null-safe name match: two null names are equal, a null and a non-null name are not.
        if (name != null ? !(name.equals(tag.name)) : tag.name != null) {
            return false;
        }

        return icon != null ? icon.equals(tag.icon) : tag.icon == null;

    }

    @Override
    public String getTitle() {
        // Built from the id, e.g. id 12 gives tag_12, and every unsaved tag gives tag_0.
        return "tag_" + id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, then mixes in name
        // and icon with factor 31; these are the same fields equals checks, so equal tags hash
        // alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    @Override
    public boolean accepts(DayEntryGroup dayEntryGroup) {
        // Delegates to the entry group's containsTag, so a filter over groups of entries keeps
        // those holding this tag.
        return dayEntryGroup.containsTag(this);
    }

    @Override
    public long getLongId() {
        return id;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public Drawable getIcon(Context context, int styleAttr) {
        // Tints the icon's drawable resource with the colour ContextCompat.getColor returns for
        // styleAttr.
        return ColorHelper.getTintedDrawable(context, icon.getIconRes(), ContextCompat.getColor(context, styleAttr));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, icon id, createdAt, order, state, group must match the reads
        // in the Parcel constructor exactly; changing one side alone shifts every later field.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.icon.getId());
        dest.writeLong(this.createdAt);
        dest.writeInt(this.order);
        dest.writeInt(this.state);
        // writeValue stores the group as a Parcelable together with its class name, so the reader
        // must pass TagGroup's class loader.
        dest.writeValue(this.tagGroup);
    }

    @Override
    public boolean acceptsItem(DayEntry item) {
        return item.hasTag(this);
    }

    @Override
    public int compareTo(Tag o) {
        // Groups sort first by their own order; within one group, tags sort by the sign of their
        // order difference, e.g. orders 3 and 5 give -1.
        int tagGroupComparation = tagGroup.compareTo(o.tagGroup);
        if (tagGroupComparation == 0) {
            return Integer.signum(order - o.order);
        } else {
            return tagGroupComparation;
        }
    }

    /**
     * Looser than equals: ids are ignored and names match without regard to case, so Reading and
     * reading with the same icon count as the same tag.
     */
    public boolean isSameAs(Tag o) {
        return o.getIcon().equals(this.getIcon())
                && o.getName().equalsIgnoreCase(this.getName());
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is decided by ChartUtils, with this tag passed as the chart source.
        return ChartUtils.isEmpty(this);
    }

    @Override
    public String getType() {
        return "tag";
    }

    /**
     * The keys id, name, createdAt and icon are required, and org.json's getters throw
     * JSONException when one is missing; order, state and id_tag_group are optional.
     */
    public Tag(JSONObject object, Map<Long, TagGroup> tagGroupMap) throws JSONException {
        this.setId(object.getLong("id"));
        this.setName(object.getString("name"));
        this.setCreatedAt(object.getLong("createdAt"));
        this.setIcon(CachedIcon.forId(object.getInt("icon")));

        if (object.has("order")) {
            this.setOrder(object.getInt("order"));
        } else {
            // Without an order key the id doubles as the order, so a tag with id 7 gets order 7.
            this.setOrder((int) this.id);
        }

        if (object.has("state")) {
            this.setState(object.getInt("state"));
        } else {
            // A missing state means active.
            this.setState(0);
        }

        if (object.has("id_tag_group")) {
            long tagGroupId = object.getLong("id_tag_group");
            // A group id that is not in the map leaves the default NO_GROUP in place instead of
            // failing.
            if (tagGroupMap.containsKey(tagGroupId)) {
                setTagGroup(tagGroupMap.get(tagGroupId));
            }
        }
    }

    protected Tag(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.icon = CachedIcon.forId(in.readInt());
        this.createdAt = in.readLong();
        this.order = in.readInt();
        this.state = in.readInt();
        // Reads the group with TagGroup's class loader, matching the writeValue call in
        // writeToParcel.
        this.tagGroup = (TagGroup) in.readValue(TagGroup.class.getClassLoader());
    }

    /** A copy of the tag (the group is shared), for example to tell later edits apart. */
    public Tag(Tag other) {
        this.id = other.id;
        this.name = other.name;
        this.icon = other.icon;
        this.createdAt = other.createdAt;
        this.order = other.order;
        this.state = other.state;
        this.tagGroup = other.tagGroup;
    }

    /**
     * Leaves id 0 and state 0, so the new tag is unsaved and active until setId is called.
     */
    public Tag(String name, CachedIcon icon, long createdAt, int order, TagGroup tagGroup) {
        this.name = name;
        this.icon = icon;
        this.createdAt = createdAt;
        this.order = order;
        this.tagGroup = tagGroup;
    }

    /**
     * Sets only name and icon; order and createdAt stay 0 and the group stays NO_GROUP.
     */
    public Tag(String name, CachedIcon icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Android uses this to rebuild tags through the Parcel constructor.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * Pairs a name string resource with an icon; TagDefaults turns presets into real tags by
     * resolving the resource through a Context.
     */
    public static class Preset {
        private int resId;
        private CachedIcon icon;

        public Preset(int resId, CachedIcon icon) {
            this.resId = resId;
            this.icon = icon;
        }

        public int getResId() {
            return resId;
        }

        public CachedIcon getIcon() {
            return icon;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (!(o instanceof Preset))
                return false;

            Preset preset = (Preset) o;

            if (resId != preset.resId)
                return false;

            // Icons are compared by reference here, while hashCode combines icon.hashCode.
            return icon == preset.icon;
        }

        @Override
        public int hashCode() {
            int result = resId;
            result = 31 * result + icon.hashCode();
            return result;
        }
    }

}
