/*
 * Shows the thank-you screen that follows a purchase. It builds a binding of the required views,
 * colors the system bars, background, text and close button from the theme helper, and wires the
 * close button and cross icon to click listeners. It then logs that the screen was shown. Back
 * handling checks whether this screen is the task root: if it is, it opens OverviewActivity
 * instead of letting the task end.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareRelativeLayout;

import unnamed.Api30StatusBarController;
import unnamed.AnalyticsLogger;
import unnamed.Api35StatusBarController;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.ErrorReporter;
import unnamed.LayoutLogoBinding;
import unnamed.LegacyStatusBarController;
import unnamed.PurchaseThankYouBinding;
import unnamed.ServiceLocator;
import unnamed.StatusBarController;
import unnamed.ThemeHelper;
import unnamed.ThemeHelperImpl;
import unnamed.ThemeUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WindowDecorWrapper;

public class PurchaseThankYouActivity extends BaseActivity {

    /**
     * Looked up from ServiceLocator in onCreate and cast to ThemeHelperImpl there to read the
     * primary and text colors.
     */
    public ThemeHelper themeHelper;

    public static final int DEFAULT_FLAG = 0;

    public PurchaseThankYouActivity() {
        super(0);
    }

    @Override
    public final void handleBack() {
        // As task root there is no activity below to return to, so a plain back would leave the
        // app. It therefore finishes, starts OverviewActivity and reports the case as an
        // exception.
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
            AnalyticsLogger.logException(new RuntimeException("Task is root. Should not happen!"));
        } else {
            super.handleBack();
        }
    }

    @Override
    public final String getScreenName() {
        return "PurchaseThankYouActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to
        // InsetAwareRelativeLayout as the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_purchase_thank_you, null, false);
        // Bind the required views; the first missing one is reported
        int id = R.id.button_close;
        // id is set before each lookup, so when a lookup returns null it names that view. For
        // example, if icon_cross is absent, id is still R.id.icon_cross when control reaches the
        // failure report.
        RectangleButton buttonClose = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_close);
        if (buttonClose != null) {
            id = R.id.icon_cross;
            CircleButton2 iconCross = (CircleButton2) ViewFinder.findChildViewById(view, R.id.icon_cross);
            if (iconCross != null) {
                id = R.id.layout_icon_cross;
                // layout_icon_cross must exist, but it is not kept in the binding.
                if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.layout_icon_cross) != null) {
                    id = R.id.layout_logo;
                    View logoView = ViewFinder.findChildViewById(view, R.id.layout_logo);
                    if (logoView != null) {
                        // layout_logo is an included layout, so it gets its own LayoutLogoBinding
                        // nested in this binding.
                        LayoutLogoBinding layoutLogo = LayoutLogoBinding.bind(logoView);
                        id = R.id.text_thank_you;
                        TextView textThankYou = (TextView) ViewFinder.findChildViewById(view, R.id.text_thank_you);
                        if (textThankYou != null) {
                            return new PurchaseThankYouBinding((InsetAwareRelativeLayout) view, buttonClose,
                                    iconCross, layoutLogo, textThankYou);
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing; after reporting, the method returns
        // null instead of a binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = (ThemeHelper) ServiceLocator.get(ThemeHelper.class);

        // Hide the logo parts.
        PurchaseThankYouBinding binding = (PurchaseThankYouBinding) viewBinding;
        binding.layoutLogo.logoPartOne.setVisibility(View.INVISIBLE);
        binding.layoutLogo.logoPartTwo.setVisibility(View.INVISIBLE);
        binding.layoutLogo.logoPartThree.setVisibility(View.INVISIBLE);

        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(decorView);
        // The controller depends on the SDK level: 35 and up, 30 to 34, and anything lower. For
        // example, SDK 33 gets Api30StatusBarController.
        int sdkInt = Build.VERSION.SDK_INT;
        StatusBarController controller;
        if (sdkInt >= 35) {
            controller = new Api35StatusBarController(window, decorWrapper);
        } else if (sdkInt >= 30) {
            controller = new Api30StatusBarController(window, decorWrapper);
        } else {
            controller = new LegacyStatusBarController(window, decorWrapper);
        }
        ThemeHelperImpl themeHelperImpl = (ThemeHelperImpl) themeHelper;
        boolean isDarkTheme = ThemeUtils.isDark(this);
        int statusBarColor = themeHelperImpl.getPrimaryColor(this);
        // Light system-bar styling is used exactly when the theme is not dark. The status bar
        // takes the primary color, which matches the root background set below.
        boolean isLight = !isDarkTheme;
        ThemeUtils.applyStatusBarColor(this, statusBarColor);
        controller.setLightStatus(isLight);
        controller.setLightNavigation(isLight);

        binding.textThankYou.setTextColor(themeHelperImpl.getTextColor(this));
        binding.root.setBackgroundColor(themeHelperImpl.getPrimaryColor(this));

        // The close button gets the text color with a primary-color gradient, and its text size
        // and padding are read from dimension resources.
        binding.buttonClose.setColor(themeHelperImpl.getTextColor(this));
        binding.buttonClose.setGradientColor(themeHelperImpl.getPrimaryColor(this));
        binding.buttonClose.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_card_title_size));
        binding.buttonClose.setTextPadding(getResources().getDimensionPixelSize(R.dimen.small_margin));
        // The close button and the cross icon both use ClickListener with this activity, but with
        // different second arguments, 1 and 0.
        binding.buttonClose.setOnClickListener(new ClickListener(this, 1));

        binding.iconCross.setOnClickListener(new ClickListener(this, 0));

        // The cross icon is given a drawable and a color resource in one call.
        binding.iconCross.setIconAndColor(R.drawable.ic_16_cross, R.color.purchase_screen_purple);

        // log analytics event
        AnalyticsLogger.logEvent("Thank you screen shown");
    }
}
