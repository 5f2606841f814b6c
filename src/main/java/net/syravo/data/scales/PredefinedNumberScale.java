package net.syravo.data.scales;

/**
 * The ready-made number scales the scale store offers: the one number scale of PredefinedScale.
 */
public enum PredefinedNumberScale {
    NUMERIC
}
