package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of WeeklyDistributionLinesView: a primary and an optional secondary line of counts per
 * label, their colours and icons, and the value range of the grid.
 */
public class WeeklyDistributionData {
    public List<String> labels = new ArrayList<>();
    public List<Integer> primaryValues = new ArrayList<>();
    public List<Integer> secondaryValues;
    public int primaryColor;
    public int secondaryColor;
    public Drawable primaryIcon;
    public Drawable secondaryIcon;
    public int minValue;
    public int maxValue;
}
