package unnamed;

import android.view.View;

public class HeaderClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public HeaderClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg0 instanceof ViewController && ((ViewController) arg0).listener instanceof ActionHandler) {
            // The share entry header: its ActionHandler gets the button's action.
            ((ActionHandler) ((ViewController) arg0).listener).onAction((Integer) arg1);
            return;
        }
        if (arg1 instanceof net.syravo.views.custom.MenuItemView) {
            // 21: a tap on a menu item goes to its premium listener while the premium tag shows,
            // else to its click listener.
            net.syravo.views.custom.MenuItemView item = (net.syravo.views.custom.MenuItemView) arg1;
            boolean premiumShown = ((View) item.binding.premiumTag).getVisibility() == View.VISIBLE;
            if (premiumShown && item.onPremiumClickListener != null) {
                item.onPremiumClickListener.onPremiumClick();
            } else if (item.onClickListener != null) {
                item.onClickListener.onClick(item);
            }
        }
    }
}
