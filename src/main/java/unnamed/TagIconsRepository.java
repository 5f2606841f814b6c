package unnamed;

public interface TagIconsRepository {

    /** The drawable of the icon with this id. */
    @SuppressWarnings("unchecked")
    public static <R> R getIconResId(int arg0) {
        return (R) Integer.valueOf(net.syravo.icons.CachedIcon.forId(arg0).getIconRes());
    }

    Object toResId();
}
