package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of MonthlyCountBarsView: two counts per label (primary and secondary bars), their colours
 * and icons, the highest count and the indexes drawn highlighted.
 */
public class MonthlyCountData {
    public List<String> labels = new ArrayList<>();
    public List<Integer> primaryCounts = new ArrayList<>();
    public List<Integer> secondaryCounts = new ArrayList<>();
    public Set<Integer> highlightedIndexes = new HashSet<>();
    public int primaryColor;
    public int secondaryColor;
    public Drawable primaryIcon;
    public Drawable secondaryIcon;
    public int maxCount;
}
