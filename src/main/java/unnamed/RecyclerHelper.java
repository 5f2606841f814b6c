package unnamed;

public interface RecyclerHelper {

    public static <R> R formatTime(Integer arg0) {
        return null;
    }
}
