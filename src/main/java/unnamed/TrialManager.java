/*
 * Combines TimeListener and Subscribable into one type and declares nothing of its own.
 */
package unnamed;

public interface TrialManager extends TimeListener, Subscribable {

}
