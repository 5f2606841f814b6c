/*
 * Read-only pair of ints whose text getters format each value in decimal through String.valueOf,
 * so 42 becomes "42".
 */
package net.syravo.model;

public class IntPair {

    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public String getFirstText() {
        return String.valueOf(getFirst());
    }

    public String getSecondText() {
        return String.valueOf(getSecond());
    }

    public int getSecond() {
        return second;
    }

}
