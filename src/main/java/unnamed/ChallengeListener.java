/*
 * An empty marker type, returned by ChallengeDataSource.getDataModule.
 */
package unnamed;

public interface ChallengeListener {

}
