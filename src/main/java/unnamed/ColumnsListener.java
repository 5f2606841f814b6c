package unnamed;

import net.syravo.views.common.CardsColumnsLayout;

/**
 * Told when a CardsColumnsLayout changes its column count or column width.
 */
public interface ColumnsListener {

    void onColumnsChanged(CardsColumnsLayout layout);
}
