/*
 * Value object for an asset file on disk: its asset type, the File, its checksum and an optional
 * creation time. Asset.matchesFileInfo compares an Asset against the type and checksum.
 */
package net.syravo.asset;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.Objects;

public class AssetFileInfo {

    private AssetType m_type;
    private File m_file;
    private String m_checksum;

    private OffsetDateTime m_createdAt;

    /**
     * Leaves the creation time null.
     */
    public AssetFileInfo(AssetType type, File file, String checksum) {
        this(type, file, checksum, null);
    }

    public AssetFileInfo(AssetType type, File file, String checksum, OffsetDateTime createdAt) {
        m_type = type;
        m_file = file;
        m_checksum = checksum;
        m_createdAt = createdAt;
    }

    public String getChecksum() {
        return m_checksum;
    }

    public OffsetDateTime getCreatedAt() {
        return m_createdAt;
    }

    public File getFile() {
        return m_file;
    }

    public AssetType getType() {
        return m_type;
    }

    /**
     * Equal only when all four fields match. Type, file and checksum must be non-null, while a
     * null creation time equals only another null one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssetFileInfo)) return false;

        AssetFileInfo that = (AssetFileInfo) o;

        if (m_type != that.m_type) return false;
        if (!m_file.equals(that.m_file)) return false;
        if (!m_checksum.equals(that.m_checksum)) return false;
        return Objects.equals(m_createdAt, that.m_createdAt);
    }

    @Override
    public int hashCode() {
        int result = m_type.hashCode();
        result = 31 * result + m_file.hashCode();
        result = 31 * result + m_checksum.hashCode();
        result = 31 * result + (m_createdAt != null ? m_createdAt.hashCode() : 0);
        return result;
    }
}
