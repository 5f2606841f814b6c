package unnamed;

import java.util.Random;

/**
 * Random lower-case text of a given length, in words of up to eight letters, used to make data
 * anonymous.
 */
public class RandomTextGenerator {

    private static final Random RANDOM = new Random();

    public final int length;

    public RandomTextGenerator(int length) {
        this.length = length;
    }

    public String generate() {
        StringBuilder text = new StringBuilder(length);
        int wordLength = 0;
        while (text.length() < length) {
            if (wordLength > 0 && (wordLength >= 8 || (wordLength >= 7 && text.length() == length - 2) || RANDOM.nextInt(5) == 0) && text.length() < length - 1) {
                text.append(' ');
                wordLength = 0;
            } else {
                text.append((char) ('a' + RANDOM.nextInt(26)));
                wordLength++;
            }
        }
        return text.toString();
    }
}
