/*
 * Builds the settings screen: on every resume it wires a click handler for each row and paints
 * each row's circle icon. Unless the ORIGINAL palette is active, the icon tints are taken one
 * after another from a reordered copy of the current palette. Rows backed by stored settings read
 * their value to set text or switch state, and write changes back through AppPreferences,
 * ReminderManager or the PIN object. Premium rows and banners depend on three sources fetched in
 * onAttach: a billing object queried with isPremium, a tier source that calls back with an int,
 * and a free trial source that calls back with a flag. Both callback values are stored for the
 * status screen clicks. Scroll changes are reported to the host listener, and the registrations
 * made in onViewCreated are removed in onDestroyView.
 */
package net.syravo.entries;

import com.afollestad.materialdialogs.DialogAction;

import com.afollestad.materialdialogs.MaterialDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Date;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.AboutActivity;
import net.syravo.activities.AchievementsActivity;
import net.syravo.activities.BackupActivity;
import net.syravo.activities.ChangeColorsActivity;
import net.syravo.activities.EditMoodsActivity;
import net.syravo.activities.EditRemindersActivity;
import net.syravo.activities.ExportEntriesActivity;
import net.syravo.activities.GoalsActivity;
import net.syravo.activities.WeeklyReportActivity;
import net.syravo.binding.BadgeRowBinding;
import net.syravo.binding.FragmentSettingsBinding;
import net.syravo.binding.OverlayIconRowBinding;
import net.syravo.binding.TitledItemBinding;
import net.syravo.drawables.DrawableCache;
import net.syravo.model.ExternalLink;
import net.syravo.model.Weekday;
import net.syravo.emoji.MoodGroup;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.n.billing.FreeTrialService;
import net.syravo.n.billing.PremiumTierSource;
import net.syravo.reminder.ReminderManager;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.ui.colors.PaletteColorPreview;
import net.syravo.ui.colors.ReminderSettingsSection;
import net.syravo.month.fragments.BaseMonthFragment;
import net.syravo.q.pin.PinLockController;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.util.LocaleUtils;
import net.syravo.util.NutrilioBannerHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.PremiumStatusLauncher;
import net.syravo.util.TagUtils;

public class SettingsFragment extends BaseMonthFragment<FragmentSettingsBinding> implements AchievementManager.BillingUiListener {

    /**
     * Holds only the controller from the latest showPinSetup call; each new call replaces the
     * reference.
     */
    private PinLockController pinDialog;

    /**
     * Supplies PIN state: isPinEnabled seeds the switch, setPin receives a confirmed PIN, and
     * clearPin runs when the switch is turned off.
     */
    private StatsPresenter pinManager;
    /**
     * Billing object this fragment registers with as a BillingUiListener; its isPremium answer
     * decides the visibility of the premium banner, the free version rows and the banner close
     * cross.
     */
    private AchievementManager premiumManager;
    /**
     * Delivers the int tier through a callback that runs updateSubscriptionBanner.
     */
    private PremiumTierSource subscriptionStatusManager;
    /**
     * Delivers the Boolean from fetchFreeTrialAvailable, which setPremiumFlag stores in
     * hasPremiumAccess.
     */
    private FreeTrialService premiumStatusObserver;

    /**
     * Stays false until the first fetchFreeTrialAvailable callback; both the free version row and
     * the subscription row pass it to the status screen.
     */
    private boolean hasPremiumAccess = false;
    /**
     * Last tier seen by updateSubscriptionBanner, including values it does not recognise; it is 0
     * until the first callback runs.
     */
    private int subscriptionStatus;

    /**
     * Reordered palette built lazily by nextPaletteColor and set back to null on each onResume, so
     * each pass reads whatever palette getCurrent returns at that moment.
     */
    private int[] paletteColors;
    /**
     * Number of tints handed out since the last onResume; it grows by one on each nextPaletteColor
     * call.
     */
    private int paletteIndex;

    // Controls
    private SwitchCompat reminderSwitch;
    /**
     * Kept in a field so the PIN mismatch callback can turn the switch back off. Like
     * reminderSwitch, it is looked up again from the view tree on every onResume.
     */
    private SwitchCompat pinSwitch;

