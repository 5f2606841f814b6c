package unnamed;

/** A random string of letters of the given length (used to anonymize custom units). */
public class RandomString extends NameGenerator {

    public RandomString(int length) {
        super(length);
    }
}
