/*
 * A BaseView type with no members of its own.
 */
package net.syravo.n.billing;

import net.syravo.presenter.BaseView;

public interface PremiumBillingClient extends BaseView {
}
