package unnamed;

public class RandomTextGenerator {
    public Object arg0;

    public RandomTextGenerator(Object arg0) {
        this.arg0 = arg0;
    }

    public <R> R generate() {
        return null;
    }
}
