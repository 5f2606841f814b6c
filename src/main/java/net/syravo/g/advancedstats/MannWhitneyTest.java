/*
 * Computes the Mann-Whitney U statistic of two samples and its two-sided p-value. computeU ranks
 * the concatenated samples with the NaturalRanking built from the given strategies and keeps the
 * smaller of U1 and U2. computePValue then uses either the exact distribution, summed from a
 * frequency table of U, or a normal approximation whose variance is corrected for ties.
 * computePValueAuto picks the exact path only for at most 50 values in total with no ties.
 */
package net.syravo.g.advancedstats;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.hipparchus.distribution.continuous.NormalDistribution;
import org.hipparchus.stat.LocalizedStatFormats;
import org.hipparchus.stat.ranking.NaNStrategy;
import org.hipparchus.stat.ranking.NaturalRanking;
import org.hipparchus.stat.ranking.TiesStrategy;
import org.hipparchus.util.FastMath;
import org.hipparchus.util.Precision;

import org.hipparchus.exception.LocalizedCoreFormats;
import org.hipparchus.exception.MathIllegalArgumentException;
import org.hipparchus.exception.NullArgumentException;

public class MannWhitneyTest {

    private final NaturalRanking ranking;
    private final NormalDistribution standardNormal;

    public MannWhitneyTest(NaNStrategy nanStrategy, TiesStrategy tiesStrategy) {
        ranking = new NaturalRanking(nanStrategy, tiesStrategy);
        standardNormal = new NormalDistribution(0D, 1D);
    }

    /**
     * Normal approximation with a 0.5 continuity shift; u at the mean gives 1. Example n1 = 3, n2
     * = 4, u = 2, variance 8: mean 6, z = -|2 - 6 + 0.5|/√8 ≈ -1.237, p = 2·Φ(z) ≈ 0.216.
     */
    private double normalProbability(final double u, final int n1, final int n2, final double variance) {
        double result;
        final double n1n2prod = (long) n1 * n2;
        // mean = (n1 * n2) / 2
        final double mean = n1n2prod / 2;
        if (Precision.equals(mean, u)) {
            result = 1D;
        } else {
            // the test is two-sided, so it doesn't matter whether u is U1 or U2
            final double z = -Math.abs(u - mean + 0.5D) / FastMath.sqrt(variance);
            // two-tailed
            result = 2D * standardNormal.cumulativeProbability(z);
        }
        return result;
    }

    private double[] concatenate(final double[] x, final double[] y) {
        final double[] z = new double[x.length + y.length];
        System.arraycopy(x, 0, z, 0, x.length);
        System.arraycopy(y, 0, z, x.length, y.length);
        return z;
    }

    private void checkSamples(final double x[], final double y[]) {
        if (x == null || y == null) {
            throw new NullArgumentException();
        }
        if (x.length == 0 || y.length == 0) {
            throw new MathIllegalArgumentException(LocalizedCoreFormats.NO_DATA);
        }
    }

    /**
     * Sums the point probabilities of U = 0 through floor(u) and doubles the sum for a two-sided
     * result. A u beyond n1·n2 gives 1.
     */
    private double exactProbability(int n1, int n2, double u) {
        final double n1n2prod = n2 * n1;
        if (u > n1n2prod) {
            return 1D;
        }
        final double half = n1n2prod / 2D;

        if (u >= half) {
            u = half - u;
        }
        double cumul = 0D;
        for (int i = 0; i <= u; i++) {
            cumul += exactPointProbability(n1, n2, i);
        }
        return cumul * 2D;
    }

    private void countValue(final Map<Double, Integer> values, final Double value) {
        final Integer count = values.get(value);
        values.put(value, count != null ? 1 + count : 1);
    }

    /**
     * Counts every value from both samples in a TreeMap, then removes the values seen once,
     * leaving only tied values with their counts of at least 2.
     */
    private Map<Double, Integer> tiedValues(final double x[], final double y[]) {
        final Map<Double, Integer> values = new TreeMap<Double, Integer>();

        for (final double value : x) {
            countValue(values, Double.valueOf(value));
        }
        for (final double value : y) {
            countValue(values, Double.valueOf(value));
        }

        for (final Iterator<Map.Entry<Double, Integer>> iter = values.entrySet().iterator(); iter.hasNext(); ) {
            final Map.Entry<Double, Integer> entry = iter.next();
            if (entry.getValue().intValue() == 1) {
                iter.remove();
            }
        }

        return values;
    }

