package net.syravo.g.advancedstats;

import android.os.Build;

import k.a.d.b.d_2;
import k.a.d.c.a;
import k.a.d.c.c_2;

public class MannWhitneyPValue {
    public double pValue(double[] x, double[] y) {
        // API 24 and later use d_2; older devices use MannWhitneyTest, both with the same
        // strategies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new d_2(a.FAILED, c_2.AVERAGE).h(x, y);
        } else {
            return new MannWhitneyTest(a.FAILED, c_2.AVERAGE).computePValueAuto(x, y);
        }
    }
}
