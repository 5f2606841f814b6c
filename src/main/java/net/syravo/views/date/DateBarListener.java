package net.syravo.views.date;

/** The month bar of the old main screen: month moves and its settings and remove-ads buttons. */
public interface DateBarListener {

    void onMonthChanged(int year, int month);

    void onSettingsClicked();

    void onRemoveAdsClicked();
}
