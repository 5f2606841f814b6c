package unnamed;

public interface DrawableFactory {

    public static <R> R newGradientDrawable(int arg0) {
        return null;
    }

    public static <R> R createGradient(int arg0) {
        return null;
    }
}
