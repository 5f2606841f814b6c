/*
 * Defines two free-trial flow constants, SINGLE_SCREEN and WIZARD_3_STEP, without any behaviour.
 */
package net.syravo.modules.purchases;

public enum StartFreeTrialFlow {
    SINGLE_SCREEN,
    WIZARD_3_STEP
}
