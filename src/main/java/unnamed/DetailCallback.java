package unnamed;

/**
 * Takes the chart query's answer for the days in view and hands it to the screen, when it takes
 * results (a ResultCallback).
 */
public class DetailCallback implements ResultCallback {
    public final Object screen;
    public final int index;

    public DetailCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        if (screen instanceof ResultCallback) {
            ((ResultCallback) screen).onResult(result);
        }
    }
}
