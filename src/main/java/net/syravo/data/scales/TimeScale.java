/*
 * Holds one time scale: its id, the id of the scale it belongs to, and the metric used to combine
 * values. It round-trips through JSON, storing the metric as its numeric code, and through
 * Parceler by way of the wrapper class. The with* methods return copies with a new scale id or
 * metric; only setId mutates in place.
 */
package net.syravo.data.scales;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import unnamed.Identifiable;
import net.syravo.model.JsonSerializable;

@Parcel
public class TimeScale implements Identifiable, JsonSerializable {

    private static final String JSON_ID = "id";
    private static final String JSON_ID_SCALE = "id_scale";
    private static final String JSON_METRIC = "metric";

    /**
     * Placeholder with -1 for both ids and the SUM metric. Because equals compares fields, any
     * TimeScale with those three values equals it.
     */
    public static final TimeScale EMPTY = new TimeScale(-1, -1, ScaleMetric.SUM);

    private long m_id;

    private long m_scaleId;

    private ScaleMetric m_scaleMetric;

    public TimeScale(long id, long scaleId, ScaleMetric scaleMetric) {
        this.m_id = id;
        this.m_scaleId = scaleId;
        this.m_scaleMetric = scaleMetric;
    }

    /**
     * The metric is stored as an int code and mapped back with ScaleMetric.fromCode.
     */
    public TimeScale(JSONObject json) throws JSONException {
        this(json.getLong(JSON_ID), json.getLong(JSON_ID_SCALE),
                ScaleMetric.fromCode(json.getInt(JSON_METRIC)));
    }

    /**
     * Returns this unchanged, since no field is replaced, unlike TextScaleValue.anonymize, which
     * swaps its name.
     */
    public TimeScale anonymize() {
        return this;
    }

    /**
     * Uses instanceof, so null gives false. The metric is compared by reference, which is correct
     * for enum constants.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimeScale) {
            TimeScale scale = (TimeScale) obj;
            return m_id == scale.m_id
                    && m_scaleId == scale.m_scaleId
                    && m_scaleMetric == scale.m_scaleMetric;
        } else {
            return false;
        }
    }

    @Override
    public long getId() {
        return m_id;
    }

    /**
     * 24 * 60 - 1 = 1439, so together with getMin the range is 0 to 1439 inclusive, which is 1440
     * values.
     */
    public int getMax() {
        return 24 * 60 - 1;
    }

    public int getMin() {
        return 0;
    }

    public long getScaleId() {
        return m_scaleId;
    }

    public ScaleMetric getScaleMetric() {
        return m_scaleMetric;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_id, m_scaleId, m_scaleMetric);
    }

    @Override
    public void setId(long id) {
        m_id = id;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(JSON_ID, m_id);
        json.put(JSON_ID_SCALE, m_scaleId);
        // Requires a non-null metric, since its code field is read here.
        json.put(JSON_METRIC, m_scaleMetric.code);

        return json;
    }

    @Override
    public String toString() {
        return "TimeScale{" +
                "m_id=" + m_id +
                ", m_scaleId=" + m_scaleId +
                ", m_scaleMetric=" + m_scaleMetric +
                '}';
    }

    public TimeScale withScaleId(long newScaleId) {
        return new TimeScale(m_id, newScaleId, m_scaleMetric);
    }

    public TimeScale withScaleMetric(ScaleMetric newScaleMetric) {
        return new TimeScale(m_id, m_scaleId, newScaleMetric);
    }
}
