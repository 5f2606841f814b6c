package unnamed;

public class MenuGroupStyleable {
    public static Object PHOTO_VIEW;
}
