/*
 * Holds one user-defined scale: its id, type code, name, color, icon, order, state, expansion
 * flags, trend and three sub-scales, and the type code picks which sub-scale applies. Instances
 * change by copying: each with* method builds a new Scale through the full constructor, and only
 * setId alters an object in place. The JSON constructor and toJson form a matched pair, and so do
 * Scale$$Parcelable and the full constructor. Type-dependent methods branch on the codes tested by
 * isTextScaleType (0), isNumberScaleType (1) and isTimeScaleType (2). Entry checks match scale
 * values by id.
 */
package net.syravo.data.scales;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.icons.CachedIcon;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import unnamed.Anonymizable;
import unnamed.CacheableItem;
import unnamed.Countable;
import net.syravo.model.DayEntry;
import unnamed.DrawableUtils;
import unnamed.Expandable;
import unnamed.Identifiable;
import unnamed.IconNamed;
import unnamed.JsonConvertible;
import unnamed.Logger;
import unnamed.NameGenerator;
import unnamed.Occurrable;
import unnamed.ScaleMatcher;

@Parcel
public class Scale implements Occurrable, Expandable, Countable, Identifiable, CacheableItem, JsonConvertible, Anonymizable, IconNamed {

    public static final int MAX_NAME_LETTERS = 22;

    private long m_id;
    /**
     * Type code that selects the meaningful sub-scale: 0 text, 1 number, 2 time.
     */
    private int m_type;
    private String m_name;
    private Color m_color;
    /**
     * Null means no icon was chosen; getIconResId then falls back to the default drawable.
     */
    private Integer m_iconId;
    private int m_order;
    private PredefinedScale m_predefinedScale;
    private OffsetDateTime m_createdAt;
    /**
     * State code: 0 active, 1 archived by user, 2 archived by license, as tested by isActive,
     * isArchivedByUser and isArchivedByLicense.
     */
    private int m_state;

    /**
     * Separate expansion flags for the form, stats and stats-detail views; withExpanded changes
     * only the form flag.
     */
    private boolean m_isExpandedInForm;
    private boolean m_isExpandedInStats;
    private boolean m_isExpandedInStatsDetail;

    private ScaleTrend m_trend;
    private TextScale m_textScale;
    private NumberScale m_numberScale;
    private TimeScale m_timeScale;

    public Scale(long id, int type, String name, Color color, Integer iconId, int order, PredefinedScale predefinedScale, OffsetDateTime createdAt, int state, boolean isExpandedInForm, boolean isExpandedInStats, boolean isExpandedInStatsDetail, ScaleTrend trend, TextScale textScale, NumberScale numberScale, TimeScale timeScale) {
        this.m_id = id;
        this.m_type = type;
        this.m_name = name;
        this.m_color = color;
        this.m_iconId = iconId;
        this.m_order = order;
        this.m_predefinedScale = predefinedScale;
        this.m_createdAt = createdAt;
        this.m_state = state;
        this.m_isExpandedInForm = isExpandedInForm;
        this.m_isExpandedInStats = isExpandedInStats;
        this.m_isExpandedInStatsDetail = isExpandedInStatsDetail;
        this.m_trend = trend;
        this.m_textScale = textScale;
        this.m_numberScale = numberScale;
        this.m_timeScale = timeScale;
    }

