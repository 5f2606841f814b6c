package unnamed;

import java.util.List;

import net.syravo.data.moods.MoodGroup;
import net.syravo.emoji.Mood;
import net.syravo.modules.DataModule;

/** The moods module: finds moods through the data module. */
public class MoodsModuleImpl implements MoodsModule {

    /** Hands the first mood (in the user's order) of the group to the callback, or null if none. */
    public void getMoodForGroup(MoodGroup group, ResultCallback callback) {
        ((DataModule) ServiceLocator.get(PhotoDataModule.class)).getOrderedMoods(result -> {
            Mood found = null;
            for (Object item : (List<?>) result) {
                Mood mood = (Mood) item;
                if (found == null && mood.getMoodGroup() != null && mood.getMoodGroup().name().equals(group.name())) {
                    found = mood;
                }
            }
            callback.onResult(found);
        });
    }
}
