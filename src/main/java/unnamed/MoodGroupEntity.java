package unnamed;

/**
 * A mood group offered as a search filter.
 */
public class MoodGroupEntity implements PickerEntity {
}
