/*
 * Adds a fixed int score to IntPair; the constructor takes the score first, then the pair.
 */
package net.syravo.model;

public class ScoredPair extends IntPair {

    private int score;

    public ScoredPair(int score, int first, int second) {
        super(first, second);
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public String getScoreText() {
        return String.valueOf(getScore());
    }
}
