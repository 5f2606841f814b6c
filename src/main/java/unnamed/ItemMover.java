package unnamed;

/** Moves items of a reorderable list (the reorder screen keeps one). */
public class ItemMover {
}
