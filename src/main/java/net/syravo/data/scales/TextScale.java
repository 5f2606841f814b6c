/*
 * Models a text scale as an ordered list of TextScaleValue entries, tied to a scale id and a
 * ScaleMetric. It provides JSON conversion and lookups between values, ids and positions.
 * getNameAt and getPositionByValueId use positions that start at 1, while getIndexByValue returns
 * a 0-based list index, so callers must not mix the two. Apart from setId, changes go through the
 * with methods, which build new instances; withScaleId and withScaleMetric pass on the same list
 * object.
 */
package net.syravo.data.scales;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import unnamed.Identifiable;
import net.syravo.model.JsonSerializable;
import unnamed.Logger;
import unnamed.MathUtils;

@Parcel
public class TextScale implements Identifiable, JsonSerializable {

    private static final String JSON_ID = "id";
    private static final String JSON_ID_SCALE = "id_scale";
    private static final String JSON_METRIC = "metric";
    private static final String JSON_VALUES = "values";

    public static final int MIN_NUMBER_OF_VALUES = 3;
    public static final int MAX_NUMBER_OF_VALUES = 10;

    /**
     * Sentinel with ids of -1 and no values, which ScaleValue.getValueInt compares against.
     * Because equals compares fields, any scale with these same four fields counts as EMPTY.
     */
    public static final TextScale EMPTY = new TextScale(-1, -1, ScaleMetric.AVERAGE, Collections.<TextScaleValue>emptyList());

    private long m_id;
    private long m_scaleId;
    private ScaleMetric m_scaleMetric;
    private List<TextScaleValue> m_values;

    public TextScale(long id, long scaleId, ScaleMetric scaleMetric, List<TextScaleValue> values) {
        this.m_id = id;
        this.m_scaleId = scaleId;
        this.m_scaleMetric = scaleMetric;
        this.m_values = values;
    }

    /**
     * The metric is read through ScaleMetric.fromCode, so an unknown code becomes AVERAGE. The
     * values array is required, and each entry becomes a TextScaleValue.
     */
    public TextScale(JSONObject jsonObject) throws JSONException {
        this(jsonObject.getLong(JSON_ID),
                jsonObject.getLong(JSON_ID_SCALE),
                ScaleMetric.fromCode(jsonObject.getInt(JSON_METRIC)),
                convertArrayOfValues(jsonObject.getJSONArray(JSON_VALUES)));
    }

    private static List<TextScaleValue> convertArrayOfValues(JSONArray jsonArray) throws JSONException {
        List<TextScaleValue> result = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(new TextScaleValue(jsonArray.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Values whose anonymize returns null are dropped, while id, scale id and metric are kept. The
     * result is a new instance with a new list, and this instance is unchanged.
     */
    public TextScale anonymize() {
        List<TextScaleValue> anonymizedValues = new ArrayList<>();
        for (TextScaleValue value : m_values) {
            TextScaleValue anonymizedValue = value.anonymize();
            if (anonymizedValue != null) {
                anonymizedValues.add(anonymizedValue);
            }
        }
        return withValues(anonymizedValues);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof TextScale)) return false;

        TextScale textScale = (TextScale) o;

        return getId() == textScale.getId()
                && getScaleId() == textScale.getScaleId()
                && getScaleMetric() == textScale.getScaleMetric()
                && Objects.equals(getValues(), textScale.getValues());
    }

    @Override
    public long getId() {
        return m_id;
    }

    /**
     * Matches with TextScaleValue.equals and returns the 0-based index of the first match, or -1
     * when there is none.
     */
    public int getIndexByValue(TextScaleValue value) {
        for (int i = 0; i < m_values.size(); i++) {
            TextScaleValue scaleValue = m_values.get(i);

            if (scaleValue.equals(value)) {
                return i;
            }
        }

        // Not found.
        return -1;
    }

    /**
     * position is 1-based, so 1 returns the first value's name. 0, or anything past the size, logs
     * an error and returns "n/a".
     */
    public String getNameAt(int position) {
        if (position < 1 || position > m_values.size()) {
            Logger.logError("Position is out of bounds. Should not happen!");
            return "n/a";
        }

        return m_values.get(position - 1).getName();
    }

    /**
     * Returns one more than the order number of the element that MathUtils.getFromEnd(1, m_values)
     * picks, or 1 for an empty list. It reads order numbers, not the list size.
     */
    public int getNextValueOrder() {
        if (m_values.isEmpty()) {
            return 1;
        } else {
            TextScaleValue lastValue = MathUtils.getFromEnd(1, m_values);
            return lastValue.getOrderNumber() + 1;
        }
    }

    /**
     * Returns the 1-based position of the first value with this id, or 0 when no value has it;
     * ScaleValue.getValueInt then clamps that 0 up to 1.
     */
    public int getPositionByValueId(long scaleValueId) {
        for (int i = 0; i < m_values.size(); i++) {
            TextScaleValue textScaleValue = m_values.get(i);

            if (textScaleValue.getId() == scaleValueId) {
                return i + 1;
            }
        }

        // Not found.
        return 0;
    }

    public long getScaleId() {
        return m_scaleId;
    }

    public ScaleMetric getScaleMetric() {
        return m_scaleMetric;
    }

    public List<TextScaleValue> getValues() {
        return m_values;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getScaleId(), getScaleMetric(), getValues());
    }

    @Override
    public void setId(long id) {
        m_id = id;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put(JSON_ID, m_id);
        result.put(JSON_ID_SCALE, m_scaleId);
        // The metric is stored by its numeric code, which the JSON constructor maps back with
        // fromCode.
        result.put(JSON_METRIC, m_scaleMetric.code);

        JSONArray values = new JSONArray();
        for (TextScaleValue value : m_values) {
            values.put(value.toJson());
        }
        result.put(JSON_VALUES, values);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TextScale{");
        sb.append("m_id=").append(m_id);
        sb.append(", m_scaleId=").append(m_scaleId);
        sb.append(", m_scaleMetric=").append(m_scaleMetric);
        sb.append(", m_values=").append(m_values);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The new instance shares this instance's value list object.
     */
    public TextScale withScaleId(long newScaleId) {
        return new TextScale(m_id, newScaleId, m_scaleMetric, m_values);
    }

    public TextScale withScaleMetric(ScaleMetric newMetric) {
        return new TextScale(m_id, m_scaleId, newMetric, m_values);
    }

    public TextScale withValues(List<TextScaleValue> newValues) {
        return new TextScale(m_id, m_scaleId, m_scaleMetric, newValues);
    }
}
