package unnamed;

/** The icon providers the screens share. */
public final class IconProviders {

    public static final MoodIconResolver moodIcons = new MoodIconResolver();

    private IconProviders() {
    }
}
