/*
 * Value for one entry of a text scale: its own id, the owning scale's id, its position and its
 * name. It converts to and from a JSONObject with four fixed keys and is annotated for Parceler,
 * which pairs it with the wrapper class that copies the same four fields. Apart from setId,
 * changes go through the with* methods, which return new copies and leave the original untouched.
 */
package net.syravo.data.scales;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import unnamed.Identifiable;
import net.syravo.model.JsonSerializable;
import unnamed.RandomTextGenerator;

@Parcel
public class TextScaleValue implements Identifiable, JsonSerializable {

    public static final int MAX_NAME_LETTERS = 20;

    public static final int MIN_ORDER = 1;

    private static final String JSON_ID = "id";
    private static final String JSON_ID_TEXT_SCALE = "id_text_scale";
    private static final String JSON_ORDER = "order";
    private static final String JSON_NAME = "name";

    private long m_id;

    private long m_textScaleId;

    private int m_orderNumber;

    private String m_name;

    /**
     * Creates a value with id 0, for callers that have no id yet; setId can assign one later.
     */
    public TextScaleValue(long textScaleId, int orderNumber, String name) {
        this(0, textScaleId, orderNumber, name);
    }

    public TextScaleValue(long id, long textScaleId, int orderNumber, String name) {
        this.m_id = id;
        this.m_textScaleId = textScaleId;
        this.m_orderNumber = orderNumber;
        this.m_name = name;
    }


    /**
     * Each get call throws JSONException if its key is missing or cannot be converted, so all four
     * keys written by toJson must be present.
     */
    public TextScaleValue(JSONObject json) throws JSONException {
        this(json.getLong(JSON_ID),
                json.getLong(JSON_ID_TEXT_SCALE),
                json.getInt(JSON_ORDER),
                json.getString(JSON_NAME));
    }

    /**
     * Keeps id, scale id and order and swaps the name for random text of the same length, so a
     * five-letter name becomes five generated letters. The result is a new object.
     */
    public TextScaleValue anonymize() {
        return withName(new RandomTextGenerator(m_name.length()).generate());
    }

    /**
     * All four fields take part, matching hashCode, so two values that differ only in name are
     * unequal. Objects.equals lets two null names compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextScaleValue)) return false;
        TextScaleValue that = (TextScaleValue) o;
        return getId() == that.getId() &&
                getTextScaleId() == that.getTextScaleId() &&
                getOrderNumber() == that.getOrderNumber() &&
                Objects.equals(getName(), that.getName());
    }

    @Override
    public long getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public int getOrderNumber() {
        return m_orderNumber;
    }

    public long getTextScaleId() {
        return m_textScaleId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(getId(), getTextScaleId(), getOrderNumber(), getName());
    }

    /**
     * The only in-place mutator. Changing the id alters equals and hashCode, so a value should not
     * be re-identified while it is held in a hash-based collection.
     */
    @Override
    public void setId(long id) {
        this.m_id = id;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(JSON_ID, m_id);
        json.put(JSON_ID_TEXT_SCALE, m_textScaleId);
        json.put(JSON_ORDER, m_orderNumber);
        json.put(JSON_NAME, m_name);

        return json;
    }

    @Override
    public String toString() {
        return "TextScaleValue{" +
                "m_id=" + m_id +
                ", m_textScaleId=" + m_textScaleId +
                ", m_orderNumber=" + m_orderNumber +
                ", m_name='" + m_name + '\'' +
                '}';
    }

    /**
     * Copies every other field, including id, so the copy keeps the same identity apart from its
     * name.
     */
    public TextScaleValue withName(String name) {
        return new TextScaleValue(
                m_id,
                m_textScaleId,
                m_orderNumber,
                name
        );
    }

    public TextScaleValue withOrder(int orderNumber) {
        return new TextScaleValue(
                m_id,
                m_textScaleId,
                orderNumber,
                m_name
        );
    }

    public TextScaleValue withTextScaleId(long textScaleId) {
        return new TextScaleValue(
                m_id,
                textScaleId,
                m_orderNumber,
                m_name
        );
    }
}
