package unnamed;

public interface ParcelHelper {

    public static <R> R unwrap(Object arg0) {
        return null;
    }

    public static <R> R wrap(Object arg0) {
        return null;
    }
}
