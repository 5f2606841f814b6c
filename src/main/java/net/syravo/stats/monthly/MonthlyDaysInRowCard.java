/*
 * Shows the monthly days-in-row card. It displays the current chain length, the longest streak and
 * up to five day circles, one for each recent-day flag, marked as recorded, as the first missed
 * day, or as crossed out. The header has a menu button that opens a single-choice dialog, and the
 * choice updates the streak-popup preference in StreakLostContract. The dialog is kept in a field
 * so that dismissMenu can close it from outside.
 */
package net.syravo.stats.monthly;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.binding.CardContentDaysInRowBinding;
import net.syravo.binding.CircleDayBinding;
import net.syravo.model.DayRecord;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.DaysInRowLoader;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StreakLostContract;
import net.syravo.theme.ColorPalette;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ResourceUtils;
import net.syravo.views.custom.ContextMenuButton;
import net.syravo.views.custom.StatsCardView;

public class MonthlyDaysInRowCard extends BaseStatsCard<DaysInRowLoader.Request, DaysInRowLoader.Result> {

    /**
     * Set by showMenu and cleared by dismissMenu.
     */
    private MaterialDialog menuDialog;
    private StreakLostContract preferences;

    public MonthlyDaysInRowCard(StatsCardView statsCard) {
        super(statsCard);

        // A context-menu icon is added to the card header; tapping it opens the streak popup
        // dialog.
        ContextMenuButton menuButton = new ContextMenuButton(statsCard.getContext());
        menuButton.setOnClickListener(this::onMenuClick);
        statsCard.addIcon(menuButton);

        preferences = Modules.getModule(StreakLostContract.class);
    }

    private void onMenuClick(View view) {
        showMenu();
    }

    private void showMenu() {
        // The preselected row is 0 when the popup is enabled and 1 when it is disabled. Choosing
        // row 0 enables it and any other row disables it.
        MaterialDialog.Builder builder = DialogFactory.createDaysInRowPopUpDialog(getContext(), !preferences.isStreakPopupEnabled() ? 1 : 0, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(final MaterialDialog dialog, View view, int which, CharSequence text) {
                boolean isShowCurrentStreak = which == 0;
                preferences.setStreakPopupEnabled(isShowCurrentStreak);
                // The dismissal is posted to the main looper so it runs after this selection
                // callback has returned. Returning true accepts the choice.
                new Handler(Looper.getMainLooper()).post(dialog::dismiss);
                return true;
            }
        });
        menuDialog = builder.show();
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_DAYS_IN_ROW;
    }

    @Override
    protected View createContent(ViewGroup cardContent, DaysInRowLoader.Result data) {
        CardContentDaysInRowBinding b = CardContentDaysInRowBinding.inflate(getInflater(), cardContent, false);

        DayRecord s = data.getDayRecord();

        // The large number is the current day count; the longest streak goes into the formatted
        // subtitle.
        b.textCurrentChain.setText(String.valueOf(s.getDayCount()));
        b.textBestChain.setText(getContext().getString(R.string.days_in_row_longest_chain, s.getStreak()));

        Boolean[] flags = s.getFlags();
        // One day name is built for each flag, counting back from today, so dayNames[i] lines up
        // with flags[i].
        String[] dayNames = DateUtils2.previousDayNames(Calendar.getInstance(), flags.length);

        List<CircleDayBinding> dayBindings = new ArrayList<>();
        dayBindings.add(b.circle1);
        dayBindings.add(b.circle2);
        dayBindings.add(b.circle3);
        dayBindings.add(b.circle4);
        dayBindings.add(b.circle5);

        Context context = cardContent.getContext();
        // Five fixed circles: flags beyond the fifth are ignored, and circles past flags.length
        // are left in their inflated state. For example, with 3 flags only circles 1 to 3 are
        // styled.
        for (int i = 0; i < dayBindings.size(); i++) {
            CircleDayBinding binding = dayBindings.get(i);
            if (i < flags.length) {
                boolean currentDay = flags[i];
                Drawable d = null;
                // mutate() keeps these color and stroke changes from reaching other circles that
                // share the same background resource. The cast requires that background to be a
                // GradientDrawable.
                GradientDrawable backgroundDrawable = (GradientDrawable) binding.circle.getBackground().mutate();
                if (currentDay) {
                    // A day with an entry gets an accent fill, no stroke and a tick.
                    backgroundDrawable.setColor(ResourceUtils.getColor(context, ColorPalette.getCurrent().getAccentColor()));
                    backgroundDrawable.setStroke(0, ResourceUtils.getColor(context, R.color.stroke));
                    d = ResourceUtils.getTintedDrawable(context, R.drawable.ic_16_tick, R.color.foreground_element);
                } else if (i == 0) {
                    // The first day without an entry is outlined, not crossed out
                    backgroundDrawable.setColor(ResourceUtils.getColor(context, R.color.foreground_element));
                    // The first missed day gets an accent-colored stroke and no icon, because d
                    // stays null.
                    backgroundDrawable.setStroke(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width), ResourceUtils.getColor(context, ColorPalette.getCurrent().getAccentColor()));
                } else {
                    // Every later missed day gets a plain stroke and a cross icon.
                    backgroundDrawable.setColor(ResourceUtils.getColor(context, R.color.foreground_element));
                    backgroundDrawable.setStroke(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width), ResourceUtils.getColor(context, R.color.stroke));
                    d = ResourceUtils.getTintedDrawable(context, R.drawable.ic_16_cross, R.color.icon);
                }
                binding.circle.setBackground(backgroundDrawable);
                // A null d clears any earlier image from the circle.
                binding.circle.setImageDrawable(d);

                binding.circleDayName.setText(dayNames[i]);
            }
        }

        return b.getRoot();
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

    /**
     * Clears the reference after dismissing, so calling again does nothing until showMenu runs.
     */
    public void dismissMenu() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }
}
