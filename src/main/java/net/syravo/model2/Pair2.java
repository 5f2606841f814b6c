/*
 * Immutable pair of two values, either of which may be null, with value-based equality. equals
 * treats null as equal only to null and otherwise uses each field's own equals. hashCode is 31
 * times the first hash plus the second, with null counting as 0, so equal pairs hash equally.
 */
package net.syravo.model2;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 otherPair = (Pair2) other;
        if (first != null) {
            if (!first.equals(otherPair.first)) {
                return false;
            }
        } else if (otherPair.first != null) {
            return false;
        }
        if (second != null) {
            if (!second.equals(otherPair.second)) {
                return false;
            }
        } else if (otherPair.second != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = (first != null ? first.hashCode() : 0) * 31;
        return result + (second != null ? second.hashCode() : 0);
    }
}
