/*
 * Represents one stored asset: its type, content checksum, creation time with its UTC offset,
 * optional metadata text, and two integer states for the cloud and device copies. It converts to
 * and from JSON and to and from an Android Parcel, and the two formats encode the type
 * differently: JSON uses the AssetType id and the Parcel uses the enum ordinal. An id of 0 marks
 * an asset with no stored row. setId is the only mutator; state changes go through the with
 * methods, which build new copies.
 */
package net.syravo.asset;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.syravo.model.JsonSerializable;
import net.syravo.stats2.ChartSource;
import net.syravo.stats2.ChartUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Asset implements ChartSource, Parcelable, JsonSerializable {

    private long m_id;
    private String m_checksum;
    private AssetType m_type;
    private OffsetDateTime m_createdAt;
    private String m_metadata;
    private int m_cloudState;
    private int m_deviceState;

    /**
     * Starts with id 0, so isSavedInDb stays false until setId assigns the stored id.
     */
    public Asset(AssetType assetType, String checksum, OffsetDateTime createdAt, String metadata, int cloudState, int deviceState) {
        this(0L, assetType, checksum, createdAt, metadata, cloudState, deviceState);
    }

    public Asset(long id, AssetType assetType, String checksum, OffsetDateTime createdAt, String metadata, int cloudState, int deviceState) {
        this.m_id = id;
        this.m_type = assetType;
        this.m_checksum = checksum;
        this.m_createdAt = createdAt;
        this.m_metadata = metadata;
        this.m_cloudState = cloudState;
        this.m_deviceState = deviceState;
    }

    /**
     * Reads back what toJson writes. createdAtOffset is in milliseconds and is converted to whole
     * seconds for the ZoneOffset, so 7200000 becomes 7200, giving +02:00. Cloud and device states
     * are not part of the JSON, so they restart at 0. A missing android_metadata key yields null
     * metadata.
     */
    public Asset(JSONObject jsonObject) throws JSONException {
        this(jsonObject.getLong("id"),
                AssetType.fromId(jsonObject.getInt("type")),
                jsonObject.getString("checksum"),
                Instant.ofEpochMilli(jsonObject.getLong("createdAt"))
                        .atOffset(ZoneOffset.ofTotalSeconds((int) TimeUnit.MILLISECONDS.toSeconds(jsonObject.getLong("createdAtOffset")))),
                jsonObject.has("android_metadata") ? jsonObject.getString("android_metadata") : null,
                0, 0);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("id", m_id);
        result.put("checksum", m_checksum);
        result.put("type", m_type.getId());
        // The instant goes out as epoch millis and the offset as a separate value, since epoch
        // millis alone would lose the offset; the offset is written in milliseconds, so +02:00
        // becomes 7200000.
        result.put("createdAt", m_createdAt.toInstant().toEpochMilli());
        result.put("createdAtOffset", TimeUnit.SECONDS.toMillis(m_createdAt.getOffset().getTotalSeconds()));
        // With org.json, putting a null value removes the key, so null metadata is written as an
        // absent key, which the JSON constructor reads back as null.
        result.put("android_metadata", m_metadata);
        return result;
    }

    @Override
    public long getTotal() {
        return m_id;
    }

    public long getId() {
        return m_id;
    }

    /** True once the asset has a row in table_assets, which gives it a positive id. */
    public boolean isSavedInDb() {
        return m_id > 0;
    }

    @Override
    public boolean isEmpty() {
        return ChartUtils.hasData(this);
    }

    /**
     * Compares only type and checksum, so the file's path and creation time play no part in the
     * match.
     */
    public boolean matchesFileInfo(AssetFileInfo fileInfo) {
        return m_type.equals(fileInfo.getType())
                && m_checksum.equals(fileInfo.getChecksum());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. The type is restored by ordinal, so reordering AssetType constants
     * changes how parcels already written are read. A null checksum becomes an empty string.
     */
    protected Asset(Parcel in) {
        m_id = in.readLong();

        int assetTypeInt = in.readInt();
        m_type = AssetType.values()[assetTypeInt];

        String checksum = in.readString();
        m_checksum = checksum == null ? "" : checksum;

        // Creation time is stored as a Serializable; falls back to now if missing
        Serializable createAt = in.readSerializable();
        m_createdAt = createAt == null ? OffsetDateTime.now(ZoneId.systemDefault()) : (OffsetDateTime) createAt;

        m_metadata = in.readString();

        m_cloudState = in.readInt();
        m_deviceState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(m_id);
        parcel.writeInt(m_type.ordinal());
        parcel.writeString(m_checksum);
        parcel.writeSerializable(m_createdAt);
        parcel.writeString(m_metadata);

        parcel.writeInt(m_cloudState);
        parcel.writeInt(m_deviceState);
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel parcel) {
            return new Asset(parcel);
        }

        @Override
        public Asset[] newArray(int i) {
            return new Asset[i];
        }
    };


    public void setId(long id) {
        this.m_id = id;
    }

    public String getChecksum() {
        return m_checksum;
    }

    public int getCloudState() {
        return m_cloudState;
    }

    /**
     * Returns a copy with only the cloud state changed and leaves this object untouched;
     * withDeviceState does the same for the device state.
     */
    public Asset withCloudState(int cloudState) {
        return new Asset(m_id, m_type, m_checksum, m_createdAt, m_metadata, cloudState, m_deviceState);
    }

    public OffsetDateTime getCreatedAt() {
        return m_createdAt;
    }

    public int getDeviceState() {
        return m_deviceState;
    }

    public String getMetadata() {
        return m_metadata;
    }

    public Asset withDeviceState(int deviceState) {
        return new Asset(m_id, m_type, m_checksum, m_createdAt, m_metadata, m_cloudState, deviceState);
    }

    /**
     * Month number without padding, from 1 to 12, so March gives "3".
     */
    public String getMonth() {
        return String.valueOf(YearMonth.from(m_createdAt).getMonthValue());
    }

    public String getYear2() {
        return String.valueOf(YearMonth.from(m_createdAt).getYear());
    }

    public AssetType getType() {
        return m_type;
    }

    @Override
    public String toString() {
        return "Asset{" +
                "m_id=" + m_id +
                ", m_checksum='" + m_checksum + '\'' +
                ", m_type=" + m_type +
                ", m_createdAt=" + m_createdAt +
                ", m_metadata='" + m_metadata + '\'' +
                ", m_cloudState=" + m_cloudState +
                ", m_deviceState=" + m_deviceState +
                '}';
    }

    /**
     * Compares all seven fields. Checksum and creation time are dereferenced directly, so both
     * must be non-null, while metadata may be null. OffsetDateTime equality also compares the
     * offset, so the same instant at +01:00 and at +02:00 gives unequal assets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Asset)) return false;

        Asset asset = (Asset) o;

        if (m_id != asset.m_id) return false;
        if (m_cloudState != asset.m_cloudState) return false;
        if (m_deviceState != asset.m_deviceState) return false;
        if (!m_checksum.equals(asset.m_checksum)) return false;
        if (m_type != asset.m_type) return false;
        if (!m_createdAt.equals(asset.m_createdAt)) return false;
        return Objects.equals(m_metadata, asset.m_metadata);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, then mixes in the same fields
        // that equals compares.
        int result = (int) (m_id ^ (m_id >>> 32));
        result = 31 * result + m_checksum.hashCode();
        result = 31 * result + m_type.hashCode();
        result = 31 * result + m_createdAt.hashCode();
        result = 31 * result + (m_metadata != null ? m_metadata.hashCode() : 0);
        result = 31 * result + m_cloudState;
        result = 31 * result + m_deviceState;
        return result;
    }
}
