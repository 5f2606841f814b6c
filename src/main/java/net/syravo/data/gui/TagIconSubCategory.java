/*
 * Lists the icon sub-categories a tag icon can be picked from. Each constant pairs a title string
 * resource with one IconSet, which is built when the enum class loads and then shared by every
 * user of that constant. Constants ending in FREE are declared first and those ending in PREMIUM
 * after them, so ordinal() and values() keep that split. A title alone does not identify a
 * constant: the people, animals and holidays titles each appear on one free and one premium entry.
 */
package net.syravo.data.gui;

import net.syravo.R;

import unnamed.CategoryIconSet;
import unnamed.ErrorReporter;
import unnamed.IconSet;
import unnamed.SubCategoryIconSet;

public enum TagIconSubCategory {
    /**
     * Free entries use SubCategoryIconSet or CategoryIconSet. The integer is passed to that
     * IconSet unchanged, and the same integer can appear under both classes, as 21 does in this
     * enum.
     */
    PEOPLE_FREE(R.string.icon_category_people, new SubCategoryIconSet(21)),
    ANIMALS_FREE(R.string.icon_category_animals, new SubCategoryIconSet(23)),
    NATURE_FREE(R.string.category_nature, new CategoryIconSet(5)),
    FOOD_AND_DRINK_FREE(R.string.category_food_and_drink, new CategoryIconSet(17)),
    ACTIVITY_FREE(R.string.category_activity, new CategoryIconSet(23)),
    GOALS_FREE(R.string.goals, new CategoryIconSet(25)),
    TRAVEL_AND_PLACES_FREE(R.string.category_travel_and_places, new CategoryIconSet(26)),
    HOLIDAYS_FREE(R.string.icon_category_holidays, new CategoryIconSet(27)),
    OBJECTS_FREE(R.string.category_objects, new CategoryIconSet(28)),
    SYMBOLS_FREE(R.string.category_symbols, new CategoryIconSet(29)),

    /**
     * Premium entries mix three IconSet classes, including ErrorReporter instances built with 0 to
     * 5. Reordering these declarations changes the ordinals but not which IconSet each constant
     * holds.
     */
    CLOTHING_PREMIUM(R.string.icon_category_clothing, new CategoryIconSet(2)),
    FOOD_PREMIUM(R.string.icon_category_food, new CategoryIconSet(13)),
    WEATHER_PREMIUM(R.string.icon_category_weather, new CategoryIconSet(24)),
    ANIMALS_PREMIUM(R.string.icon_category_animals, new ErrorReporter(0)),
    CULTURE_PREMIUM(R.string.icon_category_culture, new ErrorReporter(1)),
    TRANSPORT_PREMIUM(R.string.icon_category_transport, new ErrorReporter(2)),
    INDUSTRY_PREMIUM(R.string.icon_category_industry, new ErrorReporter(3)),
    TRAVEL_PREMIUM(R.string.icon_category_travel, new ErrorReporter(4)),
    HOUSEHOLD_PREMIUM(R.string.icon_category_household, new ErrorReporter(5)),
    BABY_PREMIUM(R.string.icon_category_baby, new SubCategoryIconSet(22)),
    BUSINESS_PREMIUM(R.string.icon_category_business, new SubCategoryIconSet(24)),
    DIY_PREMIUM(R.string.icon_category_diy, new SubCategoryIconSet(25)),
    MAPS_PREMIUM(R.string.icon_category_maps, new SubCategoryIconSet(26)),
    SPORTS_PREMIUM(R.string.icon_category_sports, new SubCategoryIconSet(27)),
    ALPHABET_AND_NUMBERS_PREMIUM( R.string.icon_category_alphabet_and_numbers, new SubCategoryIconSet(28)),
    HEALTHCARE_PREMIUM(R.string.icon_category_healthcare, new SubCategoryIconSet(29)),
    MESSAGING_PREMIUM(R.string.icon_category_messaging, new CategoryIconSet(0)),
    PEOPLE_PREMIUM(R.string.icon_category_people, new CategoryIconSet(1)),
    BEAUTY_PREMIUM(R.string.icon_category_beauty, new CategoryIconSet(3)),
    SCIENCE_PREMIUM(R.string.icon_category_science, new CategoryIconSet(4)),
    DRINKS_PREMIUM(R.string.icon_category_drinks, new CategoryIconSet(6)),
    GAMING_PREMIUM(R.string.icon_category_gaming, new CategoryIconSet(7)),
    MUSIC_PREMIUM(R.string.icon_category_music, new CategoryIconSet(8)),
    PLANTS_PREMIUM(R.string.icon_category_plants, new CategoryIconSet(9)),
    ARROWS_PREMIUM(R.string.icon_category_arrows, new CategoryIconSet(10)),
    HANDS_PREMIUM(R.string.icon_category_hands, new CategoryIconSet(11)),
    HOLIDAYS_PREMIUM(R.string.icon_category_holidays, new CategoryIconSet(12)),
    ASTROLOGY_PREMIUM(R.string.icon_category_astrology, new CategoryIconSet(14)),
    SOCIAL_MEDIA_PREMIUM(R.string.icon_category_social_media, new CategoryIconSet(15)),
    PHOTO_AND_VIDEO_PREMIUM(R.string.icon_category_photo_and_video, new CategoryIconSet(16)),
    SHOPPING_PREMIUM(R.string.icon_category_shopping, new CategoryIconSet(18)),
    CITY_AND_NATURE_PREMIUM(R.string.icon_category_city_and_nature, new CategoryIconSet(19)),
    COMPUTER_PREMIUM(R.string.icon_category_computer, new CategoryIconSet(20)),
    EMOJI_PREMIUM(R.string.icon_category_emoji, new CategoryIconSet(21)),
    PERIOD_TRACKING_PREMIUM(R.string.icon_category_period_tracking, new CategoryIconSet(22));

    /**
     * String resource id of the category title, resolved later through a Context.
     */
    public final int titleRes;
    /**
     * Final and set once in the constructor, so every caller sees the same IconSet object for a
     * given constant.
     */
    public final IconSet iconSet;

    TagIconSubCategory(int r, IconSet i) {
        titleRes = r;
        iconSet = i;
    }
}
