// Stand-in for Firebase Remote Config, which cannot run here: a value as the app's defaults give it.
package com.google.firebase.remoteconfig;

/**
 * Converts like the library, except that an empty value of any source gives zero from asLong and
 * asDouble, where the library throws unless the source is static.
 */
public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return value.isEmpty() ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        try {
            return value.isEmpty() ? 0D : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    public boolean asBoolean() {
        String v = value.trim().toLowerCase();
        if (v.isEmpty() || v.equals("0") || v.equals("false") || v.equals("f") || v.equals("no") || v.equals("n")
                || v.equals("off")) {
            return false;
        }
        if (v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on")) {
            return true;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    public int getSource() {
        return source;
    }
}
