/*
 * Immutable set of five flags for one asset sync run: whether to reset flags, upload, download,
 * whether a user started it, and whether to check for missing assets afterwards. The constructor
 * is private, so instances come only from Builder. Each Builder method switches one flag on and
 * returns the builder for chaining.
 */
package net.syravo.asset;

public class AssetSyncRequest {

    private boolean m_isResetFlags;
    private boolean m_shouldUpload;
    private boolean m_shouldDownload;
    private boolean m_isTriggeredByUser;
    private boolean m_checkMissingAssetsAfterwards;

    public boolean getCheckMissingAssetsAfterwards() {
        return m_checkMissingAssetsAfterwards;
    }

    public boolean getResetFlags() {
        return m_isResetFlags;
    }

    public boolean getTriggeredByUser() {
        return m_isTriggeredByUser;
    }

    public boolean getShouldDownload() {
        return m_shouldDownload;
    }

    public boolean getShouldUpload() {
        return m_shouldUpload;
    }


    private AssetSyncRequest(boolean isResetFlags, boolean shouldUpload, boolean shouldDownload, boolean isTriggeredByUser, boolean checkMissingAssetsAfterwards) {
        m_isResetFlags = isResetFlags;
        m_shouldUpload = shouldUpload;
        m_shouldDownload = shouldDownload;
        m_isTriggeredByUser = isTriggeredByUser;
        m_checkMissingAssetsAfterwards = checkMissingAssetsAfterwards;
    }

    @Override
    public String toString() {
        return "AssetSyncRequest{" +
                "m_isResetFlags=" + m_isResetFlags +
                ", m_shouldUpload=" + m_shouldUpload +
                ", m_shouldDownload=" + m_shouldDownload +
                ", m_isTriggeredByUser=" + m_isTriggeredByUser +
                ", m_checkMissingAssetsAfterwards=" + m_checkMissingAssetsAfterwards +
                '}';
    }

    /**
     * Every flag starts false and can only be turned on, so call order does not matter and
     * repeating a call has no further effect. A builder with no calls produces a request with all
     * five flags false. build reads the current flags each time, so one builder can produce
     * several requests, and later ones include flags set after earlier builds.
     */
    public static final class Builder {

        private boolean m_isResetFlags;
        private boolean m_shouldUpload;
        private boolean m_shouldDownload;
        private boolean m_isTriggeredByUser;
        private boolean m_checkMissingAssetsAfterwards;

        public Builder() {
            this.m_isResetFlags = false;
            this.m_shouldUpload = false;
            this.m_shouldDownload = false;
            this.m_isTriggeredByUser = false;
            this.m_checkMissingAssetsAfterwards = false;
        }

        public AssetSyncRequest build() {
            return new AssetSyncRequest(m_isResetFlags, m_shouldUpload, m_shouldDownload, m_isTriggeredByUser, m_checkMissingAssetsAfterwards);
        }

        public Builder checkMissingAssetsAfterwards() {
            this.m_checkMissingAssetsAfterwards = true;
            return this;
        }

        public Builder shouldDownload() {
            this.m_shouldDownload = true;
            return this;
        }

        public Builder resetFlags() {
            this.m_isResetFlags = true;
            return this;
        }

        public Builder triggeredByUser() {
            this.m_isTriggeredByUser = true;
            return this;
        }

        public Builder shouldUpload() {
            this.m_shouldUpload = true;
            return this;
        }
    }
}