    /**
     * Rebuilds a Scale from the object that toJson writes. The keys id, type, name, order,
     * created_at, created_at_offset, state, the three expansion flags and trend are required, and
     * getLong, getInt, getString and getBoolean throw JSONException when one is missing.
     */
    public Scale(JSONObject json) throws JSONException {
        // A missing color or predefined key passes -1 to the fromCode lookups, and a missing
        // icon_id, or one equal to -1, becomes null. Missing sub-scale objects become the EMPTY
        // constants, which toJson also omits, so they round-trip. created_at holds epoch
        // milliseconds and created_at_offset holds the offset in milliseconds: +02:00 is stored as
        // 7200000, then divided by 1000 to give 7200 seconds.
        this(json.getLong(JSON_ID),
                json.getInt(JSON_TYPE),
                json.getString(JSON_NAME),
                Color.fromCode(json.optInt(JSON_COLOR, -1)),
                json.optInt(JSON_ICON_ID, -1) == -1 ? null : json.getInt(JSON_ICON_ID),
                json.getInt(JSON_ORDER),
                PredefinedScale.fromCode(json.optInt(JSON_PREDEFINED, -1)),
                Instant.ofEpochMilli(json.getLong(JSON_CREATED_AT)).atOffset(ZoneOffset.ofTotalSeconds((int) (json.getLong(JSON_CREATED_AT_OFFSET) / 1000L))), // Convert to seconds by dividing with 1000
                json.getInt(JSON_STATE),
                json.getBoolean(JSON_IS_EXPANDED_IN_FORM),
                json.getBoolean(JSON_IS_EXPANDED_IN_STATS),
                json.getBoolean(JSON_IS_EXPANDED_IN_STATS_DETAIL),
                ScaleTrend.fromCode(json.getInt(JSON_TREND)),
                json.optJSONObject(JSON_TEXT_SCALE) != null ? new TextScale(json.getJSONObject(JSON_TEXT_SCALE)) : TextScale.EMPTY,
                json.optJSONObject(JSON_NUMBER_SCALE) != null ? new NumberScale(json.getJSONObject(JSON_NUMBER_SCALE)) : NumberScale.EMPTY,
                json.optJSONObject(JSON_TIME_SCALE) != null ? new TimeScale(json.getJSONObject(JSON_TIME_SCALE)) : TimeScale.EMPTY
        );
    }

