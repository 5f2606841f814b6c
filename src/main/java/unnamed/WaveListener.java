package unnamed;

/**
 * What an audio player wave view reports touches to: the holder of the player it seeks.
 */
public interface WaveListener {
}
