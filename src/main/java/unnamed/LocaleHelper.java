package unnamed;

public interface LocaleHelper {

    public static <R> R getLocale() {
        return null;
    }
}
