package net.syravo.icons;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import net.syravo.util.ErrorReporter;
import net.syravo.util.LocaleUtils;

public class CategoryIconCatalog {

	private static Map<AllIconCategory, Set<Integer>> categoryIds;

	private static Map<Integer, Integer> codes;

	private static Map<PopularIconCategory, Set<Integer>> codesByGroup;

	/**
	 * Returns a new list ordered by each item's localized label. The input set is not modified.
	 */
	private static <T extends IconSet> List<T> sortByLabel(final Context context, Set<T> icons) {
		List<T> result = new ArrayList<>(icons);

		final Collator collator = Collator.getInstance(LocaleUtils.getSavedLocale());
		// PRIMARY strength ignores case and accents, so labels differing only in those compare
		// equal and keep their input order, since the sort is stable.
		collator.setStrength(Collator.PRIMARY);

		Collections.sort(result, new Comparator<T>() {
			@Override
			public int compare(T o1, T o2) {
				int stringRes1 = o1.getIconRes();
				int stringRes2 = o2.getIconRes();
				// getIconRes() is used as a string resource id here. Labels are re-fetched on
				// every comparison.
				return collator.compare(context.getString(stringRes1), context.getString(stringRes2));
			}
		});

		return result;
	}

	/**
	 * An unknown code does not throw. It is logged and falls back to the default icon's id.
	 */
	protected static int getIconResource(int code) {
		Integer res = getCodeMap().get(code);
		if (res == null) {
			ErrorReporter.logRuntimeError(new RuntimeException("Non-existing code queried! - " + code));
			return CachedIcon.getDefault().getId();
		}

		return res;
	}

	public static CachedIcon getFirstIcon() {
		// Throws NoSuchElementException if the map or its first set is empty.
		int firstCategorizedIconId = getCategoryIconIds().entrySet().iterator().next().getValue().iterator().next();
		return CachedIcon.forId(firstCategorizedIconId);
	}

	public static CachedIcon getFirstCategoryIcon() {
		// codesByGroup is a TreeMap, so this is the lowest key by its natural ordering, not the
		// first group put. Its LinkedHashSet gives the first id as listed.
		int firstCategoryId = getCategories().entrySet().iterator().next().getValue().iterator().next();
		return CachedIcon.forId(firstCategoryId);
	}

	private static Map<Integer, Integer> getCodeMap() {
		if (codes == null) {
			// The field is assigned before population, so a getCodeMap() call made during
			// populateIconMap() sees the partial map instead of starting again.
			codes = new HashMap<>();
			populateIconMap();
		}

		return codes;
	}

	/**
	 * Orders the groups by localized label rather than by key order.
	 */
	public static List<? extends IconSet> getSortedIcons(Context context) {
		return sortByLabel(context, getCategories().keySet());
	}