    private double exactPointProbability(final int n1, final int n2, double u) {
        if (u < 0D || u > n2 * n1) {
            return 0D;
        }

        final long[] countValues = exactCounts(n1, n2);
        long total = 0L;
        for (final long value : countValues) {
            total += value;
        }

        // Slot 0 of the table is never filled, so the count for U = k sits at index k + 1;
        // dividing by the total of all counts gives the probability.
        return (double) countValues[(int) FastMath.floor(u + 1D)] / total;
    }

    // Builds the frequency table used by the exact distribution of U
    private long[] exactCounts(final int n1, final int n2) {
        final int smaller = FastMath.min(n2, n1);

        if (smaller > 100) {
            throw new MathIllegalArgumentException(LocalizedCoreFormats.NUMBER_TOO_LARGE, smaller, 100);
        }

        final int larger = FastMath.max(n2, n1);

        // One slot per U value from 0 to n1·n2, plus the unused slot 0. Example n1 = n2 = 2: the
        // start fill gives [0,1,1,1,0,0], and the single pass fills symmetrically from both ends
        // to [0,1,1,2,1,1]. That is U = 0..4 with counts 1,1,2,1,1 out of 6.
        final int maxK = (n1 * n2) + 2;
        long[] ways = new long[maxK];
        long[] tmpBegin = new long[maxK];

        // Starts from the distribution for one element of the smaller sample: U = 0..larger, each
        // reached one way.
        for (int i = 1; i < maxK; ++i) {
            ways[i] = i <= larger + 1 ? 1 : 0;
        }
        tmpBegin[1] = 0;

        int shift = larger;
        for (int i = 2; i <= smaller; i++) {
            tmpBegin[i] = 0;
            shift += larger;
            int upper = shift + 2;
            final long half = shift / 2 + 1;
            int j = i;
            for (int k = 1; k <= half; k++) {
                j++;
                upper--;
                final long sum = ways[k] + tmpBegin[k];
                ways[k] = sum;
                tmpBegin[j] = sum - ways[upper];
                ways[upper] = sum;
            }
        }
        return ways;
    }

    /**
     * Without ties the variance is n1·n2·(n+1)/12. Each tied group of size t subtracts (t³ -
     * t)/(n(n-1)) inside the bracket. Example n1 = n2 = 2 with one value twice: sum 6, factor 0.5,
     * variance 4/12·4.5 = 1.5 instead of 1.667.
     */
    private double tieCorrectedVariance(final int n1, final int n2, final Map<Double, Integer> ties) {
        final double variance;
        final double nn = (long) n1 * n2;
        if (ties.isEmpty()) {
            variance = nn * (n1 + n2 + 1) / 12D;
        } else {
            long sum = 0L;
            for (final Map.Entry<Double, Integer> entry : ties.entrySet()) {
                sum += (long) entry.getValue().intValue() * entry.getValue().intValue() * entry.getValue().intValue() - entry.getValue().intValue();
            }
            final double n = n1 + n2;
            final double factor = sum / (n * (n - 1D));
            variance = nn / 12D * (n + 1 - factor);
        }
        return variance;
    }

    public double computeU(final double[] x, final double[] y) {
        checkSamples(x, y);

        // concatenate dispositions and compute ranks
        final double[] z = concatenate(x, y);
        final double[] ranks = ranking.rank(z);

        double R1 = 0D;
        for (int i = 0; i < x.length; ++i) {
            R1 += ranks[i];
        }

        // Example x = {1, 2}, y = {3, 4}: ranks 1..4, R1 = 3, U1 = 0, result min(0, 4) = 0.
        // n1(n1+1) is always even, so the long division is exact.
        final double U1 = R1 - (long) x.length * (x.length + 1) / 2L;
        return FastMath.min(U1, ((long) x.length * y.length) - U1);
    }

    public double computePValueAuto(final double[] x, final double[] y) {
        checkSamples(x, y);

        double result;
        if (x.length + y.length <= 50 && tiedValues(x, y).isEmpty()) {
            result = computePValue(x, y, true);
        } else {
            result = computePValue(x, y, false);
        }
        return result;
    }

    public double computePValue(final double[] x, final double[] y, final boolean exact) {
        checkSamples(x, y);

        final Map<Double, Integer> ties = tiedValues(x, y);
        final double u = computeU(x, y);

        double result;
        if (exact) {
            // The exact table counts arrangements of distinct values, so any tie is rejected.
            if (!ties.isEmpty()) {
                throw new MathIllegalArgumentException(LocalizedStatFormats.TIES_ARE_NOT_ALLOWED);
            }
            result = exactProbability(x.length, y.length, u);
        } else {
            final double variance = tieCorrectedVariance(x.length, y.length, ties);
            result = normalProbability(u, x.length, y.length, variance);
        }
        return result;
    }
}
