package unnamed;

import net.syravo.data.moods.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.model.packs.MoodPack;

/** What the mood icon list shows: the pack's icons, the selected one, the group and premium state. */
public class MoodIconListItem {

    public final MoodPack iconPack;
    public final MoodIcon selectedIcon;
    public final MoodGroup moodGroup;
    public final boolean isPremium;

    public MoodIconListItem(MoodPack iconPack, MoodIcon selectedIcon, MoodGroup moodGroup, boolean isPremium) {
        this.iconPack = iconPack;
        this.selectedIcon = selectedIcon;
        this.moodGroup = moodGroup;
        this.isPremium = isPremium;
    }
}
