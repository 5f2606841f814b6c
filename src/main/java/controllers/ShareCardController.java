package controllers;

import android.view.View;
import android.widget.TextView;

import entities.GoalDecision;

import net.syravo.R;

/**
 * The share card of a report: it shows the year's numbers, and a tap on it shares the report.
 */
public class ShareCardController {

    public final Listener listener;
    public View card;

    public ShareCardController(Listener listener) {
        this.listener = listener;
    }

    public void bind(View card) {
        if (this.card != null) {
            listener.onShareViewDestroyed(this.card);
        }
        this.card = card;
        card.setOnClickListener(v -> listener.onShareCardClicked());
        listener.onShareViewCreated(card);
    }

    public void setData(Data data) {
        TextView text = card.findViewById(R.id.card_value);
        if (text != null) {
            text.setText(card.getResources().getString(R.string.yearly_report_share_card, data.year, data.entryCount));
        }
    }

    public interface Listener {
        void onPremiumRequired();

        void onGoalDecision(GoalDecision goalDecision);

        void onShareCardClicked();

        void onShareViewCreated(View view);

        void onShareViewDestroyed(View view);
    }

    /** What the share card shows: the year and its number of entries. */
    public static class Data {
        public final int year;
        public final int entryCount;

        public Data(int year, int entryCount) {
            this.year = year;
            this.entryCount = entryCount;
        }
    }
}
