package unnamed;

import net.syravo.data.scales.Scale;

/** Matches the scales that an entry holds. */
public interface ScaleMatcher {

    boolean matches(Scale scale);
}
