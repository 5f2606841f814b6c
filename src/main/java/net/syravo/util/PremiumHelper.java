/*
 * Supports a yearly-subscription experiment. It maps yearly product SKUs to a month count, assigns
 * a random variant to English-locale users and stores it, and logs subscription events tagged by
 * variant and product. The variant is the AppPreferences entry subscriptionExperiment3Variant, and
 * isPremiumExperimentEnabled only reports whether that entry is set. Because of this,
 * logSubscriptionEvent logs nothing until resolveExperimentVariant has stored a value.
 */
package net.syravo.util;

import android.content.Context;

import java.util.Random;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.model.BillingProduct;

public class PremiumHelper {

	/**
	 * Three yearly SKUs map to 4, 6 and 8 months. Any other SKU, including null, logs a runtime
	 * error and falls back to 4.
	 */
	public static int getYearlyPurchaseMonths(String sku) {
		int discountMonths;
		if (BillingProduct.SUBSCRIPTION_YEARLY.getSku().equals(sku)) {
			discountMonths = 4;
		} else if (BillingProduct.SUBSCRIPTION_YEARLY_EXPIRED_OFFER.getSku().equals(sku)) {
			discountMonths = 6;
		} else if (BillingProduct.SUBSCRIPTION_YEARLY_OFFER.getSku().equals(sku)) {
			discountMonths = 8;
		} else {
			discountMonths = 4;

			AppLogger.logRuntimeError(new RuntimeException("Not a yearly purchase. Should not happen!"));
		}

		return discountMonths;
	}

	public static boolean isPremiumExperimentEnabled() {
		return AppPreferences.isSet(AppPreferences.subscriptionExperiment3Variant);
	}

	/**
	 * Compares the app's own locale string resource, resolved for the current configuration, with
	 * "en".
	 */
	public static boolean isEnglishLocale(Context context) {
		return "en".equals(context.getResources().getString(R.string.locale));
	}

	/**
	 * When the stored flag is true, the v2 event names are used. Nothing is logged if no variant
	 * is stored or the product is not one of the three yearly SKUs.
	 */
	public static void logSubscriptionEvent(String productId) {
		if (PremiumHelper.isPremiumExperimentEnabled()) {
			boolean variant2 = AppPreferences.getValue(AppPreferences.subscriptionExperiment3Variant);
			if (!variant2) {
				if (BillingProduct.SUBSCRIPTION_YEARLY.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_4m_v1");
				} else if (BillingProduct.SUBSCRIPTION_YEARLY_EXPIRED_OFFER.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_6m_v1");
				} else if (BillingProduct.SUBSCRIPTION_YEARLY_OFFER.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_8m_v1");
				}
			} else {
				if (BillingProduct.SUBSCRIPTION_YEARLY.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_4m_v2");
				} else if (BillingProduct.SUBSCRIPTION_YEARLY_EXPIRED_OFFER.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_6m_v2");
				} else if (BillingProduct.SUBSCRIPTION_YEARLY_OFFER.getSku().equals(productId)) {
					AppLogger.logInfo("p_be_premium_subscribed_exp_3_8m_v2");
				}
			}
		}
	}

	/**
	 * In a non-English locale it returns false and stores nothing. In English, the first call
	 * stores a random flag and later calls return that stored value, so the variant stays fixed
	 * once chosen.
	 */
	public static boolean resolveExperimentVariant(Context context) {
		boolean isVariant2Enabled = false;

		if (isEnglishLocale(context)) {
			if (isPremiumExperimentEnabled()) {
				// Already set the variant. Reading it from preferences.
				isVariant2Enabled = AppPreferences.getValue(AppPreferences.subscriptionExperiment3Variant);
			} else {
				// Perform random selection
				isVariant2Enabled = new Random().nextBoolean();

				AppPreferences.putValue(AppPreferences.subscriptionExperiment3Variant, isVariant2Enabled);
			}
		}

		return isVariant2Enabled;
	}


}
