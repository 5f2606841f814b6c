/*
 * Upper-cases the first character; empty input makes substring throw
 * StringIndexOutOfBoundsException.
 */
package net.syravo.util;

public class TextUtils2 {
    public static String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
