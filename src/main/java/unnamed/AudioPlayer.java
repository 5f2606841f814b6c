package unnamed;

/**
 * An audio player as a wave view drives it: through its playback, which seeks to a fraction of
 * the recording.
 */
public class AudioPlayer {

    /** Playback of one recording. */
    public interface Playback {
        /** Moves playback to the given fraction of the recording, from 0 to 1. */
        void seekTo(float fraction);
    }

    public final Playback playback;

    public AudioPlayer(Playback playback) {
        this.playback = playback;
    }
}
