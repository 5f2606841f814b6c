package unnamed;

import android.view.View;

/** A tab of a two-tab selector (presenter, 0 left / 1 right): marks the tapped tab selected. */
public class TabClickListener implements View.OnClickListener {
    public final ScreenPresenter presenter;
    public final int tab;

    public TabClickListener(ScreenPresenter presenter, int tab) {
        this.presenter = presenter;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        if (presenter.binding instanceof TabsBinding) {
            TabsBinding tabs = (TabsBinding) presenter.binding;
            tabs.clickableLeft.setSelected(tab == 0);
            tabs.clickableRight.setSelected(tab == 1);
        }
    }
}
