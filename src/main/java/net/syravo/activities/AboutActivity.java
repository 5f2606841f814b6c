/*
 * Builds the about screen. Each onResume attaches click handlers that open in-app screens,
 * external pages through LinkOpener, or a translation options dialog. It also fills two version
 * labels from the installed package's versionName and the premium purchase flag. The one dialog it
 * shows is kept in a field so onStop can dismiss it. Both version labels share a click counter
 * that reports a test error on every tenth tap.
 */
package net.syravo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.model.ExternalLink;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.views.common.HeaderView2;

public class AboutActivity extends PinProtectedActivity {

	/**
	 * The translation dialog currently shown, or null; set by showTranslateOptionsDialog and
	 * cleared in onStop.
	 */
	private MaterialDialog dialog;

	/**
	 * Taps counted across both version labels, since each label's listener increments this same
	 * field; reset to 0 whenever a listener is installed, which happens on every onResume.
	 */
	private int debugClickCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Header view 2
		new HeaderView2(this, R.string.about);
	}

	/**
	 * Handlers are reattached on every resume; setOnClickListener replaces the earlier listener,
	 * so they do not stack.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Setup menu items
		setupHelpMenuItem();
		setupTranslateMenuItem();
		setupContactSupport();
		setupTermsOfUseMenuItem();
		setupPrivacyPolicyMenuItem();
		setupUsageAndDiagnosticsMenuItem();
		setupAttributionsMenuItem();

		// Setup text views
		setupAppVersionText();
		setupAppVersionKoreanJapanText();
	}

	private void setupContactSupport() {
		View contactSupportItem = findViewById(R.id.contact_support_menu_item);
		if (contactSupportItem != null) {
			contactSupportItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AboutActivity.this, ContactSupportActivity.class);
					startActivity(intent);
					AppLogger.logInfo("contact_support_clicked");
				}
			});
		}
	}

	/**
	 * Installs the hidden counter on a version label. The count is shared and restarts at 0 on
	 * each call, so after a resume the 10th tap on either label logs a Throwable through
	 * AppLogger.logError and shows a toast. Six taps on one label and four on the other also make
	 * 10. It fires again at 20, 30 and so on.
	 */
	private void setupDebugClickListener(TextView textView) {
		debugClickCount = 0;
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debugClickCount++;
				if (debugClickCount % 10 == 0) {
					AppLogger.logError(new Throwable("Debug exception"));
					Toast.makeText(AboutActivity.this, R.string.debug_exception_reported, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void setupHelpMenuItem() {
		View helpMenuItem = findViewById(R.id.help_menu_item);
		if (helpMenuItem != null) {
			helpMenuItem.setOnClickListener(this::openFaq);
		}
	}

	private void setupTranslateMenuItem() {
		View helpMenuItem = findViewById(R.id.translate_menu_item);
		if (helpMenuItem != null) {
			helpMenuItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showTranslateOptionsDialog();
					AppLogger.logInfo("help_with_translation_clicked");
				}
			});
		}
	}

	private void setupPrivacyPolicyMenuItem() {
		findViewById(R.id.privacy_policy_menu_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLegalPage(ExternalLink.PRIVACY_POLICY);
			}
		});
	}

	private void setupTermsOfUseMenuItem() {
		findViewById(R.id.terms_of_use_menu_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLegalPage(ExternalLink.TERMS_OF_USE);
			}
		});
	}

	private void setupUsageAndDiagnosticsMenuItem() {
		findViewById(R.id.usage_and_diagnostics).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, UsageAndDiagnosticsActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Method-reference target for the help row; the View parameter exists only to match
	 * View.OnClickListener.
	 */
	private void openFaq(View view) {
		openLegalPage(ExternalLink.FAQ);
	}

	/**
	 * The FAQ, translations, terms and privacy pages all go through here to LinkOpener, keyed by
	 * an ExternalLink value.
	 */
	private void openLegalPage(ExternalLink externalPage) {
		LinkOpener.openLink(this, externalPage);
	}

	private void openTranslations() {
		openLegalPage(ExternalLink.TRANSLATIONS);
	}

	private void sendTranslationErrorEmail() {
		LinkOpener.sendEmail(this, new String[] { "translations@mail.example" }, "Translation error");
	}

	/**
	 * Offers two choices: index 0 composes an email about a translation error and index 1 opens
	 * the translations page. Every outcome, including cancelling, logs the same
	 * help_with_translation_clicked event with an option extra naming the choice, so the outcomes
	 * can be told apart.
	 */
	private void showTranslateOptionsDialog() {
		String[] items = { getResources().getString(R.string.help_us_translate_report_error_unlocalized),
				getResources().getString(R.string.help_us_translate_new_translation_unlocalized) };

		MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(this)
				.title(R.string.help_us_translate_unlocalized)
				.items(items)
				.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
						// The index follows the order of items: 0 is the report-error string, 1
						// the new-translation string.
						if (which == 0) {
							sendTranslationErrorEmail();
							ExtrasBuilder extras = new ExtrasBuilder();
							extras.putString("option", "Report error");
							AppLogger.logEvent("help_with_translation_clicked", extras.getBundle());
						} else if (which == 1) {
							openTranslations();
							ExtrasBuilder extras = new ExtrasBuilder();
							extras.putString("option", "Help with translation");
							AppLogger.logEvent("help_with_translation_clicked", extras.getBundle());
						}
						return true;
					}

				});

		builder.cancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				ExtrasBuilder extras = new ExtrasBuilder();
				extras.putString("option", "Cancel");
				AppLogger.logEvent("help_with_translation_clicked", extras.getBundle());
			}
		});

		dialog = builder.show();
	}

	/**
	 * Formats versionName into the app_version_unlocalized string and appends " PREMIUM" when the
	 * purchase flag is set. The label is shown and gets the debug counter only when the package
	 * lookup succeeds. Otherwise it is made INVISIBLE, which keeps its layout space.
	 */
	private void setupAppVersionText() {
		TextView version = (TextView) findViewById(R.id.text_app_version);
		if (version != null) {
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String versionName = pInfo.versionName;

				String versionText = getResources().getString(R.string.app_version_unlocalized, versionName);
				if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
					versionText = versionText + " PREMIUM";
				}
				version.setText(versionText);
				version.setVisibility(View.VISIBLE);
				setupDebugClickListener(version);
			} catch (PackageManager.NameNotFoundException e) {
				AppLogger.logError(e);
				version.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Builds the text as app name, premium-or-free badge and versionName joined by ", "; a failed
	 * lookup is handled as in setupAppVersionText.
	 */
	private void setupAppVersionKoreanJapanText() {
		TextView version = (TextView) findViewById(R.id.text_app_version_korean_japan);
		if (version != null) {
			try {
				String appName = getString(R.string.app_name);
				String freeOrPremium = AppPreferences.getValue(AppPreferences.isProVersionPurchased) ? getString(R.string.badge_premium) : getString(R.string.free_version);

				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String versionName = pInfo.versionName;

				String versionText = appName + ", " +
						freeOrPremium + ", " + versionName;

				version.setText(versionText);
				version.setVisibility(View.VISIBLE);
				setupDebugClickListener(version);
			} catch (PackageManager.NameNotFoundException e) {
				AppLogger.logError(e);
				version.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setupAttributionsMenuItem() {
		View item = findViewById(R.id.item_attributions);
		if (item != null) {
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AboutActivity.this, AttributionsActivity.class));
				}
			});
		}
	}

	/**
	 * Dismisses and drops the translation dialog on stop so it is not left attached once the
	 * activity leaves view.
	 */
	@Override
	public void onStop() {
		super.onStop();

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
