package net.syravo.g.advancedstats;

import android.os.Build;

import org.hipparchus.stat.inference.MannWhitneyUTest;
import org.hipparchus.stat.ranking.NaNStrategy;
import org.hipparchus.stat.ranking.TiesStrategy;

public class MannWhitneyPValue {
    public double pValue(double[] x, double[] y) {
        // API 24 and later use MannWhitneyUTest; older devices use MannWhitneyTest, both with the same
        // strategies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new MannWhitneyUTest(NaNStrategy.FAILED, TiesStrategy.AVERAGE).mannWhitneyUTest(x, y);
        } else {
            return new MannWhitneyTest(NaNStrategy.FAILED, TiesStrategy.AVERAGE).computePValueAuto(x, y);
        }
    }
}
