/*
 * Short list of popular icon categories, each tied to a label string. The POP_ prefix keeps their
 * keys apart from AllIconCategory keys that use the same name, such as PEOPLE.
 */
package net.syravo.icons;

import android.content.Context;

import net.syravo.R;

public enum PopularIconCategory implements IconSet {

    PEOPLE(R.string.category_people),
    ANIMALS(R.string.category_animals),
    NATURE(R.string.category_nature),
    FOOD_AND_DRINK(R.string.category_food_and_drink),
    ACTIVITY(R.string.category_activity),
    GOALS(R.string.goals),
    TRAVEL_AND_PLACES(R.string.category_travel_and_places),
    HOLIDAYS(R.string.category_holidays),
    OBJECTS(R.string.category_objects),
    SYMBOLS(R.string.category_symbols);

    private int resId;

    PopularIconCategory(int resId) {
        this.resId = resId;
    }

    @Override
    public String getKey(Context context) {
        // At most 15 name characters are kept, so TRAVEL_AND_PLACES yields POP_TRAVEL_AND_PLAC.
        String stringName = name();
        return "POP_" + stringName.substring(0, Math.min(stringName.length(), 15));
    }

    @Override
    public int getIconRes() {
        return resId;
    }
}
