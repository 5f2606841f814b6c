package unnamed;

/**
 * Holds the audio player that a wave view seeks when the user touches it.
 */
public class AudioHolder implements WaveListener {

    public final AudioPlayer player;

    public AudioHolder(AudioPlayer player) {
        this.player = player;
    }
}
