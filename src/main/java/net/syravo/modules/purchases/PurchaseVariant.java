/*
 * Defines two purchase variant constants, CONTROL and VARIANT_2, with no fields or methods.
 */
package net.syravo.modules.purchases;

public enum PurchaseVariant {
    CONTROL,
    VARIANT_2
}
