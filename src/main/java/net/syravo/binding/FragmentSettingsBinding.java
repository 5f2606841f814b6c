/*
 * Gives typed access to the settings screen layout, whose root must be a RelativeLayout. inflate
 * builds the layout and forwards it to bind. bind looks up every required child ID in a fixed
 * order, wraps four of them in nested bindings, and throws on the first ID it cannot find. Of the
 * views it finds, the binding keeps the root, freeVersionSpace and scrollView as fields. The rest
 * are checked for presence and passed to the constructor.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.PremiumTag;

/**
 * Class to simplify view access.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it, and it is the same object that bind also passes as
   * the rootLayout argument.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * bind refuses to construct the binding if the layout lacks the free_version_space ID, so this
   * field is never null once an instance exists.
   */
  @NonNull public final View freeVersionSpace;

  /**
   * A child ScrollView found by ID, not the root. In FragmentStatsBinding, by contrast, the scroll
   * view is the root itself.
   */
  @NonNull public final ScrollView scrollView;

  /**
   * Parameters follow the alphabetical order of the view IDs, matching the argument list in bind.
   * Only rootView, freeVersionSpace and scrollView are assigned, so exposing another view means
   * adding both a field and its assignment here.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aboutSettingsIcon, @NonNull LinearLayout aboutSettingsItem,
      @NonNull ImageView achievementsSettingsIcon, @NonNull LinearLayout achievementsSettingsItem,
      @NonNull ImageView adFreeVersionSettingsIcon,
      @NonNull RelativeLayout adFreeVersionSettingsItem,
      @NonNull ImageView backupAndRestoreSettingsIcon,
      @NonNull LinearLayout backupAndRestoreSettingsItem, @NonNull OverlayIconRowBinding bannerNutrilio,
      @NonNull ImageView changeColorsSettingsIcon,
      @NonNull RelativeLayout changeColorsSettingsItem, @NonNull ImageView colorModeSettingsIcon,
      @NonNull LinearLayout colorModeSettingsItem, @NonNull ColorPickerBinding colorPaletteView,
      @NonNull TextView currentColorMode, @NonNull TextView currentLanguage,
      @NonNull ImageView editActivitiesSettingsIcon,
      @NonNull LinearLayout editActivitiesSettingsItem, @NonNull ImageView editMoodsSettingsIcon,
      @NonNull LinearLayout editMoodsSettingsItem, @NonNull ImageView exportCsvSettingsIcon,
      @NonNull RelativeLayout exportCsvSettingsItem, @NonNull TextView firstDayOfTheWeekDayText,
      @NonNull ImageView firstDayOfTheWeekSettingsIcon,
      @NonNull LinearLayout firstDayOfTheWeekSettingsItem,
      @NonNull BadgeRowBinding freeVersionItem, @NonNull View freeVersionSpace,
      @NonNull ImageView goalsSettingsIcon, @NonNull LinearLayout goalsSettingsItem,
      @NonNull ImageView languageSettingsIcon, @NonNull LinearLayout languageSettingsItem,
      @NonNull TextView lastBackupTime, @NonNull ImageView pinLockSettingsIcon,
      @NonNull RelativeLayout pinLockSettingsItem, @NonNull PremiumTag premiumBadge,
      @NonNull TitledItemBinding premiumBanner, @NonNull ImageView reminderSettingsIcon,
      @NonNull RelativeLayout reminderSettingsItem, @NonNull TextView reminderTime,
      @NonNull ImageView remindersTimeSettingsIcon,
      @NonNull LinearLayout remindersTimeSettingsItem, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView subscriptionIcon,
      @NonNull LinearLayout subscriptionItem, @NonNull TextView subscriptionItemText,
      @NonNull SwitchCompat switchPinScreen, @NonNull SwitchCompat switchReminders,
      @NonNull ImageView tellYourFriendsSettingsIcon,
      @NonNull LinearLayout tellYourFriendsSettingsItem, @NonNull ImageView weeklyReportSettingsIcon,
      @NonNull LinearLayout weeklyReportSettingsItem) {
    this.rootView = rootView;
    this.freeVersionSpace = freeVersionSpace;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can generate matching layout params; attachToRoot
    // stays false, and attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When requested, addView appends the new root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing an ID fails
    // here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. Every failed check breaks out of the labeled block with this
    // still set to the absent view's ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: the
      // first one in this sequence wins.
      id = R.id.about_settings_icon;
      // findViewById infers ImageView from the assignment. A view of another class under this ID
      // raises ClassCastException at this line instead of reaching the null check.
      ImageView aboutSettingsIcon = rootView.findViewById(id);
      if (aboutSettingsIcon == null) {
        break missingId;
      }

      id = R.id.about_settings_item;
      LinearLayout aboutSettingsItem = rootView.findViewById(id);
      if (aboutSettingsItem == null) {
        break missingId;
      }

      id = R.id.achievements_settings_icon;
      ImageView achievementsSettingsIcon = rootView.findViewById(id);
      if (achievementsSettingsIcon == null) {
        break missingId;
      }

      id = R.id.achievements_settings_item;
      LinearLayout achievementsSettingsItem = rootView.findViewById(id);
      if (achievementsSettingsItem == null) {
        break missingId;
      }

      id = R.id.ad_free_version_settings_icon;
      ImageView adFreeVersionSettingsIcon = rootView.findViewById(id);
      if (adFreeVersionSettingsIcon == null) {
        break missingId;
      }

      id = R.id.ad_free_version_settings_item;
      // The item rows differ in container type, some RelativeLayout and some LinearLayout. Each
      // lookup must match the class the layout declares, or the assignment throws.
      RelativeLayout adFreeVersionSettingsItem = rootView.findViewById(id);
      if (adFreeVersionSettingsItem == null) {
        break missingId;
      }

      id = R.id.backup_and_restore_settings_icon;
      ImageView backupAndRestoreSettingsIcon = rootView.findViewById(id);
      if (backupAndRestoreSettingsIcon == null) {
        break missingId;
      }

      id = R.id.backup_and_restore_settings_item;
      LinearLayout backupAndRestoreSettingsItem = rootView.findViewById(id);
      if (backupAndRestoreSettingsItem == null) {
        break missingId;
      }

      id = R.id.banner_nutrilio;
      // Fetched as a plain View because the next step wraps it in a nested binding instead of
      // using it directly.
      View bannerNutrilio = rootView.findViewById(id);
      if (bannerNutrilio == null) {
        break missingId;
      }
      // The nested bind call runs only after the null check passes. Any exception it throws is not
      // caught here and propagates out of this method.
      OverlayIconRowBinding bindingBannerNutrilio = OverlayIconRowBinding.bind(bannerNutrilio);

      id = R.id.change_colors_settings_icon;
      ImageView changeColorsSettingsIcon = rootView.findViewById(id);
      if (changeColorsSettingsIcon == null) {
        break missingId;
      }

      id = R.id.change_colors_settings_item;
      RelativeLayout changeColorsSettingsItem = rootView.findViewById(id);
      if (changeColorsSettingsItem == null) {
        break missingId;
      }

      id = R.id.color_mode_settings_icon;
      ImageView colorModeSettingsIcon = rootView.findViewById(id);
      if (colorModeSettingsIcon == null) {
        break missingId;
      }

      id = R.id.color_mode_settings_item;
      LinearLayout colorModeSettingsItem = rootView.findViewById(id);
      if (colorModeSettingsItem == null) {
        break missingId;
      }

      id = R.id.color_palette_view;
      // Same pattern as the banner: fetch the view as a View, verify it is present, then wrap it.
      View colorPaletteView = rootView.findViewById(id);
      if (colorPaletteView == null) {
        break missingId;
      }
      // Wrapping happens before the following lookups, so the palette's own bind runs even if a
      // later ID in this method turns out to be missing.
      ColorPickerBinding bindingColorPaletteView = ColorPickerBinding.bind(colorPaletteView);

      id = R.id.current_color_mode;
      // The binding does not keep this view. After bind returns, it is reachable only by calling
      // findViewById again on getRoot().
      TextView currentColorMode = rootView.findViewById(id);
      if (currentColorMode == null) {
        break missingId;
      }

      id = R.id.current_language;
      TextView currentLanguage = rootView.findViewById(id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.edit_activities_settings_icon;
      ImageView editActivitiesSettingsIcon = rootView.findViewById(id);
      if (editActivitiesSettingsIcon == null) {
        break missingId;
      }

      id = R.id.edit_activities_settings_item;
      LinearLayout editActivitiesSettingsItem = rootView.findViewById(id);
      if (editActivitiesSettingsItem == null) {
        break missingId;
      }

      id = R.id.edit_moods_settings_icon;
      ImageView editMoodsSettingsIcon = rootView.findViewById(id);
      if (editMoodsSettingsIcon == null) {
        break missingId;
      }

      id = R.id.edit_moods_settings_item;
      LinearLayout editMoodsSettingsItem = rootView.findViewById(id);
      if (editMoodsSettingsItem == null) {
        break missingId;
      }

      id = R.id.export_csv_settings_icon;
      ImageView exportCsvSettingsIcon = rootView.findViewById(id);
      if (exportCsvSettingsIcon == null) {
        break missingId;
      }

      id = R.id.export_csv_settings_item;
      RelativeLayout exportCsvSettingsItem = rootView.findViewById(id);
      if (exportCsvSettingsItem == null) {
        break missingId;
      }

      id = R.id.first_day_of_the_week_day_text;
      TextView firstDayOfTheWeekDayText = rootView.findViewById(id);
      if (firstDayOfTheWeekDayText == null) {
        break missingId;
      }

      id = R.id.first_day_of_The_week_settings_icon;
      ImageView firstDayOfTheWeekSettingsIcon = rootView.findViewById(id);
      if (firstDayOfTheWeekSettingsIcon == null) {
        break missingId;
      }

      id = R.id.first_day_of_the_week_settings_item;
      LinearLayout firstDayOfTheWeekSettingsItem = rootView.findViewById(id);
      if (firstDayOfTheWeekSettingsItem == null) {
        break missingId;
      }

      id = R.id.free_version_item;
      View freeVersionItem = rootView.findViewById(id);
      if (freeVersionItem == null) {
        break missingId;
      }
      // As with the other wrapped views, the nested binding object, not the raw view, is what goes
      // to the constructor.
      BadgeRowBinding bindingFreeVersionItem = BadgeRowBinding.bind(freeVersionItem);

      id = R.id.free_version_space;
      // Kept as a public field, one of only two child views the binding exposes.
      View freeVersionSpace = rootView.findViewById(id);
      if (freeVersionSpace == null) {
        break missingId;
      }

      id = R.id.goals_settings_icon;
      ImageView goalsSettingsIcon = rootView.findViewById(id);
      if (goalsSettingsIcon == null) {
        break missingId;
      }

      id = R.id.goals_settings_item;
      LinearLayout goalsSettingsItem = rootView.findViewById(id);
      if (goalsSettingsItem == null) {
        break missingId;
      }

      id = R.id.language_settings_icon;
      ImageView languageSettingsIcon = rootView.findViewById(id);
      if (languageSettingsIcon == null) {
        break missingId;
      }

      id = R.id.language_settings_item;
      LinearLayout languageSettingsItem = rootView.findViewById(id);
      if (languageSettingsItem == null) {
        break missingId;
      }

      id = R.id.last_backup_time;
      TextView lastBackupTime = rootView.findViewById(id);
      if (lastBackupTime == null) {
        break missingId;
      }

      id = R.id.pin_lock_settings_icon;
      ImageView pinLockSettingsIcon = rootView.findViewById(id);
      if (pinLockSettingsIcon == null) {
        break missingId;
      }

      id = R.id.pin_lock_settings_item;
      RelativeLayout pinLockSettingsItem = rootView.findViewById(id);
      if (pinLockSettingsItem == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      // Typed as PremiumTag, so the layout must declare that custom class under this ID for the
      // inferred cast to succeed.
      PremiumTag premiumBadge = rootView.findViewById(id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premium_banner;
      View premiumBanner = rootView.findViewById(id);
      if (premiumBanner == null) {
        break missingId;
      }
      // Fourth and last nested binding built by this method.
      TitledItemBinding bindingPremiumBanner = TitledItemBinding.bind(premiumBanner);

      id = R.id.reminder_settings_icon;
      ImageView reminderSettingsIcon = rootView.findViewById(id);
      if (reminderSettingsIcon == null) {
        break missingId;
      }

      id = R.id.reminder_settings_item;
      RelativeLayout reminderSettingsItem = rootView.findViewById(id);
      if (reminderSettingsItem == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = rootView.findViewById(id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminders_time_settings_icon;
      ImageView remindersTimeSettingsIcon = rootView.findViewById(id);
      if (remindersTimeSettingsIcon == null) {
        break missingId;
      }

      id = R.id.reminders_time_settings_item;
      LinearLayout remindersTimeSettingsItem = rootView.findViewById(id);
      if (remindersTimeSettingsItem == null) {
        break missingId;
      }

      // The root cast sits between the reminder lookups and the scroll-view lookup. A root that is
      // not a RelativeLayout therefore fails with ClassCastException only if every earlier ID was
      // found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      // Searched from the root like every other ID. findViewById also checks the root itself, so
      // it would match the root if the root carried this ID.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscription_icon;
      ImageView subscriptionIcon = rootView.findViewById(id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.subscription_item;
      LinearLayout subscriptionItem = rootView.findViewById(id);
      if (subscriptionItem == null) {
        break missingId;
      }

      id = R.id.subscription_item_text;
      TextView subscriptionItemText = rootView.findViewById(id);
      if (subscriptionItemText == null) {
        break missingId;
      }

      id = R.id.switch_pin_screen;
      // Typed as the AndroidX AppCompat SwitchCompat. The layout must use that class, not the
      // platform Switch, or the assignment throws ClassCastException.
      SwitchCompat switchPinScreen = rootView.findViewById(id);
      if (switchPinScreen == null) {
        break missingId;
      }

      id = R.id.switch_reminders;
      SwitchCompat switchReminders = rootView.findViewById(id);
      if (switchReminders == null) {
        break missingId;
      }

      id = R.id.tell_your_friends_settings_icon;
      ImageView tellYourFriendsSettingsIcon = rootView.findViewById(id);
      if (tellYourFriendsSettingsIcon == null) {
        break missingId;
      }

      id = R.id.tell_your_friends_settings_item;
      LinearLayout tellYourFriendsSettingsItem = rootView.findViewById(id);
      if (tellYourFriendsSettingsItem == null) {
        break missingId;
      }

      id = R.id.weekly_report_settings_icon;
      ImageView weeklyReportSettingsIcon = rootView.findViewById(id);
      if (weeklyReportSettingsIcon == null) {
        break missingId;
      }

      id = R.id.weekly_report_settings_item;
      LinearLayout weeklyReportSettingsItem = rootView.findViewById(id);
      if (weeklyReportSettingsItem == null) {
        break missingId;
      }

      // The root goes in both as rootView and, further along, as rootLayout. Argument positions
      // must line up with the constructor's parameter order, because many neighbouring parameters
      // share a type and a swap would still compile.
      return new FragmentSettingsBinding((RelativeLayout) rootView, aboutSettingsIcon,
          aboutSettingsItem, achievementsSettingsIcon, achievementsSettingsItem,
          adFreeVersionSettingsIcon, adFreeVersionSettingsItem, backupAndRestoreSettingsIcon,
          backupAndRestoreSettingsItem, bindingBannerNutrilio, changeColorsSettingsIcon,
          changeColorsSettingsItem, colorModeSettingsIcon, colorModeSettingsItem,
          bindingColorPaletteView, currentColorMode, currentLanguage, editActivitiesSettingsIcon,
          editActivitiesSettingsItem, editMoodsSettingsIcon, editMoodsSettingsItem,
          exportCsvSettingsIcon, exportCsvSettingsItem, firstDayOfTheWeekDayText,
          firstDayOfTheWeekSettingsIcon, firstDayOfTheWeekSettingsItem, bindingFreeVersionItem,
          freeVersionSpace, goalsSettingsIcon, goalsSettingsItem, languageSettingsIcon,
          languageSettingsItem, lastBackupTime, pinLockSettingsIcon, pinLockSettingsItem,
          premiumBadge, bindingPremiumBanner, reminderSettingsIcon, reminderSettingsItem,
          reminderTime, remindersTimeSettingsIcon, remindersTimeSettingsItem, rootLayout,
          scrollView, subscriptionIcon, subscriptionItem, subscriptionItemText, switchPinScreen,
          switchReminders, tellYourFriendsSettingsIcon, tellYourFriendsSettingsItem,
          weeklyReportSettingsIcon, weeklyReportSettingsItem);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller catching that type also catches
    // lookup failures from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
