/*
 * Enum of six quote languages, each holding a two-letter language code.
 */
package net.syravo.data;

public enum QuoteLocale {
    ENGLISH("en"),
    GERMAN("de"),
    FRENCH("fr"),
    SPANISH("es"),
    HINDI("hi"),
    PORTUGUESE("pt");
    
    public final String languageCode;

    private QuoteLocale(String str) {
        this.languageCode = str;
    }
}
