/*
 * Holds one recorded value on a Scale as three nullable slots (text, number, time) and converts it
 * to and from JSON and to display strings. getValueInt is the core: it reduces whatever is stored
 * to one integer in the range of the scale's own type. getValueFormatted,
 * getValueFormattedExtended and getValuePercentage all start from that integer. When the stored
 * value does not match the scale type, getValueInt maps it through a 0 to 1 fraction onto the
 * scale's range. No shown method changes the fields; the with methods return new instances
 * instead.
 */
package net.syravo.data.scales;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import net.syravo.util.CollectionUtils;
import net.syravo.model.JsonSerializable;
import unnamed.Logger;
import unnamed.RecyclerHelper;

@Parcel
public class ScaleValue implements JsonSerializable {

    private static final String JSON_ID_SCALE = "id_scale";
    private static final String JSON_ID_TEXT_SCALE_VALUE = "id_text_scale_value";
    private static final String JSON_NUMBER_VALUE ="number_value";
    private static final String JSON_TIME_VALUE = "time_value";

    /**
     * The scale gives this value its type and range. The formatting, conversion and JSON methods
     * dereference it without a null check.
     */
    private Scale m_scale;
    /**
     * These are the three value slots. The with methods fill at most one of them, but the
     * constructor and fromJson accept any combination.
     */
    private TextScaleValue m_textValue;
    private Integer m_numberValue;
    private Integer m_timeValue;

    public ScaleValue(Scale scale, TextScaleValue textScaleValue, Integer numberScaleValue, Integer timeScaleValue) {
        this.m_scale = scale;
        this.m_textValue = textScaleValue;
        this.m_numberValue = numberScaleValue;
        this.m_timeValue = timeScaleValue;
    }

