package unnamed;

/**
 * The achievement a yearly report unlocks: its year, its picture and its achievement index.
 */
public class AchievementData {
    public final int year;
    public final int imageResId;
    public final int index;

    public AchievementData(int year, int imageResId, int index) {
        this.year = year;
        this.imageResId = imageResId;
        this.index = index;
    }
}
