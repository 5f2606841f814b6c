package unnamed;

/**
 * Something that can be picked as a search filter (a mood, a mood group, ...), keyed by its id in
 * the picked-ids set of SearchParams.
 */
public interface PickerEntity {
}
