/*
 * Holds one reminder: an id, a time of day, an int state where 0 means active, optional custom
 * text, and a flag saying whether that text is used. Changes go through the with methods, which
 * build new instances; setId is the only method that edits in place. toJson writes the fields as
 * JSON, the JSON constructor reads them back, Parceler carries them through Parcels, and anonymize
 * copies them with random text.
 */
package net.syravo.reminder;

import android.text.TextUtils;

import java.time.LocalTime;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import net.syravo.model.JsonSerializable;
import unnamed.RandomString;
import unnamed.Anonymizable;
import unnamed.Identifiable;

@Parcel
public class Reminder implements Anonymizable, Identifiable, JsonSerializable {

	private static final String JSON_ID = "id";
	private static final String JSON_HOUR = "hour";
	private static final String JSON_MINUTE = "minute";
	private static final String JSON_STATE = "state";
	private static final String JSON_CUSTOM_TEXT = "custom_text";
	private static final String JSON_CUSTOM_TEXT_ENABLED = "custom_text_enabled";

	private long m_id;
	private LocalTime m_time;
	private int m_state;
	private String m_customText;
	private boolean m_isCustomTextEnabled;

	public Reminder(long reminderId, LocalTime time, int state, String customText, boolean isCustomTextEnabled) {
		m_id = reminderId;
		m_time = time;
		m_state = state;
		// Empty text is stored as null, so "" and null compare equal in equals and hashCode. Every
		// with method and the JSON constructor pass through here as well.
		m_customText = TextUtils.isEmpty(customText) ? null : customText;
        m_isCustomTextEnabled = isCustomTextEnabled;
	}

	/**
	 * Used only for anonymization purpose
	 */
	private Reminder(Reminder reminderToCopy) {
        this(reminderToCopy.m_id, reminderToCopy.m_time, reminderToCopy.m_state, reminderToCopy.m_customText, reminderToCopy.m_isCustomTextEnabled);
    }

    public Reminder(LocalTime time, int state, String customText, boolean isCustomTextEnabled) {
		// Starts the id at 0, to be replaced later through setId or withId.
		this(0, time, state, customText, isCustomTextEnabled);
	}

	/**
	 * Makes a plain reminder at the given time: id 0, state 0 so isActive is true, no text, and
	 * the flag off.
	 */
	public Reminder(LocalTime time) {
        this(0, time, 0, null, false);
	}

	/**
	 * Reads only the hour and minute of the time. A missing hour, minute, state or flag throws
	 * JSONException, while missing custom text becomes null.
	 */
	public Reminder(JSONObject json) throws JSONException {
		this(json.getLong(JSON_ID),
				LocalTime.of(json.getInt(JSON_HOUR), json.getInt(JSON_MINUTE)),
				json.getInt(JSON_STATE),
				json.optString(JSON_CUSTOM_TEXT),
				json.getBoolean(JSON_CUSTOM_TEXT_ENABLED));
	}

    public Reminder getAnonymizedCopy() {
        Reminder anonymizedReminder = new Reminder(this);

        // Only non-empty text is replaced, by a random string built from the original length, for
        // example ten characters for "Take pills". The id, time, state and flag are kept.
        if (anonymizedReminder.m_customText != null && !TextUtils.isEmpty(anonymizedReminder.m_customText)) {
            anonymizedReminder.m_customText = new RandomString(anonymizedReminder.m_customText.length()).generate();
        }

        return anonymizedReminder;
    }

    @Override
    public Object anonymize() {
        return getAnonymizedCopy();
    }

    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Reminder)) return false;

		Reminder reminder = (Reminder) o;

		if (m_id != reminder.m_id) return false;
		if (m_state != reminder.m_state) return false;
        if (m_isCustomTextEnabled != reminder.m_isCustomTextEnabled) return false;
        if (!m_time.equals(reminder.m_time)) return false;
		return Objects.equals(m_customText, reminder.m_customText);

	}

	public String getCustomText() {
		return m_customText;
	}

	/**
	 * The text is kept while the flag is off, so turning the flag back on restores it.
	 */
	public String getCustomTextIfEnabled() {
		return m_isCustomTextEnabled ? m_customText : null;
	}

	@Override
	public long getId() {
		return m_id;
	}

	public boolean getIsCustomTextEnabled() {
		return m_isCustomTextEnabled;
	}

	public int getState() {
		return m_state;
	}

	public LocalTime getTime() {
		return m_time;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by xoring its two halves; for example, 0x100000002 gives
		// 2 ^ 1 = 3.
		int result = (int) (m_id ^ (m_id >>> 32));
		result = 31 * result + m_time.hashCode();
		result = 31 * result + m_state;
		result = 31 * result + (m_customText != null ? m_customText.hashCode() : 0);
        result = 31 * result + (m_isCustomTextEnabled ? 1 : 0);
		return result;
	}

	public boolean isActive() {
		return m_state == 0;
	}

	@Override
	public void setId(long id) {
		m_id = id;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(JSON_ID, m_id);
		// Seconds are dropped: 07:30:45 is stored as hour 7 and minute 30, and reads back as
		// 07:30.
		json.put(JSON_HOUR, m_time.getHour());
		json.put(JSON_MINUTE, m_time.getMinute());
		json.put(JSON_STATE, m_state);
		// In Android's org.json, putting a null value removes the key, so a reminder without text
		// writes no custom_text and reads back as null.
		json.put(JSON_CUSTOM_TEXT, m_customText);
		json.put(JSON_CUSTOM_TEXT_ENABLED, m_isCustomTextEnabled);
		return json;
	}

	@Override
	public String toString() {
		// Lists every field except the custom text.
		return "Reminder{" +
				"m_id=" + m_id +
				", m_time=" + m_time +
				", m_state=" + m_state +
                ", m_isCustomTextEnabled=" + m_isCustomTextEnabled +
				'}';
	}

	public Reminder withCustomText(String customText) {
		return new Reminder(m_id, m_time, m_state, customText, m_isCustomTextEnabled);
	}

	public Reminder withCustomTextEnabled(boolean customTextEnabled) {
		return new Reminder(m_id, m_time, m_state, m_customText, customTextEnabled);
	}

	public Reminder withId(long id) {
		return new Reminder(id, m_time, m_state, m_customText, m_isCustomTextEnabled);
	}

	public Reminder withState(int state) {
		return new Reminder(m_id, m_time, state, m_customText, m_isCustomTextEnabled);
	}

	public Reminder withTime(LocalTime time) {
		return new Reminder(m_id, time, m_state, m_customText, m_isCustomTextEnabled);
	}
}
