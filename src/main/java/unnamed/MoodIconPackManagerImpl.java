package unnamed;

import net.syravo.model.packs.MoodPack;
import net.syravo.presenter.Modules;

/** The mood icon pack in use, as the entry presenter keeps it in the preferences. */
public class MoodIconPackManagerImpl implements MoodIconPackManager {

    public MoodPack getSelectedPack() {
        return Modules.getInstance().getLoginModule().getMoodIconPack();
    }

    public MoodPack getCurrentPack() {
        return getSelectedPack();
    }
}
