package unnamed;

import android.view.View;

/** The search bar's icons: 0 the cross clears the text, 1 the back arrow closes the search. */
public class SearchBarClickListener implements View.OnClickListener {
    public final SearchController controller;
    public final int kind;

    public SearchBarClickListener(SearchController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            controller.clearText();
        } else {
            controller.close();
        }
    }
}
