package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

/**
 * What the share entry screen shows and shares (extra "SHARE_ENTRY_DATA"): the entry's texts by part,
 * the card colour and lightness, the pictures offered for the card, and in edit mode the parts the user
 * took off the card, last first in history so that undo puts them back.
 */
public class ShareData implements Parcelable {

    /** The card's parts, numbered as the sheets' providers number them. */
    public static final int PART_DATE = 0;
    public static final int PART_MOOD = 1;
    public static final int PART_TAGS = 2;
    public static final int PART_SCALES = 3;
    public static final int PART_NOTE = 4;
    public static final int PART_PHOTO = 5;
    public static final int PART_GOALS = 6;

    public boolean editMode;
    public int color;
    /** 0 (dark) to 1 (light); below 0 the default of the current theme. */
    public float lightness = -1f;

    public String date;
    public String mood;
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<String> scales = new ArrayList<>();
    public String note;
    public ArrayList<String> goals = new ArrayList<>();

    /** The entry's photos and the picture resources offered for the card's picture. */
    public ArrayList<MoodInfo> items = new ArrayList<>();
    public ArrayList<Integer> itemIds = new ArrayList<>();
    public MoodInfo selectedItem;
    public int itemId;

    public ArrayList<Integer> hiddenParts = new ArrayList<>();
    public ArrayList<Integer> history = new ArrayList<>();

    public ShareData() {
    }

    public float getLightness(Context context) {
        if (lightness >= 0f) {
            return lightness;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 0.2f : 0.8f;
    }

    /** The card colour taken towards black below lightness 0.5 and towards white above it. */
    public int getBackgroundColor(Context context) {
        float l = getLightness(context);
        return l < 0.5f
                ? ColorUtils.blendARGB(color, Color.BLACK, (0.5f - l) * 1.6f)
                : ColorUtils.blendARGB(color, Color.WHITE, (l - 0.5f) * 1.6f);
    }

    /** The text of a part, null when the entry has none. */
    public String getPartText(int part) {
        switch (part) {
            case PART_DATE:
                return date;
            case PART_MOOD:
                return mood;
            case PART_TAGS:
                return tags.isEmpty() ? null : TextUtils.join("  \u2022  ", tags);
            case PART_SCALES:
                return scales.isEmpty() ? null : TextUtils.join("\n", scales);
            case PART_NOTE:
                return note;
            default:
                return null;
        }
    }

    public boolean isPartShown(int part) {
        return !hiddenParts.contains(part);
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            ShareData data = new ShareData();
            data.editMode = in.readInt() == 1;
            data.color = in.readInt();
            data.lightness = in.readFloat();
            data.date = in.readString();
            data.mood = in.readString();
            in.readStringList(data.tags);
            in.readStringList(data.scales);
            data.note = in.readString();
            in.readStringList(data.goals);
            in.readTypedList(data.items, MoodInfo.CREATOR);
            in.readList(data.itemIds, Integer.class.getClassLoader());
            data.selectedItem = in.readParcelable(MoodInfo.class.getClassLoader());
            data.itemId = in.readInt();
            in.readList(data.hiddenParts, Integer.class.getClassLoader());
            in.readList(data.history, Integer.class.getClassLoader());
            return data;
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(editMode ? 1 : 0);
        dest.writeInt(color);
        dest.writeFloat(lightness);
        dest.writeString(date);
        dest.writeString(mood);
        dest.writeStringList(tags);
        dest.writeStringList(scales);
        dest.writeString(note);
        dest.writeStringList(goals);
        dest.writeTypedList(items);
        dest.writeList(itemIds);
        dest.writeParcelable(selectedItem, flags);
        dest.writeInt(itemId);
        dest.writeList(hiddenParts);
        dest.writeList(history);
    }
}
