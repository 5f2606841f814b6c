/*
 * Holds the settings of a numeric scale: its own id, the id of the scale it belongs to, a
 * ScaleMetric, a min and max, and a unit that is either custom text or a
 * PredefinedNumberScaleUnit. Apart from setId, fields are set only by the constructor, and each
 * with method returns a copy with one field replaced. The object converts to and from JSON and
 * formats values with their unit. A non-empty custom unit wins over the predefined one, and having
 * neither unit gives "n/a" plus a logged error.
 */
package net.syravo.data.scales;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import net.syravo.util.AppLogger;
import unnamed.Entity;
import unnamed.ObjectStrings;
import unnamed.RandomString;
import unnamed.Scale;
import unnamed.StringBuilders;
import unnamed.TextFormatter;

@Parcel
public class NumberScale implements Scale, Entity {
    /**
     * Bounds for scale values; neither the constructors nor the with methods check min and max
     * against them.
     */
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 10000;

    /**
     * Default range of 1 to 10 for a scale.
     */
    public static final int DEFAULT_MIN = 1;
    public static final int DEFAULT_MAX = 10;

    public static final int MAX_UNIT_LETTERS = 10;

    private static final String JSON_ID = "id";
    private static final String JSON_ID_SCALE = "id_scale";
    private static final String JSON_METRIC = "metric";
    private static final String JSON_MIN = "min";
    private static final String JSON_MAX = "max";
    private static final String JSON_PREDEFINED_UNIT = "predefined_unit";
    private static final String JSON_CUSTOM_UNIT = "custom_unit";

    /**
     * Sentinel scale with -1 ids and range, the AVERAGE metric and no unit.
     */
    public static final NumberScale EMPTY = new NumberScale(-1L, -1L, ScaleMetric.AVERAGE,
            -1, -1, null, null);

    private long m_id;

    private long m_scaleId;

    private ScaleMetric m_scaleMetric;

    private int m_min;

    private int m_max;

    private PredefinedNumberScaleUnit m_predefinedUnit;

    private String m_customUnit;

    public NumberScale(long id, long scaleId, ScaleMetric metric, int min, int max, PredefinedNumberScaleUnit unit, String customUnit) {
        m_id = id;
        m_scaleId = scaleId;
        m_scaleMetric = metric;
        m_min = min;
        m_max = max;
        m_predefinedUnit = unit;
        m_customUnit = customUnit;
    }

    /**
     * id, id_scale, metric, min and max are required, and a missing one throws JSONException. A
     * missing predefined_unit becomes -1, which findPredefinedUnit turns into null unless some
     * unit has code -1. A missing custom_unit stays null.
     */
    public NumberScale(JSONObject json) throws JSONException {
        this(
                json.getLong(JSON_ID),
                json.getLong(JSON_ID_SCALE),
                ScaleMetric.fromCode(json.getInt(JSON_METRIC)),
                json.getInt(JSON_MIN),
                json.getInt(JSON_MAX),
                findPredefinedUnit(json.optInt(JSON_PREDEFINED_UNIT, -1)),
                json.has(JSON_CUSTOM_UNIT) ? json.getString(JSON_CUSTOM_UNIT) : null);
    }

    /**
     * Linear search over the unit codes; the first match wins and no match returns null.
     */
    private static PredefinedNumberScaleUnit findPredefinedUnit(int i) {
        PredefinedNumberScaleUnit[] values = PredefinedNumberScaleUnit.values();
        int length = values.length;
        for (int j = 0; j < length; j++) {
            PredefinedNumberScaleUnit unit = values[j];
            if (i == unit.code) {
                return unit;
            }
        }
        return null;
    }

    private NumberScale withUnit(String str) {
        return new NumberScale(this.m_id, this.m_scaleId, this.m_scaleMetric, this.m_min, this.m_max, this.m_predefinedUnit, str);
    }

    /**
     * Keeps the unit's length but not its text: a custom unit "kg" becomes a random 2-character
     * string. Without a custom unit the same object is returned.
     */
    public NumberScale anonymize() {
        if (this.m_customUnit == null) {
            return this;
        }
        return withUnit(new RandomString(this.m_customUnit.length()).generate());
    }

    /**
     * Compares all seven fields, enums by identity and the custom unit null-safely. These are the
     * same fields hashCode hashes.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (!(o instanceof NumberScale)) {
            return false;
        }
        NumberScale numberScale = (NumberScale) o;
        if (this.m_id != numberScale.m_id || this.m_scaleId != numberScale.m_scaleId || this.m_min != numberScale.m_min || this.m_max != numberScale.m_max) {
            z = false;
        }
        if (this.m_scaleMetric != numberScale.m_scaleMetric) {
            z = false;
        }
        if (this.m_predefinedUnit != numberScale.m_predefinedUnit) {
            z = false;
        }
        if (!Objects.equals(this.m_customUnit, numberScale.m_customUnit)) {
            return false;
        }
        return z;
    }

    /**
     * value is already-formatted text, and value2 picks the plural form. An empty custom unit
     * counts as absent. A shortPluralResId of 0 means there is no short form, so the full plurals
     * resource is used.
     */
    public String formatWithShortUnit(Context context, String value, int value2) {
        StringBuilder sb;
        if (TextUtils.isEmpty(this.m_customUnit)) {
            int i;
            PredefinedNumberScaleUnit predefinedNumberScaleUnit = this.m_predefinedUnit;
            if (predefinedNumberScaleUnit != null) {
                i = predefinedNumberScaleUnit.shortPluralResId;
                if (i == 0) {
                    i = predefinedNumberScaleUnit.pluralResId;
                }
                // value is passed as the format argument and value2 selects the plural branch.
                return context.getResources().getQuantityString(i, value2, new Object[]{value});
            }
            AppLogger.logError("Unit is not defined. Should not happen!");
            return "n/a";
        }
        // Custom unit path: value "5" with unit "km" gives "5", a no-break space, then "km";
        // value2 is ignored here.
        sb = StringBuilders.create(value);
        Pattern pattern = TextFormatter.PATTERN;
        // non-breaking space between the value and its unit
        sb.append(Character.valueOf('\u00a0'));
        sb.append(this.m_customUnit);
        return sb.toString();
    }

