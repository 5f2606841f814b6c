package unnamed;

import java.util.List;

/**
 * What a colour balance ring shows: the colours (ARGB values) and, at the same index, the fraction
 * of the ring each takes (the fractions add up to 1).
 */
public class ColorBalanceModel {

    public final List<Integer> colors;
    public final List<Float> fractions;

    public ColorBalanceModel(List<Integer> colors, List<Float> fractions) {
        this.colors = colors;
        this.fractions = fractions;
    }
}
