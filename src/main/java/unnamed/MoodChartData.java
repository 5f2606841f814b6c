package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the mood charts draw: the mood rows, the day columns and their labels, the line and dot
 * values, the compared, ranged and stacked values, the activity rows above and below, and the
 * colours.
 */
public class MoodChartData {
    /* Rows and columns */
    public List<Drawable> moodIcons = new ArrayList<>();
    public List<String> dayLabels = new ArrayList<>();
    public List<String> xLabels = new ArrayList<>();
    public List<String> rightLabels = new ArrayList<>();
    public int xLabelSpacing = 1;
    public int guidelineCount;
    public int dayCount;
    public int loadedDayCount;
    public int dimmedDayCount;
    public boolean allDimmed;

    /* Values */
    public List lineValues = new ArrayList<>();
    public List dotValues = new ArrayList<>();
    public List comparedValues = new ArrayList<>();
    public List rangeValues = new ArrayList<>();
    public List stackedValues = new ArrayList<>();
    public List markers = new ArrayList<>();
    public Float targetValue;

    /* Activity rows: the activity ids of each day */
    public List<List<Integer>> topTags = new ArrayList<>();
    public List<List<Integer>> bottomTags = new ArrayList<>();
    public Drawable topTagIcon;
    public Drawable bottomTagIcon;
    public ArrayList<Drawable> icons = new ArrayList<>();

    /* Colours */
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> gradientColors = new ArrayList<>();
    public List<Integer> comparedColors = new ArrayList<>();
    public int backgroundColor;
    public int rightLabelColor;
}
