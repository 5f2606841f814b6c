package unnamed;

import java.util.Random;

/** Makes a random name of lowercase letters, as long as the name it stands in for. */
public class NameGenerator {

    private static final Random RANDOM = new Random();

    private final int length;

    public NameGenerator(int length) {
        this.length = length;
    }

    public String generate() {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('a' + RANDOM.nextInt(26)));
        }
        return sb.toString();
    }
}