    /**
     * Returns null when the scale id is not a key in scales. Throws JSONException when the object
     * carries none of the three values.
     */
    public static ScaleValue fromJson(Map<Long, Scale> scales, JSONObject jsonObject) throws JSONException {
        long scaleId = jsonObject.getLong(JSON_ID_SCALE);

        Scale scale;
        {
            scale = scales.get(scaleId);
        }

        //noinspection ConstantConditions
        if (scale != null) {

            // Text scale part.
            TextScaleValue textScaleValue = null;
            // -1 marks an absent text value id. The id is searched only among the values of this
            // scale's own text scale, so an id from another scale is not matched.
            if (jsonObject.optLong(JSON_ID_TEXT_SCALE_VALUE, -1) != -1) {
                long textScaleValueId = jsonObject.optLong(JSON_ID_TEXT_SCALE_VALUE, -1);
                TextScale textScale = scale.getTextScale();

                // See if value with given ID exists under this scale.
                textScaleValue = (TextScaleValue) CollectionUtils.find(textScale.getValues(), value -> value.getId() == textScaleValueId);
            }

            // Number scale part.
            Integer numberScaleValue = jsonObject.has(JSON_NUMBER_VALUE) ? jsonObject.getInt(JSON_NUMBER_VALUE) : null;

            // TimeScaleValue.
            Integer timeScaleValue = jsonObject.has(JSON_TIME_VALUE) ? jsonObject.getInt(JSON_TIME_VALUE) : null;

            // This mirrors toJson, which refuses to write an object that has no value.
            if (numberScaleValue != null || textScaleValue != null || timeScaleValue != null) {
                return new ScaleValue(scale, textScaleValue, numberScaleValue, timeScaleValue);
            } else {
                throw new JSONException("Missing value.");
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ScaleValue) {
            ScaleValue that = (ScaleValue) o;

            // @formatter:off
            return Objects.equals(this.m_scale, that.m_scale) &&
                    Objects.equals(this.m_textValue, that.m_textValue) &&
                    Objects.equals(this.m_numberValue, that.m_numberValue) &&
                    Objects.equals(this.m_timeValue, that.m_timeValue);
            // @formatter:on
        }

        return false;
    }

    public Integer getNumberValue() {
        return m_numberValue;
    }

    public Scale getScale() {
        return m_scale;
    }

    /**
     * Throws NullPointerException if the scale is null.
     */
    public long getScaleId() {
        return m_scale.getId();
    }

    public TextScaleValue getTextValue() {
        return m_textValue;
    }

    public Integer getTimeValue() {
        return m_timeValue;
    }

    /**
     * Text scales show the name at the 1-based position from getValueInt. Number scales show the
     * value with a custom unit if one is set, otherwise a plural string from the predefined unit.
     * Time scales go through RecyclerHelper.formatTime, and every error path returns "n/a".
     */
    public String getValueFormatted(Context context) {
        Integer valueInt = getValueInt();
        if (valueInt == null) {
            Logger.logError("Scale value is null. Should not happen!");
            return "n/a";
        }

        if (m_scale.isTextScaleType()) {
            return m_scale.getTextScale().getNameAt(valueInt);
        } else if (m_scale.isNumberScaleType()) {
            NumberScale numberScale = m_scale.getNumberScale();
            String customUnit = numberScale.getCustomUnit();

            if (!TextUtils.isEmpty(customUnit)) {
                return valueInt + "\u00a0" + customUnit;
            }

            PredefinedNumberScaleUnit predefinedUnit = numberScale.getPredefinedUnit();
            if (predefinedUnit != null) {
                // getQuantityString picks the plural form by valueInt and substitutes the value as
                // the format argument.
                return context.getResources().getQuantityString(predefinedUnit.pluralResId, valueInt, String.valueOf(valueInt));
            } else {
                Logger.logError("Predefined scale is null. Should not happen!");
                return "n/a";
            }
        } else if (m_scale.isTimeScaleType()) {
            return RecyclerHelper.formatTime(valueInt);
        } else {
            Logger.logError("Unknown scale type. Should not happen!");
            return "n/a";
        }
    }

    /**
     * Adds the scale's extent to the value. A text value named "Good" at position 3 of 5 gives
     * "Good 3/5" with a non-breaking space. A number 7 on a scale with maximum 10 gives "7/10"
     * followed directly by the suffix getUnitSuffix returns for the maximum. Time values read the
     * same as in getValueFormatted.
     */
    public String getValueFormattedExtended(Context context) {
        Integer valueInt = getValueInt();
        if (valueInt == null) {
            Logger.logError("Scale value is null. Should not happen!");
            return "n/a";
        }

        if (m_scale.isTextScaleType()) {
            int totalItems = m_scale.getSize();
            String scaleValueName = m_scale.getTextScale().getNameAt(valueInt);
            return scaleValueName + "\u00a0" + valueInt + "/" + totalItems;
        } else if (m_scale.isNumberScaleType()) {
            NumberScale numberScale = m_scale.getNumberScale();
            String unitName = numberScale.getUnitSuffix(context, numberScale.getMax());
            return valueInt + "/" + numberScale.getMax() + unitName;
        } else if (m_scale.isTimeScaleType()) {
            return RecyclerHelper.formatTime(valueInt);
        } else {
            Logger.logError("Unknown scale type. Should not happen!");
            return "n/a";
        }
    }

    /**
     * Each type-matched branch clamps the stored value into the scale's range; for example 12 on a
     * 1 to 10 number scale gives 10. A text value whose id is not found gets position 0 and is
     * lifted to 1. Returns null only when the fallback reaches a scale of unknown type.
     */
    public Integer getValueInt() {
        if (m_scale.isNumberScaleType() && m_numberValue != null) {
            int minValue = m_scale.getNumberScale().getMin();
            int maxValue = m_scale.getNumberScale().getMax();
            return Math.max(Math.min(m_numberValue, maxValue), minValue);
        } else if (m_scale.isTextScaleType() && m_textValue != null) {
            // The floor of 1 keeps the upper bound at least 1 when the text scale is empty.
            int totalSize = Math.max(m_scale.getSize(), 1);
            return Math.max(Math.min(m_scale.getTextScale().getPositionByValueId(m_textValue.getId()), totalSize), 1);
        } else if (m_scale.isTimeScaleType() && m_timeValue != null) {
            int minValue = m_scale.getTimeScale().getMin();
            int maxValue = m_scale.getTimeScale().getMax();
            return Math.max(Math.min(m_timeValue, maxValue), minValue);
        } else {
            // No matter what scale it is, we need percentage representation of the value.
            float percentage;

            // First we need to determine if we are dealing with number or text scale.
            // And consequently which value should we use to determine percentage.
            // For number scale, we do it like this:
            // smaller  -> 1;
            // bigger   -> 10;
            // original -> 3;
            // percentage -> (3 - 1) / (10 - 1) = 2 / 9;
            //
            // value in scale: 3
            if (m_numberValue != null && !NumberScale.EMPTY.equals(m_scale.getNumberScale())) {
                // Reached only when the slot matching the scale type is empty, so a value of
                // another kind is used instead. Slots are tried in number, text, time order, and
                // the first non-null one whose own sub-scale does not equal EMPTY wins.
                int minValue = m_scale.getNumberScale().getMin();
                int maxValue = m_scale.getNumberScale().getMax();

                // The floor of 1 avoids dividing by zero when min equals max.
                int totalSize = Math.max((maxValue - minValue), 1);
                percentage = (float) (m_numberValue - minValue) / totalSize;

                if (m_scale.isTimeScaleType()) {
                    Logger.logError("Number scale value defined for time scale. Should not happen!");
                }
            } else if (m_textValue != null && !TextScale.EMPTY.equals(m_scale.getTextScale())) {
                int totalSize = Math.max(m_scale.getSize(), 1);
                int textScaleIndexWithBounds = m_scale.getTextScale().getPositionByValueId(m_textValue.getId());
                // Text positions start at 1, so on a 5-value scale the first value gives 0.2 and
                // the last gives 1.0; a value that is found never gives 0.
                percentage = (float) textScaleIndexWithBounds / totalSize;

                if (m_scale.isTimeScaleType()) {
                    Logger.logError("Text scale value defined for time scale. Should not happen!");
                }
            } else if (m_timeValue != null && !TimeScale.EMPTY.equals(m_scale.getTimeScale())) {
                int minValue = m_scale.getTimeScale().getMin();
                int maxValue = m_scale.getTimeScale().getMax();

                int totalSize = Math.max((maxValue - minValue), 1);
                percentage = (float) (m_timeValue - minValue) / totalSize;

                if (m_scale.isNumberScaleType()) {
                    Logger.logError("Time scale value defined for number scale. Should not happen!");
                } else if (m_scale.isTextScaleType()) {
                    Logger.logError("Time scale value defined for text scale. Should not happen!");
                }
            } else {
                // With no usable value the fraction is -1, which the clamp below turns into 0. The
                // result is then the scale minimum, or 1 for a text scale.
                percentage = -1;
            }

            // Limit percentage to the range from 0 to 1.
            percentage = Math.max(0, Math.min(percentage, 1));

            // Re-calculate the value from the limited percentage.
            if (m_scale.isNumberScaleType()) {
                int minValue = m_scale.getNumberScale().getMin();
                int maxValue = m_scale.getNumberScale().getMax();

                int totalSize = Math.max((maxValue - minValue), 1);
                // Example: a text value at position 3 of 5, read on a 1 to 10 number scale, gives
                // 0.6, then round(1 + 9 × 0.6) = round(6.4) = 6.
                return Math.round(minValue + totalSize * percentage);
            } else if (m_scale.isTextScaleType()) {
                int totalSize = Math.max(m_scale.getSize(), 1);
                // Rounds to a 1-based position: 0.6 on a 4-value scale gives round(2.4) = 2, and a
                // fraction near zero is lifted to 1.
                return Math.max(Math.round(totalSize * percentage), 1);
            } else if (m_scale.isTimeScaleType()) {
                int minValue = m_scale.getTimeScale().getMin();
                int maxValue = m_scale.getTimeScale().getMax();

                int totalSize = Math.max((maxValue - minValue), 1);
                return Math.round(minValue + totalSize * percentage);
            } else {
                Logger.logError("Unknown scale type. Should not happen!");
                return null;
            }
        }
    }

    /**
     * Returns the fraction of the scale reached by getValueInt, clamped to 0..1. Returns null for
     * time scales, for unknown types, or when getValueInt is null.
     */
    public Float getValuePercentage() {
        Integer valueInt = getValueInt();
        if (valueInt == null) {
            return null;
        }

        Float percentage = null;

        if (m_scale.isNumberScaleType()) {
            int minValue = m_scale.getNumberScale().getMin();
            int maxValue = m_scale.getNumberScale().getMax();

            // A positive minimum is lowered by one, so the minimum value still gives a non-zero percentage.
            if (minValue > 0) {
                // Example: on a 1 to 10 scale the minimum becomes 0, so 1 gives 0.1 and 10 gives
                // 1.0. On a 0 to 10 scale, 0 still gives 0.
                minValue--;
            }

            int totalSize = Math.max((maxValue - minValue), 1);
            percentage = (float) (valueInt - minValue) / totalSize;
        } else if (m_scale.isTextScaleType()) {
            int totalSize = Math.max(m_scale.getSize(), 1);
            // Uses the 1-based position directly, so position 2 of 5 gives 0.4.
            percentage = (float) valueInt / totalSize;
        } else if (m_scale.isTimeScaleType()) {
            Logger.logError("Percentage is invalid for time scale. Should not happen!");
        } else {
            Logger.logError("Unknown scale type. Should not happen!");
        }

        if (percentage != null) {
            // Limit percentage to the range from 0 to 1.
            return Math.min(1, Math.max(0, percentage));
        } else {
            return null;
        }

    }

    @Override
    public int hashCode() {
        return Objects.hash(m_scale, m_textValue, m_numberValue, m_timeValue);
    }

    /**
     * True when none of the three slots is set, which is the case toJson and fromJson both reject.
     */
    public boolean isEmpty() {
        return m_numberValue == null && m_textValue == null && m_timeValue == null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put(JSON_ID_SCALE, m_scale.getId());

        boolean isValueDefined = false;

        if (m_textValue != null) {
            result.put(JSON_ID_TEXT_SCALE_VALUE, m_textValue.getId());
            isValueDefined = true;
        }

        if (m_numberValue != null) {
            result.put(JSON_NUMBER_VALUE, m_numberValue);
            isValueDefined = true;
        }

        if (m_timeValue != null) {
            result.put(JSON_TIME_VALUE, m_timeValue);
            isValueDefined = true;
        }

        if (isValueDefined) {
            return result;
        } else {
            throw new JSONException("Missing value.");
        }
    }

    @Override
    public String toString() {
        // @formatter:off
        return "ScaleValue{" +
                "m_scale=" + m_scale +
                ", m_textValue=" + m_textValue +
                ", m_numberValue=" + m_numberValue +
                ", m_timeValue=" + m_timeValue +
                '}';
        // @formatter:on
    }

    /**
     * Each with method keeps the scale, sets at most one slot and clears the other two.
     * withEmptyValues yields an instance for which isEmpty is true and which toJson rejects.
     */
    public ScaleValue withEmptyValues() {
        return new ScaleValue(m_scale, null, null, null);
    }

    public ScaleValue withNumberValue(Integer numberValue) {
        return new ScaleValue(m_scale, null, numberValue, null);
    }

    public ScaleValue withTextScaleValue(TextScaleValue textValue) {
        return new ScaleValue(m_scale, textValue, null, null);
    }

    public ScaleValue withTimeValue(Integer timeValue) {
        return new ScaleValue(m_scale, null, null, timeValue);
    }
}
