/*
 * Manages the app language. The choice is stored as a language code plus an optional country in
 * two preferences. getCurrentLocale builds a Locale from them, or from the system default, and
 * caches it until clearLocaleCache. applyLocale pushes a locale into a Context's configuration and
 * the JVM default. showLanguageDialog lists SUPPORTED_LANGUAGES, stores the pick, clears the
 * caches and recreates the activity. Language codes map to display-name string resources through a
 * lazily built map.
 */
package net.syravo.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.emoji.MoodTitle;
import net.syravo.theme.ExtrasBuilder;

public class LocaleUtils {
	/**
	 * Dialog items follow this order, and the selected index maps straight back into this array.
	 * Codes with an underscore are stored as a language plus a country.
	 */
	private static final String[] SUPPORTED_LANGUAGES = {
		"en", "in", "ms", "cs", "da", "de", "es", "fr", "it", "hu", "nl", "nb", "pl", "pt_BR", "pt_PT", "ro", "sk", "sl", "sr", "fi", "sv", "tr",
		"el", "bg", "ru", "uk", "ko", "ja", "zh_CN", "zh_TW"
	};

	/**
	 * Languages whose system country is appended by getFullLanguageCode when no language is saved.
	 */
	private static final String[] COUNTRY_VARIANT_LANGUAGES = {"pt","zh"};
	private static final Locale DEFAULT_LOCALE = Locale.US;
	private static final Integer DEFAULT_LANGUAGE_NAME_RES = R.string.english;

	/**
	 * Cached result of getCurrentLocale; cleared by clearLocaleCache.
	 */
	private static Locale currentLocale = null;
	private static Map<String, Integer> languageNameResIds = null;

	static void storeLanguage(String languageCode) {
		saveLanguagePreference(languageCode);
	}

	/**
	 * Returns the context unchanged when no language is saved; otherwise it returns the context
	 * from applyLocale, which on API 24+ is a new one.
	 */
	public static Context applySavedLocale(Context context) {
		return hasSavedLanguage() ? applyLocale(context, getCurrentLocale()) : context;
	}

	/**
	 * Unknown codes fall back to the English name; for example "pt" alone is not a key, so it
	 * resolves to R.string.english.
	 */
	public static int getLanguageNameResId(String languageCode) {
		Integer languageNameResId = getLanguageNameResIds().get(languageCode);
		return languageNameResId == null
				? DEFAULT_LANGUAGE_NAME_RES
				: languageNameResId;
	}

	/**
	 * Gives only the saved language part, without a country; with nothing saved it uses the system
	 * language, or "en" if that is empty.
	 */
	public static String getLanguageCode() {
		String lang = AppPreferences.getValue(AppPreferences.preselectedLang);
		if (lang == null) {
			lang = Locale.getDefault().getLanguage();
			if (lang == null || lang.equals(""))
				lang = "en";
		}
		return lang;
	}

	/**
	 * With a saved "zh" and "TW" it returns "zh_TW". With nothing saved and a pt-BR system it
	 * returns "pt_BR", while a de-AT system gives just "de" because only pt and zh keep the
	 * country.
	 */
	public static String getFullLanguageCode() {
		String lang = AppPreferences.getValue(AppPreferences.preselectedLang);
		String country = AppPreferences.getValue(AppPreferences.preselectedLangCountry);
		if (lang == null) {
			Locale defaultLocale = Locale.getDefault();
			lang = defaultLocale.getLanguage();
			if (lang == null || lang.equals(""))
				lang = "en";
			else if (hasCountryVariant(lang)) {
				if (defaultLocale.getCountry().length() > 0){
					lang = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
				}
			}
		}
		else if (country != null)
			lang = lang + "_" + country;
		return lang;
	}

	/**
	 * Reads the first configured locale on API 24+, where an empty list is logged and yields "".
	 * Older levels use the single configuration locale.
	 */
	public static String getCountryCode(Context context) {
		Locale locale = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			LocaleList localeList = context.getResources().getConfiguration().getLocales();
			if (!localeList.isEmpty()) {
				locale = localeList.get(0);
			} else {
				AppLogger.logRuntimeError(new RuntimeException("Locale list is empty. Suspicious!"));
			}
		} else {
			locale = context.getResources().getConfiguration().locale;
		}

