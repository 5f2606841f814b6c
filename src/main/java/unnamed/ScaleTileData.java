package unnamed;

import net.syravo.helpers.ScalesReportHelper$ScaleTileStyle;

/**
 * What one scale tile shows: its style (empty, zero or a value) and, for a value, how strongly the
 * scale's colour fills it, from 0 to 1.
 */
public class ScaleTileData {

    public final ScalesReportHelper$ScaleTileStyle style;
    public final float intensity;

    public ScaleTileData(ScalesReportHelper$ScaleTileStyle style, float intensity) {
        this.style = style;
        this.intensity = intensity;
    }
}
