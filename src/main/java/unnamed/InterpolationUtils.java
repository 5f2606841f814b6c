package unnamed;

/**
 * Linear interpolation with a floor.
 */
public final class InterpolationUtils {

    private InterpolationUtils() {
    }

    /**
     * The value fraction of the way from start to end, and at least min. For example end 100,
     * start 10, fraction 0.5 and min 10 give 55.
     */
    public static float lerp(float end, float start, float fraction, float min) {
        return Math.max(min, start + (end - start) * fraction);
    }
}