	public static Map<PopularIconCategory, Set<Integer>> getCategories() {
		if (codesByGroup == null) {
			// Keys are ordered by comparison, so put order does not decide group order. Each
			// LinkedHashSet keeps its ids in listed order, out-of-sequence ones such as 82 or 43
			// included. A repeated id would collapse silently.
			codesByGroup = new TreeMap<>();

			codesByGroup.put(PopularIconCategory.PEOPLE, new LinkedHashSet<Integer>(Arrays.asList(
					70,
					187,
					21,
					41,
					34,
					35,
					177,
					77,
					56,
					57,
					94,
					4,
					180,
					38,
					111,
					185,
					196,
					197,
					213,
					216,
					225,
					248,
					289,
					290,
					292,
					302,
					303,
					304,
					311,
					338,
					339,
					355,
					356,
					357,
					358
			)));

			codesByGroup.put(PopularIconCategory.ANIMALS, new LinkedHashSet<Integer>(Arrays.asList(
					20,
					40,
					3,
					42,
					107,
					122,
					164,
					169,
					174,
					186,
					219,
					294,
					295,
					296,
					297,
					298,
					299,
					354
			)));

			codesByGroup.put(PopularIconCategory.NATURE, new LinkedHashSet<Integer>(Arrays.asList(
					79,
					89,
					36,
					23,
					47,
					52,
					121,
					130,
					242,
					243,
					244,
					245,
					246,
					247,
					277,
					284,
					293
			)));

			codesByGroup.put(PopularIconCategory.FOOD_AND_DRINK, new LinkedHashSet<Integer>(Arrays.asList(
					32,
					10,
					26,
					27,
					45,
					193,
					14,
					31,
					65,
					92,
					115,
					117,
					148,
					176,
					194,
					195,
					198,
					200,
					203,
					204,
					215,
					222,
					283,
					359
			)));

			codesByGroup.put(PopularIconCategory.ACTIVITY, new LinkedHashSet<Integer>(Arrays.asList(
					6,
					13,
					19,
					30,
					82,
					44,
					48,
					50,
					68,
					69,
					71,
					67,
					74,
					88,
					90,
					95,
					97,
					98,
					105,
					106,
					43,
					108,
					109,
					112,
					116,
					133,
					139,
					149,
					155,
					156,
					162,
					173,
					175,
					179,
					182,
					183,
					191,
					207,
					224,
					241,
					184,
					209,
					239,
					278,
					279,
					280,
					281,
					282,
					287,
					309,
					314,
					315,
					334,
					336,
					360
			)));

			codesByGroup.put(PopularIconCategory.GOALS, new LinkedHashSet<Integer>(Arrays.asList(
					325,
					326,
					327,
					328,
					329,
					350,
					351
			)));

			codesByGroup.put(PopularIconCategory.TRAVEL_AND_PLACES, new LinkedHashSet<Integer>(Arrays.asList(
					11,
					49,
					17,
					18,
					83,
					9,
					1,
					15,
					22,
					62,
					154,
					75,
					78,
					85,
					86,
					96,
					125,
					126,
					136,
					137,
					140,
					142,
					147,
					163,
					214,
					217,
					218,
					221,
					300,
					301,
					316
			)));

			codesByGroup.put(PopularIconCategory.HOLIDAYS, new LinkedHashSet<Integer>(Arrays.asList(
					119,
					124,
					127,
					128,
					131,
					132,
					153
			)));

			codesByGroup.put(PopularIconCategory.OBJECTS, new LinkedHashSet<Integer>(Arrays.asList(
					84,
					101,
					12,
					64,
					2,
					72,
					7,
					33,
					103,
					66,
					102,
					28,
					8,
					5,
					16,
					25,
					37,
					39,
					46,
					54,
					59,
					61,
					63,
					73,
					80,
					81,
					91,
					104,
					110,
					113,
					114,
					118,
					123,
					129,
					134,
					135,
					138,
					143,
					144,
					145,
					150,
					151,
					157,
					158,
					159,
					161,
					165,
					166,
					167,
					168,
					170,
					181,
					192,
					199,
					201,
					202,
					205,
					206,
					208,
					210,
					212,
					220,
					223,
					226,
					250,
					285,
					286,
					288,
					305,
					308,
					310,
					312,
					313,
					340,
					352,
					353
			)));

			codesByGroup.put(PopularIconCategory.SYMBOLS, new LinkedHashSet<Integer>(Arrays.asList(
					60,
					53,
					337,
					335,
					332,
					87,
					93,
					120,
					152,
					188,
					190,
					189,
					160,
					178,
					211,
					240,
					306,
					307,
					342,
					343,
					344,
					345,
					346,
					347,
					348,
					349,
					317,
					322,
					323,
					331,
					333,
					318,
					319,
					320,
					321,
					227,
					228,
					251,
					252,
					253,
					254,
					255,
					256,
					257,
					258,
					259,
					260,
					261,
					262,
					263,
					264,
					265,
					266,
					267,
					268,
					269,
					270,
					271,
					272,
					273,
					274,
					275,
					276,
					229,
					230,
					231,
					232,
					233,
					234,
					235,
					236,
					237,
					238
			)));
		}

		return codesByGroup;
	}

}
