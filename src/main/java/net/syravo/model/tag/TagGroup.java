/*
 * Models a named group of tags with id, expansion flag and display order, offering the same JSON,
 * parcel and copy round trips as Tag over fewer fields. NO_GROUP is the shared placeholder that
 * tags hold when they belong to no group. Groups sort only by order, and Tag.compareTo checks that
 * result before comparing tag orders. Equality and hashing use only id and name.
 */
package net.syravo.model.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.callback.ItemFilter;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.JsonSerializable;
import net.syravo.g.wrappers.Displayable;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.ColorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TagGroup implements Parcelable, Comparable<TagGroup>, JsonSerializable, Displayable, YearlyReportDataContract.StatsQuery, ItemFilter {
    /**
     * Shared placeholder with id 0, empty name, expanded and order 0; hasId and hasName are both
     * false for it, and its id 0 is what ungrouped tags write to JSON.
     */
    public static final TagGroup NO_GROUP = new TagGroup();

    private long id = 0;
    /**
     * Starts as the empty string, so a group from the no-argument constructor has a non-null name
     * and hasName returns false.
     */
    private String name = "";
    private boolean expanded = true;
    private int order;

    public TagGroup() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as no name.
     */
    public boolean hasName() {
        return !TextUtils.isEmpty(name);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", getId());
        jsonObject.put("name", getName());
        jsonObject.put("is_expanded", isExpanded());
        jsonObject.put("order", getOrder());
        return jsonObject;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean hasId() {
        return getId() > 0;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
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

    @Override
    public String getLabel(Context c) {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || TagGroup.class != o.getClass()) {
            return false;
        }

        TagGroup tagGroup = (TagGroup) o;

        // Expansion and order are ignored, so a collapsed and an expanded copy of the same group
        // are equal.
        if (id != tagGroup.id) return false;
        return name != null ? name.equals(tagGroup.name) : tagGroup.name == null;

    }

    @Override
    public String getTitle() {
        return "tag_group_" + id;
    }

    @Override
    public int hashCode() {
        // Same id folding as Tag.hashCode, over only the fields equals checks.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public boolean accepts(DayEntryGroup dayEntryGroup) {
        return dayEntryGroup.containsTagGroup(this);
    }

    @Override
    public long getLongId() {
        return id;
    }

    @Override
    public long getCreatedAt() {
        // Groups keep no creation time, so this is always 0.
        return 0;
    }

    @Override
    public int compareTo(TagGroup o) {
        // Sign of the order difference, e.g. orders 4 and 2 give 1; groups with equal order tie,
        // and Tag.compareTo then falls back to tag order.
        return Integer.signum(order - o.order);
    }

    @Override
    public Drawable getIcon(Context context, int styleAttr) {
        return ColorHelper.getTintedDrawable(context, R.drawable.ic_tag_group, ContextCompat.getColor(context, styleAttr));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // The flag is written as 1 or 0 and read back as expanded when nonzero; the field order
        // must match the Parcel constructor.
        dest.writeInt(this.expanded ? 1 : 0);
        dest.writeInt(this.order);
    }

    @Override
    public boolean acceptsItem(DayEntry item) {
        return item.hasTagGroup(this);
    }

    public boolean isSameAs(TagGroup o) {
        // Matches by name only, ignoring id and case, so groups named Health and health count as
        // the same.
        return o.getName().equalsIgnoreCase(this.getName());
    }

    @Override
    public String getType() {
        return "tag_group";
    }

    /** A copy of the group, for example to tell later edits apart. */
    public TagGroup(TagGroup other) {
        this.id = other.id;
        this.name = other.name;
        this.expanded = other.expanded;
        this.order = other.order;
    }

    public TagGroup(String name, boolean expanded, int order) {
        this.name = name;
        this.expanded = expanded;
        this.order = order;
    }

    /**
     * All four keys are required; a missing one makes the org.json getter throw JSONException.
     */
    public TagGroup(JSONObject object) throws JSONException {
        this.setId(object.getLong("id"));
        this.setName(object.getString("name"));
        this.setExpanded(object.getBoolean("is_expanded"));
        this.setOrder(object.getInt("order"));
    }


    protected TagGroup(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.expanded = in.readInt() != 0;
        this.order = in.readInt();
    }

    /**
     * Lets Tag's parcel reader rebuild its group through readValue.
     */
    public static final Creator<TagGroup> CREATOR = new Creator<TagGroup>() {
        @Override
        public TagGroup createFromParcel(Parcel source) {
            return new TagGroup(source);
        }

        @Override
        public TagGroup[] newArray(int size) {
            return new TagGroup[size];
        }
    };

}
