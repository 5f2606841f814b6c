/*
 * Ties one OptionBinding row to a ReminderDaysOption. The binding field must be assigned before
 * setOption, because setOption reads it straight away.
 */
package unnamed;

import android.view.View;

import net.syravo.R;

/**
 * Shows one reminder-day option in its row and hands a tap on the row to the listener.
 */
public final class OptionSelector implements View.OnClickListener {
    public final PageListener listener;
    public OptionBinding binding;
    public ReminderDaysOption option;

    public OptionSelector(PageListener listener) {
        this.listener = listener;
    }

    public void setOption(ReminderDaysOption option) {
        this.option = option;
        // option.days picks the plural form and also fills in its number; the result is placed
        // into x_before_trial_ends_premium.
        String days = binding.layout.getResources().getQuantityString(R.plurals.x_days, option.days, option.days);
        binding.text.setText(binding.layout.getContext().getString(R.string.x_before_trial_ends_premium, days));
        binding.radio.setChecked(option.selected);
        binding.layout.setSelected(option.selected);
    }

    @Override
    public void onClick(View view) {
        // A tap before the first setOption is ignored. After it, PageListener stores the days and
        // refreshes the selectors.
        if (option != null) {
            listener.onOptionSelected(option.days);
        }
    }
}
