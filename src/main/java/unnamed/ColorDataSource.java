/*
 * Declares two data calls: loading moods for a PositionalAction and running a QueryTask.
 */
package unnamed;

public interface ColorDataSource {

    Object loadMoods(PositionalAction arg0);

    void execute(QueryTask arg0);
}
