/*
 * Enumerates the web addresses the app links to, such as policy, help, backup, social and support
 * pages. Each constant holds one fixed URL string, returned by getUrl. Adding a destination means
 * adding a constant with its address; no shown code depends on the order of the constants.
 */
package net.syravo.model;

public enum ExternalLink {
    PRIVACY_POLICY("https://privacy.app.example"),
    TERMS_OF_USE("https://terms.app.example"),
    TRANSLATIONS("https://translations.app.example"),
    FAQ("https://faq.app.example"),
    GOOGLE_DRIVE_CLEAR_SPACE("https://support.google.com/drive/answer/6374270"),
    SYRAVO_HOME_PAGE("https://www.app.example"),
    BACKUP_FILE_LEARN_MORE("https://backupfile.app.example"),
    FAQ_MISSING_PHOTOS("https://app.example/faq/missing_photos"),
    FAQ_UNSUPPORTED_PHOTO_FORMAT("https://app.example/faq/photos_file_not_supported"),
    ADVANCED_STATS_INFO("https://faq.app.example/article/95-statistics"),
    FACEBOOK("https://facebook.app.example"),
    INSTAGRAM("https://instagram.app.example"),
    TWITTER("https://twitter.app.example");

    private final String url;

    ExternalLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