		return locale != null ? locale.getCountry() : "";
	}

	private static boolean hasCountryVariant(String language) {
		boolean found = false;
		for (String s : COUNTRY_VARIANT_LANGUAGES) {
			if (s.equals(language)) {
				found = true;
				break;
			}
		}
		return found;
	}

	private static Map<String, Integer> getLanguageNameResIds() {
		if (languageNameResIds == null) {
			initLanguageNameResIds();
		}
		return languageNameResIds;
	}

	private static void initLanguageNameResIds() {
		languageNameResIds = new HashMap<>();
        languageNameResIds.put("en", R.string.english);
		languageNameResIds.put("in", R.string.indonesian);
		languageNameResIds.put("ms", R.string.malay);
		languageNameResIds.put("cs", R.string.czech);
		languageNameResIds.put("da", R.string.danish);
		languageNameResIds.put("de", R.string.german);
		languageNameResIds.put("es", R.string.spanish);
		languageNameResIds.put("fr", R.string.french);
		languageNameResIds.put("it", R.string.italian);
		languageNameResIds.put("hu", R.string.hungarian);
		languageNameResIds.put("nl", R.string.dutch);
		languageNameResIds.put("nb", R.string.norwegian);
		languageNameResIds.put("pl", R.string.polish);
		languageNameResIds.put("pt_BR", R.string.portuguese_brasil);
		languageNameResIds.put("pt_PT", R.string.portuguese);
		languageNameResIds.put("ro", R.string.romanian);
		languageNameResIds.put("sk", R.string.slovak);
		languageNameResIds.put("sl", R.string.slovenian);
		languageNameResIds.put("sr", R.string.serbian);
		languageNameResIds.put("fi", R.string.finnish);
		languageNameResIds.put("sv", R.string.swedish);
		languageNameResIds.put("tr", R.string.turkish);
		languageNameResIds.put("el", R.string.greek);
		languageNameResIds.put("bg", R.string.bulgarian);
		languageNameResIds.put("ru", R.string.russian);
		languageNameResIds.put("uk", R.string.ukrainian);
		languageNameResIds.put("ko", R.string.korean);
		languageNameResIds.put("ja", R.string.japanese);
		languageNameResIds.put("zh_CN", R.string.chinese_simplified);
		languageNameResIds.put("zh_TW", R.string.chinese_traditional);
	}

	/**
	 * Built once and cached. A saved country gives Locale(language, country). A saved language
	 * equal to the system language reuses the system locale, keeping its country. With nothing
	 * saved, the system locale is used if supported, else Locale.US. Because applyLocale calls
	 * Locale.setDefault, later reads of the "system" default see the applied locale.
	 */
	public static Locale getCurrentLocale() {
		if (currentLocale == null) {
			String language = AppPreferences.getValue(AppPreferences.preselectedLang);
			if (language != null) {
				String country = AppPreferences.getValue(AppPreferences.preselectedLangCountry);
				if (country != null) {
					currentLocale = new Locale(language, country);
				} else {
					Locale defaultLocale = Locale.getDefault();
					if (language.equals(defaultLocale.getLanguage())) {
						currentLocale = defaultLocale;
					} else {
						currentLocale = new Locale(language);
					}
				}
			} else {
				if (isSystemLanguageSupported()) {
					currentLocale = Locale.getDefault();
				} else {
					currentLocale = DEFAULT_LOCALE;
				}
			}
		}

		return currentLocale;
	}

	public static boolean hasSavedLanguage() {
		return AppPreferences.getValue(AppPreferences.preselectedLang) != null;
	}

	/**
	 * Supported if either the bare language or language_country is a key: zh-CN passes through
	 * "zh_CN", zh-HK passes through neither.
	 */
	private static boolean isSystemLanguageSupported() {
		Locale defaultLocale = Locale.getDefault();
		String language = defaultLocale.getLanguage();
		String country = defaultLocale.getCountry();

		return (getLanguageNameResIds().containsKey(language))
				|| (getLanguageNameResIds().containsKey(language + "_" + country));
	}

	/**
	 * Without a saved language it reads R.string.locale from the context's resources.
	 */
	public static int getCurrentLanguageNameResId(Context context) {
		return getLanguageNameResId(hasSavedLanguage()
				// Use currently used language
				? getFullLanguageCode()
				// Or use default locale language
				: context.getResources().getString(R.string.locale)
		);
	}

	public static Locale getSavedLocale() {
		return hasSavedLanguage()
				? getCurrentLocale()
				: Locale.getDefault();
	}

	public static Context applyCurrentLocale(Context context) {
		return hasSavedLanguage()
				? applyLocale(context, getCurrentLocale())
				: context;
	}

	/**
	 * Also clears the date-format and mood-title caches so they are rebuilt for the new locale.
	 */
	public static void clearLocaleCache() {
		currentLocale = null;
		DateFormatHelper.clearCache();
		MoodTitle.clearCache();
	}

	/**
	 * Splits on "_": "pt_BR" stores pt and BR, and "en" stores en with the country cleared. A null
	 * code clears both preferences. Input with three or more parts stores nothing.
	 */
	private static void saveLanguagePreference(String languageCode) {
		if (languageCode != null) {
			String[] arr = languageCode.split("_");
			if (arr.length == 1) {
				AppPreferences.putValue(AppPreferences.preselectedLang, arr[0]);
				AppPreferences.putValue(AppPreferences.preselectedLangCountry, null);
			} else if (arr.length == 2) {
				AppPreferences.putValue(AppPreferences.preselectedLang, arr[0]);
				AppPreferences.putValue(AppPreferences.preselectedLangCountry, arr[1]);
			}
		} else {
			AppPreferences.putValue(AppPreferences.preselectedLang, null);
			AppPreferences.putValue(AppPreferences.preselectedLangCountry, null);
		}
	}

	private static Context applyLocale(Context context, Locale locale) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return applyLocaleApi24(context, locale);
		} else {
			return applyLocaleLegacy(context, locale);
		}
	}

	/**
	 * Preselects the entry whose name resource matches the current language, staying at index 0 if
	 * none does.
	 */
	public static void showLanguageDialog(Activity activity, String analyticsEventName, boolean showReset) {
		int selectedLanguage = getCurrentLanguageNameResId(activity);
		int currentLanguageIndex = 0;

		String[] languageItems = new String[SUPPORTED_LANGUAGES.length];
		for (int i = 0; i < SUPPORTED_LANGUAGES.length; i++) {
			int languageNameRes = LocaleUtils.getLanguageNameResId(SUPPORTED_LANGUAGES[i]);
			languageItems[i] = activity.getResources().getString(languageNameRes);

			if (selectedLanguage == languageNameRes) {
				currentLanguageIndex = i;
			}
		}

		MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialogBuilder(activity)
				.positiveText(R.string.save)
				.negativeText(R.string.cancel)
				.title(R.string.language)
				.items(languageItems)
				.itemsCallbackSingleChoice(currentLanguageIndex, (dialog, itemView, which, text) -> {
					// which indexes SUPPORTED_LANGUAGES directly, because languageItems was built
					// in the same order.
					String languageCode = SUPPORTED_LANGUAGES[which];
					LocaleUtils.storeLanguage(languageCode);

					// To recreate UI
					LocaleUtils.clearLocaleCache();
					activity.recreate();

					ExtrasBuilder extras = new ExtrasBuilder();
					// The chosen code is logged under "country", and the JVM default language
					// under "language".
					extras.putString("country", languageCode);
					extras.putString("language", Locale.getDefault().getLanguage());
					AppLogger.logEvent("language_changed", extras.getBundle());

					return true;
				});

		if (showReset) {
			dialogBuilder = dialogBuilder
					.neutralText(R.string.reset)
					.onNeutral((dialog, which) -> {
						// Clears both preferences, so later locales follow the system default, or
						// Locale.US when that is unsupported.
						storeLanguage(null);

						// To recreate UI
						LocaleUtils.clearLocaleCache();
						activity.recreate();

						AppLogger.logInfo("language_reset");
					});
		}

		dialogBuilder.show();

		// Logs the caller's event name once the dialog is shown, whatever the user then picks.
		AppLogger.logInfo(analyticsEventName);
	}

	/**
	 * Changes the JVM default and sets the locale and layout direction on the configuration
	 * obtained from the resources. Callers must use the returned configuration context.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private static Context applyLocaleApi24(Context context, Locale locale) {
		Locale.setDefault(locale);
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);

		return context.createConfigurationContext(configuration);
	}

	/**
	 * Updates the given context's resources in place and returns that same context; layout
	 * direction is set only on API 17 and later.
	 */
	private static Context applyLocaleLegacy(Context context, Locale locale) {
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			configuration.setLayoutDirection(locale);
		}

		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return context;
	}
}