    /**
     * Returns a copy with a name generated from the current name's length, the default cached icon
     * and anonymized sub-scales, while id, type, color, order, state and the flags carry over. It
     * needs a non-null m_name, because length() is called on it.
     */
    @Override
    public Scale anonymize() {
        return withName(new NameGenerator(m_name.length()).generate())
                .withIconId(CachedIcon.getDefault().getId())
                .withTextScale(m_textScale.anonymize())
                .withNumberScale(m_numberScale.anonymize())
                .withTimeScale(m_timeScale.anonymize());
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean hasOccurredInEntry(ScaleMatcher scaleMatcher) {
        return scaleMatcher.matches(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Scale) {
            Scale scale = (Scale) o;

            return m_id == scale.m_id &&
                    m_type == scale.m_type &&
                    m_order == scale.m_order &&
                    m_state == scale.m_state &&
                    m_isExpandedInForm == scale.m_isExpandedInForm &&
                    m_isExpandedInStats == scale.m_isExpandedInStats &&
                    m_isExpandedInStatsDetail == scale.m_isExpandedInStatsDetail &&
                    Objects.equals(m_name, scale.m_name) &&
                    m_color == scale.m_color &&
                    Objects.equals(m_iconId, scale.m_iconId) &&
                    m_predefinedScale == scale.m_predefinedScale &&
                    Objects.equals(m_createdAt, scale.m_createdAt) &&
                    m_trend == scale.m_trend &&
                    Objects.equals(m_textScale, scale.m_textScale) &&
                    Objects.equals(m_numberScale, scale.m_numberScale) &&
                    Objects.equals(m_timeScale, scale.m_timeScale);
        }

        return false;
    }

    @Override
    public long getCacheId() {
        return m_id;
    }

    @Override
    public String getCacheTag() {
        return "scale";
    }

    public Color getColor() {
        return m_color;
    }

    @Override
    public int getCountWithinEntry(DayEntry dayEntry) {
        if (dayEntry.scaleValues != null) {
            for (ScaleValue scaleValue : dayEntry.scaleValues) {
                if (scaleValue.getScale().getId() == getId()) {
                    return 1;
                }
            }
        }

        return 0;
    }

    @Override
    public long getCreatedAt() {
        // Converts the stored date-time to epoch milliseconds and drops its offset;
        // getCreatedAtDateTime keeps the offset.
        return m_createdAt.toInstant().toEpochMilli();
    }

    public OffsetDateTime getCreatedAtDateTime() {
        return m_createdAt;
    }

    @Override
    public Color getCustomColor() {
        return null;
    }

    @Override
    public String getHash() {
        return "scale_" + m_id;
    }

    @Override
    public Drawable getIcon(Context context, int colorResId) {
        return getIconInt(context, context.getColor(colorResId));
    }

    public Integer getIconId() {
        return m_iconId;
    }

    public Drawable getIconInt(Context c, int color) {
        return DrawableUtils.getTintedDrawable(getIconResId(), color, c);
    }

    /**
     * A null icon id yields the default scale drawable; otherwise the drawable resource comes from
     * the cached icon for that id.
     */
    public int getIconResId() {
        return Optional.ofNullable(
                m_iconId).map(iconId -> CachedIcon.forId(iconId).getIconRes()).orElse(DEFAULT_SCALE_ICON_RES_ID);
    }

    @Override
    public long getId() {
        return m_id;
    }

    /**
     * For text scales the maximum is the number of text values, which pairs with getMin's fixed 1,
     * so four values span 1 to 4. Number and time scales report their own bounds, and any other
     * type logs an error and returns 0.
     */
    public int getMax() {
        if (isTextScaleType()) {
            return m_textScale.getValues().size();
        } else if (isNumberScaleType()) {
            return m_numberScale.getMax();
        } else if (isTimeScaleType()) {
            return m_timeScale.getMax();
        }

        Logger.logError("Unknown type detected. Should not happen!");

        return 0;
    }

    /**
     * Text scales always start at 1; the other types follow the same branching as getMax.
     */
    public int getMin() {
        if (isTextScaleType()) {
            return 1;
        } else if (isNumberScaleType()) {
            return m_numberScale.getMin();
        } else if (isTimeScaleType()) {
            return m_timeScale.getMin();
        }

        Logger.logError("Unknown type detected. Should not happen!");

        return 0;
    }

    @Override
    public String getName(Context c) {
        return getName();
    }

    public NumberScale getNumberScale() {
        return m_numberScale;
    }

    @Override
    public int getOrder() {
        return m_order;
    }

    public PredefinedScale getPredefinedScale() {
        return m_predefinedScale;
    }

    /**
     * Has no error branch: any type other than text or number is handled as time.
     */
    public ScaleMetric getScaleMetric() {
        if (isTextScaleType()) {
            return m_textScale.getScaleMetric();
        } else if (isNumberScaleType()) {
            return m_numberScale.getScaleMetric();
        } else {
            return m_timeScale.getScaleMetric();
        }
    }

    /**
     * Counts the positions in the inclusive range and clamps the result to at least 1 for number
     * and time scales. Min 1 and max 5 give 5, while min 5 and max 3 give 1 instead of -1. Text
     * scales use the number of values, and unknown types log an error and return 0.
     */
    public int getSize() {
        if (isTextScaleType()) {
            return m_textScale.getValues().size();
        } else if (isNumberScaleType()) {
            return Math.max(1, m_numberScale.getMax() - m_numberScale.getMin() + 1);
        } else if (isTimeScaleType()) {
            return Math.max(1, m_timeScale.getMax() - m_timeScale.getMin() + 1);
        }

        Logger.logError("Unknown type detected. Should not happen!");

        return 0;
    }

    public int getState() {
        return m_state;
    }

    public TextScale getTextScale() {
        return m_textScale;
    }

    public TimeScale getTimeScale() {
        return m_timeScale;
    }

    public ScaleTrend getTrend() {
        return m_trend;
    }

    public int getType() {
        return m_type;
    }

    @Override
    public boolean hasOccurredInEntry(DayEntry dayEntry) {
        if (dayEntry.scaleValues != null) {
            for (ScaleValue scaleValue : dayEntry.scaleValues) {
                if (scaleValue.getScale().getId() == getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public boolean isActive() {
        return m_state == 0;
    }

    public boolean isArchivedByLicense() {
        return 2 == m_state;
    }

    public boolean isArchivedByUser() {
        return 1 == m_state;
    }

    public boolean isExpandedInForm() {
        return m_isExpandedInForm;
    }

    public boolean isExpandedInStats() {
        return m_isExpandedInStats;
    }

    public boolean isExpandedInStatsDetail() {
        return m_isExpandedInStatsDetail;
    }

    /**
     * These getters return the same values as isExpandedInForm and its siblings;
     * Scale$$Parcelable.write reads the flags through them.
     */
    public boolean isIsExpandedInForm() {
        return m_isExpandedInForm;
    }

    public boolean isIsExpandedInStats() {
        return m_isExpandedInStats;
    }

    public boolean isIsExpandedInStatsDetail() {
        return m_isExpandedInStatsDetail;
    }

    public boolean isNumberScaleType() {
        return 1 == m_type;
    }

    public boolean isTextScaleType() {
        return m_type == 0;
    }

    public boolean isTimeScaleType() {
        return 2 == m_type;
    }

    /**
     * Checks the sub-scales against the type. The sub-scale for the current type must differ from
     * its EMPTY constant. Text and number types also need an EMPTY time scale, and the time type
     * needs both other sub-scales EMPTY. Any other type code is invalid.
     */
    public boolean isValid() {
        boolean isTextScaleEmpty = TextScale.EMPTY.equals(m_textScale);
        boolean isNumberScaleEmpty = NumberScale.EMPTY.equals(m_numberScale);
        boolean isTimeScaleEmpty = TimeScale.EMPTY.equals(m_timeScale);

        if (isTextScaleType()) {
            return !isTextScaleEmpty && isTimeScaleEmpty;
        } else if (isNumberScaleType()) {
            return !isNumberScaleEmpty && isTimeScaleEmpty;
        } else if (isTimeScaleType()) {
            return !isTimeScaleEmpty && isNumberScaleEmpty && isTextScaleEmpty;
        }

        return false;
    }

    @Override
    public void setId(long id) {
        m_id = id;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_ID, m_id);
        json.put(JSON_TYPE, m_type);
        json.put(JSON_NAME, m_name);
        if (m_color != null) {
            json.put(JSON_COLOR, m_color.code);
        }
        if (m_iconId != null) {
            json.put(JSON_ICON_ID, m_iconId);
        }
        json.put(JSON_ORDER, m_order);
        if (m_predefinedScale != null) {
            json.put(JSON_PREDEFINED, m_predefinedScale.code);
        }
        json.put(JSON_CREATED_AT, m_createdAt.toInstant().toEpochMilli());
        // The offset is written in milliseconds: +05:30 is 19800 seconds and is stored as
        // 19800000, which the JSON constructor divides back by 1000.
        long createdAtOffset = m_createdAt.getOffset().getTotalSeconds();
        json.put(JSON_CREATED_AT_OFFSET, TimeUnit.SECONDS.toMillis(createdAtOffset)); // Convert to milliseconds
        json.put(JSON_STATE, m_state);
        json.put(JSON_IS_EXPANDED_IN_FORM, m_isExpandedInForm);
        json.put(JSON_IS_EXPANDED_IN_STATS, m_isExpandedInStats);
        json.put(JSON_IS_EXPANDED_IN_STATS_DETAIL, m_isExpandedInStatsDetail);
        json.put(JSON_TREND, m_trend.code);
        if (!TextScale.EMPTY.equals(m_textScale)) {
            json.put(JSON_TEXT_SCALE, m_textScale.toJson());
        }
        if (!NumberScale.EMPTY.equals(m_numberScale)) {
            json.put(JSON_NUMBER_SCALE, m_numberScale.toJson());
        }
        if (!TimeScale.EMPTY.equals(m_timeScale)) {
            json.put(JSON_TIME_SCALE, m_timeScale.toJson());
        }
        return json;
    }

    @Override
    public String toString() {
        return "Scale{" +
                "m_id=" + m_id +
                ", m_type=" + m_type +
                ", m_name='" + m_name + '\'' +
                ", m_color=" + m_color +
                ", m_iconId=" + m_iconId +
                ", m_order=" + m_order +
                ", m_predefinedScale=" + m_predefinedScale +
                ", m_createdAt=" + m_createdAt +
                ", m_state=" + m_state +
                ", m_isExpandedInForm=" + m_isExpandedInForm +
                ", m_isExpandedInStats=" + m_isExpandedInStats +
                ", m_isExpandedInStatsDetail=" + m_isExpandedInStatsDetail +
                ", m_trend=" + m_trend +
                ", m_textScale=" + m_textScale +
                ", m_numberScale=" + m_numberScale +
                ", m_timeScale=" + m_timeScale +
                '}';
    }

    /**
     * Each with* method copies every field into a new Scale and replaces only the named one; the
     * sub-scale objects are shared with the source, not copied.
     */
    public Scale withColor(Color color) {
        return new Scale(m_id, m_type, m_name, color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    @Override
    public Scale withExpanded(boolean isExpanded) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, isExpanded, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withExpandedInStats(boolean isExpandedInStats) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withExpandedInStatsDetail(boolean isExpandedInStatsDetail) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withIconId(Integer iconId) {
        return new Scale(m_id, m_type, m_name, m_color, iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withName(String name) {
        return new Scale(m_id, m_type, name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withNumberScale(NumberScale scale) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, scale, m_timeScale);
    }

    public Scale withOrder(int order) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withState(int state) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withTextScale(TextScale scale) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, scale, m_numberScale, m_timeScale);
    }

    public Scale withTimeScale(TimeScale scale) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, scale);
    }

    public Scale withTrend(ScaleTrend trend) {
        return new Scale(m_id, m_type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, trend, m_textScale, m_numberScale, m_timeScale);
    }

    public Scale withType(int type) {
        return new Scale(m_id, type, m_name, m_color, m_iconId, m_order, m_predefinedScale, m_createdAt, m_state, m_isExpandedInForm, m_isExpandedInStats, m_isExpandedInStatsDetail, m_trend, m_textScale, m_numberScale, m_timeScale);
    }

    /**
     * Drawable used when no icon id is set.
     */
    private static final int DEFAULT_SCALE_ICON_RES_ID = R.drawable.ic_24_scale_tag_icon;

    /**
     * JSON keys shared by the JSON constructor and toJson; changing one key makes the two disagree
     * with any JSON written earlier.
     */
    private static final String JSON_ID = "id";
    private static final String JSON_TYPE = "type";
    private static final String JSON_NAME = "name";
    private static final String JSON_COLOR = "color";
    private static final String JSON_ICON_ID = "icon_id";
    private static final String JSON_ORDER = "order";
    private static final String JSON_PREDEFINED = "predefined";
    private static final String JSON_CREATED_AT = "created_at";
    private static final String JSON_CREATED_AT_OFFSET = "created_at_offset";
    private static final String JSON_STATE = "state";
    private static final String JSON_IS_EXPANDED_IN_FORM = "is_expanded_in_form";
    private static final String JSON_IS_EXPANDED_IN_STATS = "is_expanded_in_stats";
    private static final String JSON_IS_EXPANDED_IN_STATS_DETAIL = "is_expanded_in_stats_detail";
    private static final String JSON_TREND = "trend";
    private static final String JSON_TEXT_SCALE = "text_scale";
    private static final String JSON_NUMBER_SCALE = "number_scale";
    private static final String JSON_TIME_SCALE = "time_scale";
}
