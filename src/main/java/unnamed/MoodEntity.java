package unnamed;

/**
 * A mood offered as a search filter.
 */
public class MoodEntity implements PickerEntity {
}
