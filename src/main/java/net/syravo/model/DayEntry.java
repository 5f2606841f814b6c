/*
 * Models one dated entry: a mood, tags, note, note title and attached assets, plus the local date
 * and time as entered and the epoch-millisecond instant with an optional UTC offset. Entries are
 * built from a LocalDateTime, a Calendar, another entry, a Parcel or a backup JSON object. They go
 * back out through writeToParcel and toJson, whose field order and key names match their readers.
 * The separate day, month, year, hour and minute fields keep the wall-clock time as entered.
 * datetime and timeZoneOffset let getAdjustedMillis and getOffsetDateTime rebuild that time from
 * any current zone.
 */
package net.syravo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.syravo.asset.Asset;
import net.syravo.data.scales.ScaleValue;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.util.TagUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayEntry implements Parcelable, JsonSerializable {

    // ID
    private long entryId;

    // Basic info
    private Mood mood;
    /**
     * Held by reference. Can be null after unparcelling an entry whose tags were null, while
     * getUniqueTagGroups, hasTagGroup and toJson iterate it without a null check.
     */
    private List<Tag> tags;

    // Date and time
    private int hour = -1;
    /**
     * Like hour, -1 means the entry has no time of day: getTime then falls back to 20:00, and the
     * JSON reader skips its time zone fallback.
     */
    private int minute = -1;
    /**
     * day, month and year hold the local calendar date as entered. month is zero-based as in
     * Calendar.MONTH, so 0 is January and getDate adds one.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Instant of the entry in epoch milliseconds; unlike the fields above it does not depend on
     * any zone.
     */
    private long datetime;

    // Timezone offset. Equal to -1 when the entry has no timezone info.
    // Timezone offset is an offset between UTC and timezone used in milliseconds.
    // e.g. Pacific Standard Time (PST) is represented as -28800000 and Japan Standard Time (JST) is represented as +32400000.
    private long timeZoneOffset = -1;

    // Extras
    private String note = "";
    /**
     * note and noteTitle start as empty strings rather than null, but the setters accept any
     * value, including null.
     */
    private String noteTitle = "";
    /**
     * Starts as an empty list; writeToParcel, equals and hashCode call methods on it without a
     * null check.
     */
    private List<Asset> assets = new ArrayList<>();
    /**
     * Scale values of the entry, set by the caller; they are not stored, parcelled or written to JSON.
     */
    public List<ScaleValue> scaleValues;

    /**
     * Leaves hour, minute and timeZoneOffset at -1, tags null and assets an empty list, so the
     * caller fills the entry through the setters.
     */
    public DayEntry() {
    }

    /**
     * Copies every field except scaleValues, which stays null. The tag and asset lists are the
     * source's own list objects, so addAsset or removeAsset on either entry changes both.
     */
    public DayEntry(DayEntry dayEntry) {
        this.entryId = dayEntry.getEntryId();
        this.hour = dayEntry.getHour();
        this.minute = dayEntry.getMinute();
        this.day = dayEntry.getDay();
        this.month = dayEntry.getMonth();
        this.year = dayEntry.getYear();
        this.datetime = dayEntry.getDatetime();
        this.timeZoneOffset = dayEntry.getTimeZoneOffset();

        this.mood = dayEntry.getMood();
        this.note = dayEntry.getNote();
        this.noteTitle = dayEntry.getNoteTitle();
        this.tags = dayEntry.getTags();
        this.assets = dayEntry.getAssets();
    }

    /**
     * Reads selectedDateTime in the device's default zone to derive datetime, and leaves
     * timeZoneOffset at -1. The tags list is stored by reference without going through setTags.
     */
    public DayEntry(Mood mood, List<Tag> tags, LocalDateTime selectedDateTime) {
        this.mood = mood;
        this.tags = tags;
        this.minute = selectedDateTime.getMinute();
        this.hour = selectedDateTime.getHour();
        this.day = selectedDateTime.getDayOfMonth();
        this.month = selectedDateTime.getMonthValue() - 1; // LocalDateTime uses values (1-12) and DayEntry uses (0-11)
        this.year = selectedDateTime.getYear();
        this.datetime = selectedDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        this.assets = new ArrayList<>();
    }

    /**
     * Takes each field in the Calendar's own zone. timeZoneOffset stays -1, unlike setDateTime,
     * which also records the offset.
     */
    public DayEntry(Mood mood, Calendar selectedDate) {
        this.mood = mood;
        this.minute = selectedDate.get(Calendar.MINUTE);
        this.hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        this.day = selectedDate.get(Calendar.DAY_OF_MONTH);
        this.month = selectedDate.get(Calendar.MONTH);
        this.year = selectedDate.get(Calendar.YEAR);
        this.datetime = selectedDate.getTimeInMillis();

        // Collections.emptyList is immutable, so tags must be replaced through setTags rather than
        // added to.
        this.tags = Collections.emptyList();
        this.assets = new ArrayList<>();
    }

    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this write order must match the read order in the
        // Parcel constructor exactly.
        dest.writeLong(this.entryId);
        dest.writeInt(this.minute);
        dest.writeInt(this.hour);
        dest.writeInt(this.day);
        dest.writeInt(this.month);
        dest.writeInt(this.year);
        dest.writeLong(this.datetime);
        dest.writeLong(this.timeZoneOffset);

        dest.writeValue(this.mood);
        dest.writeString(note);
        dest.writeString(noteTitle);

        // Tags
        if (this.tags == null) {
            // A flag byte precedes each list. For tags, 0 means null; for assets, 0 means empty.
            // Null tags therefore survive the round trip, while assets come back as a list either
            // way.
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.tags);
        }

        // Assets
        if (this.assets.isEmpty()) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.assets);
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; each flag byte decides whether a
     * list follows.
     */
    protected DayEntry(Parcel in) {
        this.entryId = in.readLong();
        this.minute = in.readInt();
        this.hour = in.readInt();
        this.day = in.readInt();
        this.month = in.readInt();
        this.year = in.readInt();
        this.datetime = in.readLong();
        this.timeZoneOffset = in.readLong();

        // readValue with Mood's class loader restores whatever writeValue stored for the mood,
        // including null.
        this.mood = (Mood) in.readValue(Mood.class.getClassLoader());
        this.note = in.readString();
        this.noteTitle = in.readString();

        // Tags
        if (in.readByte() == 0x01) {
            this.tags = new ArrayList<>();
            in.readList(this.tags, Tag.class.getClassLoader());
        } else {
            this.tags = null;
        }

        // Assets
        if (in.readByte() == 0x01) {
            this.assets = new ArrayList<>();
            in.readList(this.assets, Asset.class.getClassLoader());
        } else {
            // A missing asset list becomes a new empty list rather than null, matching the field's
            // initial value.
            this.assets = new ArrayList<>();
        }
    }

    /**
     * Used by the platform to rebuild entries from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<DayEntry> CREATOR = new Parcelable.Creator<DayEntry>() {
        @Override
        public DayEntry createFromParcel(Parcel in) {
            return new DayEntry(in);
        }

        @Override
        public DayEntry[] newArray(int size) {
            return new DayEntry[size];
        }
    };

    // End of parcelable implementation

    // Getters

    public LocalTime getTime() {
        // Use 8 PM as default value
        return (-1 != hour && -1 != minute) ? LocalTime.of(hour, minute) : LocalTime.of(20, 0);
    }

    public LocalDate getDate() {
        // Converts the zero-based month back to java.time's 1-12 range. An invalid day, month or
        // year makes LocalDate.of throw DateTimeException.
        return LocalDate.of(year, month + 1, day);
    }

    public LocalDateTime getLocalDateTime() {
        // Combines the stored date with getTime, so an entry without a time reads as that date at
        // 20:00.
        return LocalDateTime.of(getDate(), getTime());
    }

    /**
     * Returns adjusted milliseconds with timezone being taken into account.
     * e.g. if you wrote entry at 8pm in Los Angeles and now you are in different timezone / DST
     * this function will return you milliseconds enabling to construct datetime 8pm in Los Angeles timezone.
     *
     * @return adjusted milliseconds with timezone being taken into account
     */
    public long getAdjustedMillis() {
        long adjustedMillis = datetime;

        if (timeZoneOffset != -1) {
            // nowOffset is the default zone's offset at the entry's instant, not at the present
            // moment, so daylight saving at that instant is included. Example: an entry saved at
            // 20:00 in UTC-8 has offset -28800000. Read at UTC+9, nowOffset is 32400000, so the
            // result is datetime minus 61200000, which shows as 20:00 in the device zone.
            long nowOffset = TimeZone.getDefault().getOffset(datetime);
            adjustedMillis = adjustedMillis + timeZoneOffset - nowOffset;
        }

        return adjustedMillis;
    }

    public OffsetDateTime getOffsetDateTime() {
        // A missing offset (-1) is treated as UTC. Example: -28800000 ms becomes -28800 s, giving
        // the same instant at -08:00. ZoneOffset throws for offsets beyond 18 hours either way.
        long offset = (timeZoneOffset == -1) ? 0 : timeZoneOffset;
        return Instant.ofEpochMilli(datetime).atOffset(ZoneOffset.ofTotalSeconds((int) TimeUnit.MILLISECONDS.toSeconds(offset)));
    }

    public long getEntryId() {
        return entryId;
    }

    public int getMinute() {
        return minute;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public long getDatetime() {
        return datetime;
    }

    public long getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Reads the adjusted instant in a default-zone Calendar, so the weekday is the one on which
     * the entry was written in its own zone. The result is a Calendar constant: 1 for Sunday
     * through 7 for Saturday.
     */
    public int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getAdjustedMillis());

        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Collects each tag's group once, skipping TagGroup.NO_GROUP. The HashSet relies on TagGroup's
     * equals and hashCode to drop duplicates and leaves the returned order unspecified.
     */
    public List<TagGroup> getUniqueTagGroups() {
        Set<TagGroup> tagGroupSet = new HashSet<>();
        for (Tag tag : getTags()) {
            TagGroup tagGroup = tag.getTagGroup();
            if (!TagGroup.NO_GROUP.equals(tagGroup)) {
                tagGroupSet.add(tagGroup);
            }
        }

        return new ArrayList<>(tagGroupSet);
    }

    public Asset getFirstAsset() {
        // Returns null rather than throwing when there are no assets.
        return assets.isEmpty() ? null : assets.get(0);
    }

    public Mood getMood() {
        return mood;
    }

    public String getNote() {
        return note;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    // Setters

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setTimeZoneOffset(long timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setTags(List<Tag> tags) {
        // The given list itself goes to TagUtils.sortTags and is then stored, not copied, so the
        // caller and this entry share it.
        TagUtils.sortTags(tags);
        this.tags = tags;
    }

    public void addAsset(Asset asset) {
        assets.add(asset);
    }

    public void removeAsset(Asset asset) {
        assets.remove(asset);
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setMood(Mood mood) {
        this.mood = mood;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    /**
     * Sets the local fields as seen in the Calendar's own zone, then datetime, then
     * timeZoneOffset. The offset line reads getDatetime, so it must run after setDatetime.
     * Example: a Calendar in UTC+9 yields 32400000, plus any daylight-saving shift at that
     * instant.
     */
    public void setDateTime(Calendar c) {
        setMinute(c.get(Calendar.MINUTE));
        setHour(c.get(Calendar.HOUR_OF_DAY));
        setDay(c.get(Calendar.DATE));
        setMonth(c.get(Calendar.MONTH));
        setYear(c.get(Calendar.YEAR));
        setDatetime(c.getTimeInMillis());
        setTimeZoneOffset(c.getTimeZone().getOffset(getDatetime()));
    }

    public boolean hasTag(Tag tag) {
        // A null tag gives false without touching the list; matching uses Tag's equals through
        // List.contains.
        return tag != null && tags.contains(tag);
    }

    public boolean hasTagGroup(TagGroup tagGroup) {
        for (Tag tag : tags) {
            // tagGroup is the receiver of equals, so it must not be null; a tag whose group is
            // null simply does not match.
            if (tagGroup.equals(tag.getTagGroup())) {
                return true;
            }
        }

        return false;
    }

    public boolean hasEntryId() {
        // An id of 0 or less counts as none. That includes the default from the no-argument
        // constructor and JSON without an id.
        return getEntryId() > 0;
    }

    public boolean isSameDate(DayEntry dayEntry) {
        // Compares only the stored local date. Entries written on the same wall-clock day in
        // different zones match even when their instants fall on different UTC days.
        return day == dayEntry.getDay() && month == dayEntry.getMonth() && year == dayEntry.getYear();
    }

    /**
     * Parse entries from backup JSON file.
     *
     * @param moodsById  map of all moods from backup file
     * @param defaultMood mood used when the entry's mood is not in the map
     * @param tagsById  map of all tags from backup file
     * @param assetsById map of all assets from backup file
     * @param json       JSON object in backup file
     */
    public DayEntry(Map<Long, Mood> moodsById, Mood defaultMood, Map<Long, Tag> tagsById, Map<Long, Asset> assetsById, JSONObject json) throws JSONException {
        // id is optional and defaults to 0. A missing day, month, year, datetime, mood or tags key
        // throws JSONException.
        this.setEntryId(json.optLong("id", 0L));
        this.setDay(json.getInt("day"));
        this.setMonth(json.getInt("month"));
        this.setYear(json.getInt("year"));
        this.setDatetime(json.getLong("datetime"));

        Mood mood = moodsById.get(json.getLong("mood"));
        // A mood id absent from moodsById falls back to defaultMood instead of failing.
        if (mood == null) {
            mood = defaultMood;
        }
        this.setMood(mood);

        if (json.has("note")) {
            this.setNote(json.getString("note"));
        }

        if (json.has("note_title")) {
            this.setNoteTitle(json.getString("note_title"));
        }

        // minute and hour are read before timeZoneOffset because the fallback below checks them;
        // absent keys leave them at -1.
        if (json.has("minute")) {
            this.setMinute(json.getInt("minute"));
        }

        if (json.has("hour")) {
            this.setHour(json.getInt("hour"));
        }

        if (json.has("timeZoneOffset")) {
            long offset = json.getLong("timeZoneOffset");

            // A stored -1 means no offset was saved. Without both hour and minute it stays -1, as
            // it does when the key is absent.
            if (-1L != offset) {
                this.setTimeZoneOffset(offset);
            } else if (-1 != minute && -1 != hour) {
                // Fallback - derive the time zone offset from the local time interpreted in UTC
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                // Seconds and milliseconds are zeroed so only the stored date, hour and minute
                // enter the UTC value.
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);

                // Example: 20:00 read as UTC, minus a datetime of 04:00 UTC on the following day,
                // gives -28800000, the offset of UTC-8.
                this.setTimeZoneOffset(calendar.getTimeInMillis() - datetime);
            }
        }

        List<Tag> tags = new ArrayList<>();
        JSONArray jsonTagsList = json.getJSONArray("tags");

        for (int i = 0; i < jsonTagsList.length(); i++) {
            long tagId = jsonTagsList.getLong(i);

            // Tag ids missing from tagsById are dropped silently.
            if (tagsById.get(tagId) != null) {
                tags.add(tagsById.get(tagId));
            }
        }
        // Passing through setTags sends the list to TagUtils.sortTags; the asset list below is
        // stored directly.
        this.setTags(tags);

        // Without an assets key the initial empty list is kept; unknown asset ids are skipped as
        // tags are.
        if (json.has("assets")) {
            List<Asset> assets = new ArrayList<>();

            JSONArray jsonAssetsList = json.getJSONArray("assets");
            for (int i = 0; i < jsonAssetsList.length(); i++) {
                Asset asset = assetsById.get(jsonAssetsList.getLong(i));

                if (asset != null) {
                    assets.add(asset);
                }
            }
            this.setAssets(assets);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Uses the key names the JSON constructor reads. hour, minute and timeZoneOffset are
        // written as -1 when unset, and the reader treats -1 as missing.
        JSONObject json = new JSONObject();

        json.put("id", getEntryId());
        json.put("minute", getMinute());
        json.put("hour", getHour());
        json.put("day", getDay());
        json.put("month", getMonth());
        json.put("year", getYear());
        json.put("datetime", getDatetime());
        json.put("timeZoneOffset", getTimeZoneOffset());
        // The mood is written by id only and must be non-null here; the reader maps the id back
        // through moodsById.
        json.put("mood", getMood().getId());
        json.put("note", getNote());
        json.put("note_title", getNoteTitle());

        JSONArray jsonTagsList = new JSONArray();
        for (Tag tag : getTags()) {
            jsonTagsList.put(tag.getId());
        }
        // Tags and assets are written as id arrays, to be resolved through the id maps when read.
        json.put("tags", jsonTagsList);

        JSONArray jsonAssetsList = new JSONArray();
        for (Asset asset : getAssets()) {
            jsonAssetsList.put(asset.getId());
        }
        json.put("assets", jsonAssetsList);

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a DayEntry.
        if (o == null || DayEntry.class != o.getClass()) return false;

        DayEntry dayEntry = (DayEntry) o;

        // timeZoneOffset and scaleValues are not compared, so entries that differ only in those
        // fields are equal.
        if (entryId != dayEntry.entryId) return false;
        if (hour != dayEntry.hour) return false;
        if (minute != dayEntry.minute) return false;
        if (day != dayEntry.day) return false;
        if (month != dayEntry.month) return false;
        if (year != dayEntry.year) return false;
        if (datetime != dayEntry.datetime) return false;
        if (mood != null ? !mood.equals(dayEntry.mood) : dayEntry.mood != null) return false;
        if (note != null ? !note.equals(dayEntry.note) : dayEntry.note != null) return false;
        if (noteTitle != null ? !noteTitle.equals(dayEntry.noteTitle) : dayEntry.noteTitle != null)
            return false;
        if (tags != null ? !tags.equals(dayEntry.tags) : dayEntry.tags != null) return false;
        return assets.equals(dayEntry.assets);

    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares in a 31-multiplier chain, so equal entries hash
        // alike.
        int result = Long.valueOf(entryId).hashCode();
        result = 31 * result + hour;
        result = 31 * result + minute;
        result = 31 * result + day;
        result = 31 * result + month;
        result = 31 * result + year;
        result = 31 * result + Long.valueOf(datetime).hashCode();
        result = 31 * result + (mood != null ? mood.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (noteTitle != null ? noteTitle.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + assets.hashCode();
        return result;
    }
}
