/*
 * Finds a card's content area and no-data area by id and switches which one is shown; subclasses
 * may override the two protected id getters to point at other layouts.
 */
package net.syravo.views.stats.common;

import android.view.View;

import net.syravo.R;

public class CardLayoutHolder {

    // Views
    private View rootView;
    private View noDataView;
    private View cardContentView;

    public CardLayoutHolder(View view) {
        this.rootView = view;
        this.noDataView = view.findViewById(getNoDataId());
        this.cardContentView = rootView.findViewById(getCardContentId());
    }

    public View getView() {
        return rootView;
    }

    /**
     * True shows the no-data view and takes the content out of layout with GONE; false does the
     * reverse, so exactly one of the two is ever displayed.
     */
    public void setNoDataVisible(boolean visible) {
        cardContentView.setVisibility(visible ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected int getCardContentId() {
        return R.id.card_content;
    }

    protected int getNoDataId() {
        return R.id.no_data_layout;
    }

}
