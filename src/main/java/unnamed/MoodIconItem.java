package unnamed;

import net.syravo.emoji.MoodIcon;

/** One row of the mood icons debug list. */
public class MoodIconItem {
    public MoodIcon moodIcon;
}
