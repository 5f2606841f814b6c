/*
 * Lists the full set of icon categories, each tied to a string resource for its label, and gives
 * each one a key for the IconSet contract. The key is built from the constant's name alone.
 * Changing a resource id leaves the key as it was, but renaming a constant changes its key.
 */
package net.syravo.icons;

import android.content.Context;

import net.syravo.R;

public enum AllIconCategory implements IconSet {

    PEOPLE(R.string.icon_category_23),
    HANDS(R.string.icon_category_35),
    BABY(R.string.icon_category_15),
    EMOJI(R.string.icon_category_54),
    FOOD(R.string.icon_category_2),
    DRINKS(R.string.icon_category_27),
    CITY_AND_NATURE(R.string.icon_category_52),
    ANIMALS(R.string.icon_category_5),
    PLANTS(R.string.icon_category_31),
    SPORTS(R.string.icon_category_19),
    MUSIC(R.string.icon_category_30),
    CLOTHING(R.string.icon_category_1),
    BEAUTY(R.string.icon_category_24),
    HEALTHCARE(R.string.icon_category_21),
    DIY(R.string.icon_category_17),
    CULTURE(R.string.icon_category_6),
    TRANSPORT(R.string.icon_category_8),
    GAMING(R.string.icon_category_29),
    HOLIDAYS(R.string.icon_category_36),
    HOUSEHOLD(R.string.icon_category_13),
    COMPUTER(R.string.icon_category_53),
    SCIENCE(R.string.icon_category_26),
    WEATHER(R.string.icon_category_4),
    BUSINESS(R.string.icon_category_16),
    SHOPPING(R.string.icon_category_43),
    INDUSTRY(R.string.icon_category_9),
    MESSAGING(R.string.icon_category_22),
    MAPS(R.string.icon_category_18),
    PHOTO_AND_VIDEO(R.string.icon_category_39),
    TRAVEL(R.string.icon_category_11),
    ASTROLOGY(R.string.icon_category_37),
    SOCIAL_MEDIA(R.string.icon_category_38),
    ALPHABET_AND_NUMBERS(R.string.icon_category_20),
    ARROWS(R.string.icon_category_34);

    /**
     * String resource id that getIconRes returns; only the constructor sets it.
     */
    private int resId;

    AllIconCategory(int resId) {
        this.resId = resId;
    }

    @Override
    public String getKey(Context context) {
        // The key is "ALL_" plus at most the first 15 characters of the name. CITY_AND_NATURE (15
        // characters) stays whole, while ALPHABET_AND_NUMBERS becomes ALL_ALPHABET_AND_NU. The
        // context argument is not read.
        String stringName = name();
        return "ALL_" + stringName.substring(0, Math.min(stringName.length(), 15));
    }

    @Override
    public int getIconRes() {
        return resId;
    }
}
