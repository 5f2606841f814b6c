package unnamed;

import net.syravo.presenter.Modules;

/**
 * Premium as the app's billing layer knows it.
 */
public class PremiumProviderImpl implements PremiumProvider {

    @Override
    public boolean isPremium() {
        return Modules.getInstance().getLocationModule().isPremium();
    }
}
