package unnamed;

import java.util.List;

/**
 * What an audio player wave shows: the sampled levels of a recording, the time between two
 * samples (in milliseconds) and the fraction already played, from 0 to 1.
 */
public class BarProgressModel {

    public final List<Integer> samples;
    public final int sampleStep;
    public final float playedFraction;

    public BarProgressModel(List<Integer> samples, int sampleStep, float playedFraction) {
        this.samples = samples;
        this.sampleStep = sampleStep;
        this.playedFraction = playedFraction;
    }

    /** Seeking needs samples a positive time apart. */
    public boolean isValid() {
        return samples != null && !samples.isEmpty() && sampleStep > 0;
    }
}
