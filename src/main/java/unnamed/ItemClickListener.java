package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public ItemClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ItemClickListener(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(3).equals(arg0) && arg1 instanceof net.syravo.activities.RemindersIssuesActivity) {
            // Reminder issues screen: the FAQ row opens the FAQ.
            net.syravo.util.LinkOpener.open((android.content.Context) arg1, net.syravo.model.ExternalLink.FAQ);
        } else if (arg0 instanceof net.syravo.activities.ConnectWithUsActivity && arg1 instanceof Integer) {
            // Connect with us: rows 0, 1 and 2 open Facebook, Instagram and Twitter.
            net.syravo.model.ExternalLink[] links = {net.syravo.model.ExternalLink.FACEBOOK,
                    net.syravo.model.ExternalLink.INSTAGRAM, net.syravo.model.ExternalLink.TWITTER};
            net.syravo.util.LinkOpener.open((android.content.Context) arg0, links[(Integer) arg1]);
        } else if (arg0 instanceof net.syravo.activities.MilestoneSettingsActivity && arg1 instanceof Integer) {
            // Milestone settings: 0 name, 1 date, 2 year, 3 note, 4 photo, 5 delete.
            ((net.syravo.activities.MilestoneSettingsActivity) arg0).onItemClicked((Integer) arg1);
        } else if (arg1 instanceof net.syravo.views.onthisday.OnThisDayCollageView) {
            // On this day collage: 24 a note tile, 25 a photo tile opens the memory.
            ((net.syravo.views.onthisday.OnThisDayCollageView) arg1).onMemoryClicked((Memory) arg2);
        }
    }
}
