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
        // On the store, the tab decides whether groups or scales are listed.
        if (view.getContext() instanceof net.syravo.activities.GroupAndScaleStoreActivity) {
            net.syravo.activities.GroupAndScaleStoreActivity store = (net.syravo.activities.GroupAndScaleStoreActivity) view.getContext();
            store.selectionData = store.selectionData.withGroupTabSelected(tab == 0);
            store.updateUi();
        }
    }
}
