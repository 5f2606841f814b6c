/*
 * Each constant holds three resource ids for one feature page: the heading, the description text
 * and the drawable. values() yields the pages in declaration order, so moving a constant changes
 * its ordinal and the order in which any code iterating them sees it.
 */
package net.syravo.data;

import net.syravo.R;

/**
 * A page of the buy-premium screen's carousel: one premium feature with its picture.
 */
public enum PremiumPage {
    NO_ADS(R.string.buy_premium_no_ads, R.string.buy_premium_no_ads_description, R.drawable.ic_buy_premium_hide_ads),
    MORE_MOODS(R.string.buy_premium_more_moods, R.string.buy_premium_more_moods_description, R.drawable.ic_buy_premium_more_moods),
    REMINDERS(R.string.buy_premium_reminders, R.string.buy_premium_reminders_description, R.drawable.ic_buy_premium_reminders),
    AUTO_BACKUP(R.string.buy_premium_auto_backup, R.string.buy_premium_auto_backup_description, R.drawable.ic_buy_premium_auto_backups),
    EXPORT(R.string.buy_premium_export, R.string.buy_premium_export_description, R.drawable.ic_buy_premium_export);

    /**
     * String resource ids for the page's heading and body text; iconResId is a drawable id.
     */
    public final int titleResId;
    public final int descriptionResId;
    public final int iconResId;

    PremiumPage(int titleResId, int descriptionResId, int iconResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }
}