    /**
     * Row that opens reminder editing. updateReminderSwitch shows it only when reminders are on
     * and at least one reminder is enabled.
     */
    private View remindersTimeItem;
    /**
     * Receives the text built by formatReminderDates through updateReminderTimes.
     */
    private TextView reminderTimeText;

    /**
     * Root of the binding, assigned in onViewCreated; every init method finds its row views
     * through it.
     */
    private ViewGroup rootView;

    /**
     * Stored in a field so onDestroyView can remove this exact instance. A fresh method reference
     * written there would be a different object, and removeOnScrollChangedListener would not match
     * it.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateToolbarShadow;

    @Override
    public void onDestroyView() {
        // Undoes the addListener and the scroll listener made in onViewCreated.
        premiumManager.removeListener(this);
        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * Passing false leaves attaching the inflated view to the fragment framework; the parent only
     * supplies layout parameters.
     */
    @Override
    protected FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentSettingsBinding.inflate(inflater, parent, false);
    }

    /**
     * The order of these init calls fixes which palette color each icon receives, because each
     * call takes the next color from nextPaletteColor. Reordering or inserting items shifts the
     * colors of every later icon. The init methods look up views through rootView, which onViewCreated
     * assigns.
     */
    @Override
    public void onResume() {
        super.onResume();

        paletteColors = null;
        paletteIndex = 0;

        initFreeVersionItem();

        // initFreeVersionItem takes no tint, so goals is the first to call nextPaletteColor. With
        // a non-ORIGINAL palette, goals gets position 0, weekly report 1, achievements 2, the
        // reminder switch 3 and the reminder time 4. Edit moods then gets 5 % 5 = 0, the same tint
        // as goals.
        initGoalsItem();
        initWeeklyReportItem();
        initAchievementsItem();
        initReminderItems();
        initEditMoodsItem();
        initEditActivitiesItem();
        initChangeColorsItem();
        initColorModeItem();
        initPinLockItem();
        initFirstDayItem();

        initLanguageItem();
        initBackupItem();
        initExportItem();
        initAdFreeItem();
        updateNutriloBanner();
        initTellFriendsItem();
        initAboutItem();
        // When the palette is not ORIGINAL this is the eighteenth tint: position 17, and 17 % 5 =
        // 2 gives the third reordered color, which is the palette's second entry.
        initSubscriptionItem();

        // Premium
        initPremiumBanner();
        updateFreeVersionItems();

        // Requested after initPremiumBanner, so whenever the tier callback runs, its handling of
        // statuses 0 to 3 replaces the banner visibility just set from isPremium.
        observeSubscriptionStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with removeListener in onDestroyView, so billing callbacks stop reaching this fragment after
        // onDestroyView.
        premiumManager.addListener(this);

        // Fragment runs onViewCreated before onResume, so the init methods always find rootView
        // assigned.
        rootView = binding.getRoot();

        listenScrollChanges();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fragment runs onAttach before onViewCreated, so premiumManager already exists when
        // addListener is called there.
        pinManager = Modules.getInstance().getSettingsModule();
        premiumManager = Modules.getInstance().getLocationModule();
        subscriptionStatusManager = Modules.getInstance().getStatsModule();
        premiumStatusObserver = Modules.getInstance().getSyncModule();

        // Its callback only stores a flag and touches no view, so it can run before the fragment
        // has a view.
        observePremiumStatus();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes any PIN setup dialog still showing when onStop runs. pinDialog stays null until the
        // PIN switch has been turned on.
        if (pinDialog != null) {
            pinDialog.dismissDialog();
        }
    }

    /**
     * Returns null while no binding exists. Otherwise it returns true once the scroll view has
     * moved away from the top (scrollY above 0), the same test updateToolbarShadow sends to the
     * host.
     */
    @Override
    public Boolean isMoodSelectable() {
        return hasBinding() ? binding.scrollView.getScrollY() > 0 : null;
    }

    /**
     * Binds the free version row, tints its arrow, title and badge background for the theme, and
     * routes clicks to the status screen. It takes no palette tint, so it does not shift the
     * colors of the other icons.
     */
    private void initFreeVersionItem() {
        BadgeRowBinding binding = BadgeRowBinding.bind(rootView.findViewById(R.id.free_version_item));

        ColorHelper.tintViewForTheme(binding.arrow);
        ColorHelper.tintViewForTheme(binding.title);

        binding.clickable.setOnClickListener(this::onFreeVersionClick);

        ColorHelper.tintViewForTheme(binding.badge.badgeSyravoBackground);
    }

    private void initTellFriendsItem() {
        View itemView = rootView.findViewById(R.id.tell_your_friends_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from string resources with the home page link filled in,
                // then handed to LinkOpener.shareText together with the title and the button
                // label.
                String title = getString(R.string.tell_your_friends_title);
                String content = getString(R.string.tell_your_friends_body, ExternalLink.SYRAVO_HOME_PAGE.getUrl());
                String btnTitle = getString(R.string.tell_your_friends);
                LinkOpener.shareText(v.getContext(), title, content, btnTitle);

                // Logged after shareText has been called, on each click.
                AppLogger.logInfo("tell_your_friends_clicked");
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.tell_your_friends_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_3 : nextPaletteColor(),
                R.drawable.ic_small_tell_your_friends_30));
    }

    private void initGoalsItem() {
        View itemView = rootView.findViewById(R.id.goals_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoalsActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.goals_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_red : nextPaletteColor(),
                R.drawable.ic_small_goals_30));
    }

    private void initWeeklyReportItem() {
        View itemView = rootView.findViewById(R.id.weekly_report_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeeklyReportActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.weekly_report_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_2 : nextPaletteColor(),
                R.drawable.ic_small_reports_30));
    }

    private void initAchievementsItem() {
        View itemView = rootView.findViewById(R.id.achievements_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AchievementsActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.achievements_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_1 : nextPaletteColor(),
                R.drawable.ic_small_achievements_30));
    }

    /**
     * Does nothing when the fragment has no context. The section object is passed to the dialog
     * factory and read back in the button callback, where getSelectedReminderType yields the
     * chosen ColorMode; applyColorMode ignores a null choice.
     */
    private void showColorModePicker() {
        Context context = getContext();
        if (context != null) {
            ReminderSettingsSection section = new ReminderSettingsSection(getParentFragmentManager());

            MaterialDialog.Builder colorModeDialog = DialogFactory.createColorModeDialog(section, context, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    applyColorMode(section.getSelectedReminderType());

                    // Posting dismiss to the main looper closes the dialog after this callback has
                    // returned, not during it.
                    new Handler(Looper.getMainLooper()).post(dialog::dismiss);
                }
            });
            colorModeDialog.show();
        }
    }

    private boolean isOriginalPalette() {
        return ColorPalette.ORIGINAL == ColorPalette.getCurrent();
    }

    /**
     * Called from onAttach and from onPremiumStateChanged. Each call asks again, and each callback
     * overwrites hasPremiumAccess.
     */
    private void observePremiumStatus() {
        premiumStatusObserver.fetchFreeTrialAvailable(premium -> setPremiumFlag(premium));
    }

    /**
     * Passes the last stored tier and free trial flag. If neither callback has run yet, these are
     * 0 and false.
     */
    private void onFreeVersionClick(View v) {
        PremiumStatusLauncher.openStatusScreen(requireContext(), subscriptionStatus, hasPremiumAccess);
    }

    private void listenScrollChanges() {
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Runs on every scroll change. hasBinding skips the call once the binding is gone. At scrollY
     * 0 the host gets false; at any offset below the top it gets true.
     */
    private void updateToolbarShadow() {
        if (hasBinding()) {
            getHostListener().onMoodFragmentChanged(this, binding.scrollView.getScrollY() > 0);
        }
    }

    private void setPremiumFlag(Boolean hasPremiumAccess) {
        this.hasPremiumAccess = hasPremiumAccess;
    }

    private void initSubscriptionItem() {
        View itemView = rootView.findViewById(R.id.subscription_item);
        itemView.setOnClickListener(this::onSubscriptionClick);

        ImageView iconView = (ImageView) itemView.findViewById(R.id.subscription_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_1 : nextPaletteColor(),
                R.drawable.ic_small_crown));
    }

    /**
     * Same arguments as onFreeVersionClick, so both rows open the status screen with identical
     * state.
     */
    private void onSubscriptionClick(View v) {
        PremiumStatusLauncher.openStatusScreen(requireContext(), subscriptionStatus, hasPremiumAccess);
    }

    private void initAboutItem() {
        View itemView = rootView.findViewById(R.id.about_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.about_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_4 : nextPaletteColor(),
                R.drawable.ic_small_about_30));
    }

    private void initChangeColorsItem() {
        View itemView = rootView.findViewById(R.id.change_colors_settings_item);

        // A new preview wrapper is made on every onResume and bound to the palette getCurrent
        // returns at that moment.
        PaletteColorPreview paletteView = new PaletteColorPreview(rootView.findViewById(R.id.color_palette_view));
        paletteView.bindPalette(ColorPalette.getCurrent());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeColorsActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.change_colors_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_3 : nextPaletteColor(),
                R.drawable.ic_small_colors_30));
    }

    private void initColorModeItem() {
        // The text is read from ColorMode.getCurrent on each resume, and read again by
        // applyColorMode after a change.
        updateColorModeText();

        View itemView = rootView.findViewById(R.id.color_mode_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorModePicker();
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.color_mode_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_4 : nextPaletteColor(),
                R.drawable.ic_small_color_mode_30));
    }

    private void initEditActivitiesItem() {
        View itemView = rootView.findViewById(R.id.edit_activities_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the second argument and this fragment's startActivity as the
                // launcher, so the screen is started through the fragment.
                TagUtils.openTagGroupScreen(getActivity(), null, SettingsFragment.this::startActivity);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.edit_activities_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_1 : nextPaletteColor(),
                R.drawable.ic_small_activities_30));
    }

    private void initEditMoodsItem() {
        View itemView = rootView.findViewById(R.id.edit_moods_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editMoodIntent = new Intent(getActivity(), EditMoodsActivity.class);
                editMoodIntent.putExtra("PARAM_1", "more");
                startActivity(editMoodIntent);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.edit_moods_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_2 : nextPaletteColor(),
                R.drawable.ic_small_moods_30));
    }

    /**
     * reminderTimeText and remindersTimeItem must be assigned before updateReminderSwitch runs
     * below, because that method shows or hides the row and writes the times into the text.
     */
    private void initReminderItems() {
        reminderTimeText = (TextView) rootView.findViewById(R.id.reminder_time);

        remindersTimeItem = rootView.findViewById(R.id.reminders_time_settings_item);
        remindersTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditRemindersActivity.class);
                startActivity(intent);
            }
        });


        View remindersItem = rootView.findViewById(R.id.reminder_settings_item);
        reminderSwitch = (SwitchCompat) remindersItem.findViewById(R.id.switch_reminders);
        // The listener is cleared before the stored state is applied, so the initial state does not
        // enable or disable reminders.
        reminderSwitch.setOnCheckedChangeListener(null);
        updateReminderSwitch(isReminderEnabled());
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on enables reminders first. If none is enabled after that, the editor
                // opens with EXTRA_SHOW_DIALOG_AT_START set to true. Turning off only disables
                // reminders.
                if (isChecked) {
                    ReminderManager.enableReminders(getActivity());

                    if (ReminderManager.countEnabledReminders() == 0) {
                        Intent intent = new Intent(getActivity(), EditRemindersActivity.class);
                        intent.putExtra("EXTRA_SHOW_DIALOG_AT_START", true);
                        startActivity(intent);
                    }
                } else {
                    ReminderManager.disableReminders(getActivity());
                }

                // setChecked with the value the switch already has does not call the listener
                // again, because CompoundButton only notifies on a real change. The call is here
                // to show or hide the time row: turning on with one enabled reminder shows the row
                // with its time.
                updateReminderSwitch(isChecked);
            }

        });

        ImageView iconViewReminder = (ImageView) remindersItem.findViewById(R.id.reminder_settings_icon);
        iconViewReminder.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_5 : nextPaletteColor(),
                R.drawable.ic_small_reminders_30));

        ImageView iconViewReminderTime = (ImageView) remindersTimeItem.findViewById(R.id.reminders_time_settings_icon);
        iconViewReminderTime.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_4 : nextPaletteColor(),
                R.drawable.ic_small_time_30));
    }

    private boolean isReminderEnabled() {
        return AppPreferences.getValue(AppPreferences.reminderIsOn);
    }

    private void initPinLockItem() {
        View pinItem = rootView.findViewById(R.id.pin_lock_settings_item);

        pinSwitch = (SwitchCompat) pinItem.findViewById(R.id.switch_pin_screen);
        // Clearing the listener first keeps setChecked from starting PIN setup or calling clearPin
        // while the stored state is restored.
        pinSwitch.setOnCheckedChangeListener(null);
        pinSwitch.setChecked(pinManager.isPinEnabled());
        pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On opens the PIN setup; in the code shown, setPin runs only in the confirmation
                // callback. Off calls clearPin at once.
                if (isChecked) {
                    showPinSetup();
                } else {
                    pinManager.clearPin();
                }
            }
        });

        ImageView iconViewPin = (ImageView) pinItem.findViewById(R.id.pin_lock_settings_icon);
        iconViewPin.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_5 : nextPaletteColor(),
                R.drawable.ic_small_lock_30));
    }

    private void initFirstDayItem() {
        View itemView = rootView.findViewById(R.id.first_day_of_the_week_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstDayOfWeekPicker();
            }
        });

        // Shows the name of the day from getFirstDayOfWeek, which is always MONDAY, SATURDAY or
        // SUNDAY.
        setFirstDayOfWeekText(getFirstDayOfWeek().getNameResId());

        ImageView iconView = (ImageView) itemView.findViewById(R.id.first_day_of_The_week_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_3 : nextPaletteColor(),
                R.drawable.ic_small_calendar_30));
    }

    private void initLanguageItem() {
        TextView languageText = rootView.findViewById(R.id.current_language);
        languageText.setText(getResources().getString(LocaleUtils.getCurrentLanguageNameResId(getContext())));

        View itemView = rootView.findViewById(R.id.language_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocaleUtils.showLanguageDialog(getActivity(), "language_dialog_shown_settings", true);
            }
        });

        ImageView iconView = (ImageView) itemView.findViewById(R.id.language_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_4 : nextPaletteColor(),
                R.drawable.ic_small_globe_30));
    }

    private void initBackupItem() {
        View itemView = rootView.findViewById(R.id.backup_and_restore_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BackupActivity.class);
                startActivity(intent);
            }
        });

        TextView lastBackupTimeText = (TextView) rootView.findViewById(R.id.last_backup_time);
        // A stored value of 0 or below hides the date line; any positive value is formatted with
        // DateUtils2.formatShortDate and shown.
        Long lastBackupTime = Modules.getInstance().getStorageModule().getLastBackupTime();
        if (lastBackupTime > 0) {
            lastBackupTimeText.setText(DateUtils2.formatShortDate(lastBackupTime));
            lastBackupTimeText.setVisibility(View.VISIBLE);
        } else {
            lastBackupTimeText.setVisibility(View.GONE);
        }

        ImageView iconView = (ImageView) itemView.findViewById(R.id.backup_and_restore_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_1 : nextPaletteColor(),
                R.drawable.ic_small_backup_30));
    }

    private void initExportItem() {
        View itemView = rootView.findViewById(R.id.export_csv_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExportEntriesActivity.class);
                startActivity(intent);
            }
        });

        ImageView iconView = (ImageView) rootView.findViewById(R.id.export_csv_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_2 : nextPaletteColor(),
                R.drawable.ic_small_export_30));
    }

    private void initAdFreeItem() {
        View itemView = rootView.findViewById(R.id.ad_free_version_settings_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "remove_ads_settings_menu");
            }
        });

        // The icon is tinted before the visibility check, so nextPaletteColor is called whether or
        // not the row is hidden, and later icons keep the same tints either way.
        ImageView iconView = (ImageView) itemView.findViewById(R.id.ad_free_version_settings_icon);
        iconView.setImageDrawable(CircleIcons.getLayeredCircleDrawable(rootView.getContext(),
                isOriginalPalette() ? R.color.palette_original_red : nextPaletteColor(),
                R.drawable.ic_small_remove_ads_30));

        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume and again after each banner click or close, so visibility and the cross
     * follow the helper's current answers. The row is hidden entirely when the helper disallows
     * it. When allowed, the cross shows only if the helper's show check returns true for the
     * current premium state.
     */
    @SuppressLint("SetTextI18n")
    private void updateNutriloBanner() {
        OverlayIconRowBinding binding = OverlayIconRowBinding.bind(rootView.findViewById(R.id.banner_nutrilio));
        if (NutrilioBannerHelper.isNutrilioBannerAllowed()) {
            binding.getRoot().setVisibility(View.VISIBLE);

            // The SuppressLint on this method covers this concatenated label.
            binding.textSecondRow.setText("Nutrilio: " + requireContext().getString(R.string.food_journal));
            binding.getRoot().setOnClickListener(view -> onNutriloClick(binding, view));

            if (NutrilioBannerHelper.shouldShowNutrilioBanner(premiumManager.isPremium())) {
                binding.iconCross.setVisibility(View.VISIBLE);
                binding.iconCross.setOnClickListener(this::onNutriloCloseClick);
            } else {
                binding.iconCross.setVisibility(View.GONE);
            }
        } else {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    private void onNutriloClick(OverlayIconRowBinding binding, View view) {
        NutrilioBannerHelper.onMoreBannerClicked(requireContext(), premiumManager.isPremium());

        // Refreshes the banner 1000 ms after the click, through a runnable posted on the banner's
        // root view.
        binding.getRoot().postDelayed(this::updateNutriloBanner, 1000);
    }

    private void onNutriloCloseClick(View view) {
        NutrilioBannerHelper.onMoreBannerCrossClicked(premiumManager.isPremium());
        // Refreshed at once, so the banner reflects the helper's state right after the close.
        updateNutriloBanner();
    }

    private void observeSubscriptionStatus() {
        subscriptionStatusManager.getPremiumTier(status -> updateSubscriptionBanner(status));
    }

    /**
     * Stores the tier, then maps it to banner and row text. 0 and 1 show the banner with different
     * titles and descriptions; 2 hides it; 3 hides it and renames the subscription row. Any other
     * value only logs an error and leaves the views as they were, yet subscriptionStatus still
     * holds it. For example, status 1 shows the switch to annual payments banner.
     */
    private void updateSubscriptionBanner(int status) {
        subscriptionStatus = status;
        TitledItemBinding banner = TitledItemBinding.bind(rootView.findViewById(R.id.premium_banner));
        TextView subscriptionText = (TextView) rootView.findViewById(R.id.subscription_item_text);
        if (status == 0) {
            banner.getRoot().setVisibility(View.VISIBLE);
            banner.title.setText(R.string.not_purchased_title);
            banner.description.setText(R.string.unlock_all_premium_features_discount);
            subscriptionText.setText(R.string.subscription);
        } else if (1 == status) {
            banner.getRoot().setVisibility(View.VISIBLE);
            banner.title.setText(R.string.upgrade_and_get_4_months_free);
            banner.description.setText(R.string.switch_to_annual_payments);
            subscriptionText.setText(R.string.subscription);
        } else if (2 == status) {
            banner.getRoot().setVisibility(View.GONE);
            subscriptionText.setText(R.string.subscription);
        } else if (3 == status) {
            banner.getRoot().setVisibility(View.GONE);
            subscriptionText.setText(R.string.syravo_premium);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unknown status type detected. Should not happen!"));
        }
    }

    /**
     * Clicks open the subscription screen tagged banner_more_bottom. The visibility set here
     * follows isPremium alone until updateSubscriptionBanner replaces it.
     */
    private void initPremiumBanner() {
        TitledItemBinding banner = TitledItemBinding.bind(rootView.findViewById(R.id.premium_banner));
        ColorHelper.tintViewForTheme(banner.title);

        banner.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "banner_more_bottom");
            }
        });

        banner.getRoot().setVisibility(premiumManager.isPremium() ? View.GONE : View.VISIBLE);
    }

    /**
     * Both visibilities come from the same isPremium test, so the row and its spacer appear and
     * disappear together.
     */
    private void updateFreeVersionItems() {
        rootView.findViewById(R.id.free_version_item).setVisibility(premiumManager.isPremium() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.free_version_space).setVisibility(!premiumManager.isPremium() ? View.VISIBLE : View.GONE);
    }

    private void showFirstDayOfWeekPicker() {
        Weekday currentFirstDayOfWeek = getFirstDayOfWeek();
        // Maps the current day to a dialog row: MONDAY gives 0, SUNDAY 1, anything else 2. Because
        // getFirstDayOfWeek yields only MONDAY, SATURDAY or SUNDAY, row 2 means SATURDAY.
        int index = currentFirstDayOfWeek == Weekday.MONDAY ? 0 : (
                currentFirstDayOfWeek == Weekday.SUNDAY ? 1 : 2
        );

        MaterialDialog.Builder firstDayDialog = DialogFactory.createStartOfWeekDialog(getContext(), index, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View v, int position, CharSequence text) {
                // Reverse of that mapping: row 0 is MONDAY, 1 is SUNDAY, 2 is SATURDAY, and any
                // other position becomes SUNDAY.
                Weekday newFirstDayOfWeek =
                        position == 0 ? Weekday.MONDAY : (
                                position == 1 ? Weekday.SUNDAY : (
                                        position == 2 ? Weekday.SATURDAY : Weekday.SUNDAY));
                applyFirstDayOfWeek(newFirstDayOfWeek);

                new Handler(Looper.getMainLooper()).post(dialog::dismiss);

                // Returning true tells the dialog to accept the selection.
                return true;
            }
        });

        firstDayDialog.show();
    }

    /**
     * Stores the choice, updates the row text, clears the entry cache and calls onDataRestored on
     * the main presenter component. Only when the fragment is attached to an activity does it log
     * the day name and recreate that activity. When getActivity returns null, the preference, the
     * text and the caches are still updated.
     */
    private void applyFirstDayOfWeek(Weekday newFirstDayOfWeek) {
        saveFirstDayOfWeek(newFirstDayOfWeek);
        setFirstDayOfWeekText(newFirstDayOfWeek.getNameResId());

        Modules.getInstance().getEntryModule().clearCache();
        Modules.getModule(MainPresenterComponent.class).onDataRestored();

        Activity activity = getActivity();
        if (activity != null) {
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("day", newFirstDayOfWeek.name());
            AppLogger.logEvent("first_day_of_the_week_changed", extrasBuilder.getBundle());

            activity.recreate();
        }
    }

    /**
     * Converts DateUtils2's first day through fromCalendarDay and reduces it to three choices:
     * MONDAY and SATURDAY pass through, and every other day becomes SUNDAY, so a Friday would
     * appear as SUNDAY.
     */
    private Weekday getFirstDayOfWeek() {
        Weekday firstDayOfTheWeek = Weekday.fromCalendarDay(DateUtils2.firstDayOfWeek());
        return firstDayOfTheWeek == Weekday.MONDAY ? Weekday.MONDAY :
                (firstDayOfTheWeek == Weekday.SATURDAY ? Weekday.SATURDAY : Weekday.SUNDAY);
    }

    private void saveFirstDayOfWeek(Weekday newFirstDayOfWeek) {
        // Stored as the int from getCalendarDay, the form fromCalendarDay turns back into a
        // Weekday in getFirstDayOfWeek.
        AppPreferences.putValue(AppPreferences.firstDayOfTheWeek, newFirstDayOfWeek.getCalendarDay());
    }

    private void setFirstDayOfWeekText(int newFirstDayOfWeekNameResId) {
        TextView currentFirstDayOfTheWeekText = (TextView) rootView.findViewById(R.id.first_day_of_the_week_day_text);
        currentFirstDayOfTheWeekText.setText(newFirstDayOfWeekNameResId);
    }

    /**
     * Creates a new controller each time the switch turns on and keeps it in pinDialog for onStop.
     * A confirmed PIN goes to setPin. A mismatch unchecks the switch, which fires the switch
     * listener with false and so calls clearPin.
     */
    private void showPinSetup() {
        pinDialog = new PinLockController();
        pinDialog.start(getActivity());
        pinDialog.setCallback(new PinLockController.PinCallback() {
            @Override
            public void onPinConfirmed(String pin) {
                pinManager.setPin(pin);
            }

            @Override
            public void onPinMismatch() {
                pinSwitch.setChecked(false);
            }
        });
    }

    private void updateReminderTimes() {
        // Reads every reminder date and writes the shortened text from formatReminderDates into
        // the time row.
        Date[] dates = ReminderManager.getReminderDates();
        reminderTimeText.setText(formatReminderDates(dates));
    }

    /**
     * Called while the listener is detached during restore, and from the listener itself. It sets
     * the switch first, then decides the time row from the flag and the enabled count.
     */
    private void updateReminderSwitch(boolean isReminderOn) {
        reminderSwitch.setChecked(isReminderOn);
        if (isReminderOn && ReminderManager.countEnabledReminders() > 0) {
            remindersTimeItem.setVisibility(View.VISIBLE);
            updateReminderTimes();
        } else {
            remindersTimeItem.setVisibility(View.GONE);
        }
    }

    /**
     * An empty array gives an empty string. One or two dates are joined with ", ". Three or more
     * show only the first two, followed by "..."; for dates t1, t2, t3 the result is "t1, t2...",
     * each time formatted by DateUtils2.formatTime.
     */
    private String formatReminderDates(Date[] dates) {
        String reminderTimesText = "";

        if (dates.length > 0) {
            StringBuilder builder = new StringBuilder();
            if (dates.length <= 2) {
                for (int i = 0; i < dates.length; i++) {
                    builder.append(DateUtils2.formatTime(getContext(), dates[i]));
                    if (i != dates.length - 1) {
                        builder.append(", ");
                    }
                }
            } else {
                builder.append(DateUtils2.formatTime(getContext(), dates[0]));
                builder.append(", ");
                builder.append(DateUtils2.formatTime(getContext(), dates[1]));
                builder.append("...");
            }

            reminderTimesText = builder.toString();
        }
        return reminderTimesText;
    }

    /**
     * A null mode changes nothing. Otherwise it stores the mode id and clears the theme, drawable
     * and mood group caches before switching the night mode, then refreshes the row text and logs
     * the mode name.
     */
    private void applyColorMode(ColorMode mode) {
        if (mode != null) {
            AppPreferences.putValue(AppPreferences.colorMode, mode.getId());

            CustomTheme.clearCache();
            DrawableCache.clearAll();
            MoodGroup.clearCache();

            // setDefaultNightMode applies the mode app-wide, and AppCompat may recreate running
            // activities in response.
            AppCompatDelegate.setDefaultNightMode(mode.getNightModeValue());
            updateColorModeText();

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("mode", mode.name());
            AppLogger.logEvent("color_mode_changed", extrasBuilder.getBundle());
        }
    }

    private void updateColorModeText() {
        TextView currentColorModeText = (TextView) rootView.findViewById(R.id.current_color_mode);
        currentColorModeText.setText(ColorMode.getCurrent().getTitleRes());
    }

    /**
     * Forwards the flag with this fragment to EntryAnalytics.trackFlow; the two callbacks below
     * forward to trackStart and trackEnd.
     */
    @Override
    public void onPremiumChanged(boolean showFab) {
        EntryAnalytics.trackFlow(this, showFab);
    }

    @Override
    public void onPremiumLost() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    /**
     * Refreshes the free version rows at once and asks both status sources again, so the banner,
     * subscriptionStatus and hasPremiumAccess follow the new state when their callbacks run.
     */
    @Override
    public void onPremiumStateChanged() {
        updateFreeVersionItems();
        observeSubscriptionStatus();
        observeSubscriptionStatus();
        observePremiumStatus();
    }

    /**
     * Returns the next icon tint, cycling through the reordered palette. onResume clears the array
     * and resets paletteIndex to 0, so every rebuild reads the current palette and hands out its colors in
     * the same order. With five colors, the sixth call gets pos 5, and 5 % 5 = 0 gives the first
     * color again. The index only advances when the palette is not ORIGINAL, because each call
     * site's ternary skips this method in that case.
     */
    private int nextPaletteColor() {
        // Built on the first call after onResume has reset it, so the palette is read once per
        // pass.
        if (paletteColors == null) {
            paletteColors = reorderPalette(ColorPalette.getCurrent().getColors());
        }

        int pos = paletteIndex++;
        return paletteColors[pos % paletteColors.length];
    }

    /**
     * Builds a five-entry array from positions 0, 4, 1, 3, 2, so a palette a, b, c, d, e becomes
     * a, e, b, d, c. The input needs at least five entries, and entries beyond the fifth are not
     * used. Because the result always has five entries, the modulus in nextPaletteColor is always
     * 5.
     */
    private int[] reorderPalette(int[] oldPalette) {
        int[] colorOrder = new int[]{
                oldPalette[0],
                oldPalette[4],
                oldPalette[1],
                oldPalette[3],
                oldPalette[2],
        };
        return colorOrder;
    }
}
