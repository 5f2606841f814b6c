package unnamed;

public interface TagIconsRepository {

    public static <R> R getIconResId(int arg0) {
        return null;
    }

    Object toResId();
}
