/*
 * Describes one backup: its entry and photo counts, total photo size, creation time, whether it
 * was automatic, its platform and its Android version. It converts to and from org.json objects
 * under matching snake_case keys, so for an instance made by the public constructor, reading the
 * toJson output back with fromJson gives the same field values.
 */
package net.syravo.backup;

import net.syravo.model.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupMetadata implements JsonSerializable {

    private int m_numberOfEntries;
    private long m_createdAt;
    private boolean m_isAutoBackup;
    private String m_platform;
    private int m_androidVersion;
    private int m_numberOfPhotos;
    private long m_photosSize;

    /**
     * A shared instance made by the private constructor, so its counts, size, time and version are
     * 0, its flag is false and its platform is null.
     */
    public static BackupMetadata DEFAULT = new BackupMetadata();

    private BackupMetadata() {
    }

    /**
     * The platform is always set to "android" here, since no parameter supplies it.
     */
    public BackupMetadata(int numberOfEntries, long createdAt, boolean isAutoBackup, int androidVersion, int numberOfPhotos, long photosSize) {
        this.m_numberOfEntries = numberOfEntries;
        this.m_createdAt = createdAt;
        this.m_isAutoBackup = isAutoBackup;
        this.m_platform = "android";
        this.m_androidVersion = androidVersion;
        this.m_numberOfPhotos = numberOfPhotos;
        this.m_photosSize = photosSize;
    }

    /**
     * number_of_entries, created_at, platform and android_version are required, so a missing or
     * unconvertible value throws JSONException. is_auto_backup, number_of_photos and photos_size
     * fall back to false, 0 and 0 when they are absent.
     */
    public static BackupMetadata fromJson(JSONObject json) throws JSONException {
        BackupMetadata metadata = new BackupMetadata();
        metadata.m_numberOfEntries = json.getInt("number_of_entries");
        metadata.m_createdAt = json.getLong("created_at");
        metadata.m_isAutoBackup = json.optBoolean("is_auto_backup", false);
        metadata.m_platform = json.getString("platform");
        metadata.m_androidVersion = json.getInt("android_version");
        metadata.m_numberOfPhotos = json.optInt("number_of_photos", 0);
        metadata.m_photosSize = json.optLong("photos_size", 0L);

        return metadata;
    }

    public int getAndroidVersion() {
        return m_androidVersion;
    }

    public long getCreatedAt() {
        return m_createdAt;
    }

    public int getNumberOfEntries() {
        return m_numberOfEntries;
    }

    public int getNumberOfPhotos() {
        return m_numberOfPhotos;
    }

    public long getPhotosSize() {
        return m_photosSize;
    }

    public String getPlatform() {
        return m_platform;
    }

    public boolean isAutoBackup() {
        return m_isAutoBackup;
    }

    /**
     * Writes all seven fields under the same keys that fromJson reads, with created_at and
     * photos_size stored as long values.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("number_of_entries", m_numberOfEntries);
        json.put("created_at", m_createdAt);
        json.put("is_auto_backup", m_isAutoBackup);
        json.put("platform", m_platform);
        json.put("android_version", m_androidVersion);
        json.put("number_of_photos", m_numberOfPhotos);
        json.put("photos_size", m_photosSize);

        return json;
    }

    @Override
    public String toString() {
        return "Metadata{" +
                "m_numberOfEntries=" + m_numberOfEntries +
                ", m_createdAt=" + m_createdAt +
                ", m_isAutoBackup=" + m_isAutoBackup +
                ", m_platform=" + m_platform +
                ", m_androidVersion=" + m_androidVersion +
                ", m_numberOfPhotos=" + m_numberOfPhotos +
                ", m_photosSize=" + m_photosSize +
                '}';
    }
}