    public String getCustomUnit() {
        return this.m_customUnit;
    }

    public String getCustomUnitOrPredefinedUnit(Context context) {
        if (TextUtils.isEmpty(this.m_customUnit)) {
            PredefinedNumberScaleUnit predefinedNumberScaleUnit = this.m_predefinedUnit;
            if (predefinedNumberScaleUnit != null) {
                // Always passes a fixed 10 to getUnitName, so the returned name does not depend on
                // any value.
                return predefinedNumberScaleUnit.getUnitName(10, context);
            }
            AppLogger.logError("Custom unit is not defined. Should not happen!");
            return "n/a";
        }
        return this.m_customUnit;
    }

    @Override
    public long getId() {
        return this.m_id;
    }

    public int getMax() {
        return this.m_max;
    }

    public int getMin() {
        return this.m_min;
    }

    public PredefinedNumberScaleUnit getPredefinedUnit() {
        return this.m_predefinedUnit;
    }

    public long getScaleId() {
        return this.m_scaleId;
    }

    public ScaleMetric getScaleMetric() {
        return this.m_scaleMetric;
    }

    public int getStep() {
        return 1;
    }

    /**
     * Returns the unit with a leading no-break space so it can be appended straight to a number; i
     * is used only for a predefined unit.
     */
    public String getUnitSuffix(Context context, int i) {
        StringBuilder sb;
        if (TextUtils.isEmpty(this.m_customUnit)) {
            if (this.m_predefinedUnit != null) {
                Pattern pattern = TextFormatter.PATTERN;
                sb = new StringBuilder();
                sb.append('\u00a0');
                sb.append(this.m_predefinedUnit.getUnitName(i, context));
                return sb.toString();
            }
            AppLogger.logError("Unit is not defined. Should not happen!");
            return "n/a";
        }
        Pattern pattern = TextFormatter.PATTERN;
        sb = new StringBuilder();
        sb.append('\u00a0');
        sb.append(this.m_customUnit);
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal scales share a hash.
        return Objects.hash(new Object[]{Long.valueOf(this.m_id), Long.valueOf(this.m_scaleId), this.m_scaleMetric, Integer.valueOf(this.m_min), Integer.valueOf(this.m_max), this.m_predefinedUnit, this.m_customUnit});
    }

    /**
     * The only setter. Because id takes part in equals and hashCode, changing it on a scale
     * already stored in a HashSet or used as a HashMap key leaves that entry under its old hash.
     */
    @Override
    public void setId(long j) {
        this.m_id = j;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Keys match the JSON_ constants read by the JSON constructor, so the output reads back.
        // The metric is written as its code, which needs a non-null metric.
        json.put("id", this.m_id);
        json.put("id_scale", this.m_scaleId);
        json.put("metric", this.m_scaleMetric.code);
        json.put("min", this.m_min);
        json.put("max", this.m_max);
        String str = this.m_customUnit;
        // Null units are left out, and the JSON constructor turns their absence back into null.
        if (str != null) {
            json.put("custom_unit", str);
        }
        PredefinedNumberScaleUnit predefinedNumberScaleUnit = this.m_predefinedUnit;
        if (predefinedNumberScaleUnit != null) {
            json.put("predefined_unit", predefinedNumberScaleUnit.code);
        }
        return json;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NumberScale{m_id=")
                .append(this.m_id)
                .append(", m_scaleId=")
                .append(this.m_scaleId)
                .append(", m_scaleMetric=")
                .append(this.m_scaleMetric)
                .append(", m_min=")
                .append(this.m_min)
                .append(", m_max=")
                .append(this.m_max)
                .append(", m_predefinedUnit=")
                .append(this.m_predefinedUnit)
                .append(", m_customUnit='");
        return ObjectStrings.concat(builder, this.m_customUnit, "'}");
    }

    /**
     * Does the same as the private withUnit. Like every with method, it keeps the id, so the copy
     * equals the original only when the replaced value is unchanged.
     */
    public NumberScale withCustomUnit(String str) {
        return new NumberScale(this.m_id, this.m_scaleId, this.m_scaleMetric, this.m_min, this.m_max, this.m_predefinedUnit, str);
    }

    public NumberScale withMax(int i) {
        return new NumberScale(this.m_id, this.m_scaleId, this.m_scaleMetric, this.m_min, i, this.m_predefinedUnit, this.m_customUnit);
    }

    public NumberScale withMin(int i) {
        return new NumberScale(this.m_id, this.m_scaleId, this.m_scaleMetric, i, this.m_max, this.m_predefinedUnit, this.m_customUnit);
    }

    public NumberScale withPredefinedUnit(PredefinedNumberScaleUnit m) {
        return new NumberScale(this.m_id, this.m_scaleId, this.m_scaleMetric, this.m_min, this.m_max, m, this.m_customUnit);
    }

    public NumberScale withScaleId(long scaleId) {
        return new NumberScale(this.m_id, scaleId, this.m_scaleMetric, this.m_min, this.m_max, this.m_predefinedUnit, this.m_customUnit);
    }

    public NumberScale withScaleMetric(ScaleMetric scaleMetric) {
        return new NumberScale(this.m_id, this.m_scaleId, scaleMetric, this.m_min, this.m_max, this.m_predefinedUnit, this.m_customUnit);
    }

}
