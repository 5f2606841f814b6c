/*
 * Holds one collage tile's data as it was passed; type tells whether the tile shows a memory or a
 * past day's mood.
 */
package unnamed;

import java.time.LocalDate;

import net.syravo.emoji.Mood;
import net.syravo.views.onthisday.OnThisDayCollageView$Item$Type;

/** One tile of the on-this-day collage: a memory, or a past day's mood. */
public class OnThisDayItem {
    public final OnThisDayCollageView$Item$Type type;
    public final Memory memory;
    public final Mood mood;
    public final LocalDate date;
    /**
     * Both dates are stored as given; nothing here derives one from the other.
     */
    public final LocalDate originalDate;

    public OnThisDayItem(OnThisDayCollageView$Item$Type type, Memory memory, Mood mood, LocalDate date, LocalDate originalDate) {
        this.type = type;
        this.memory = memory;
        this.mood = mood;
        this.date = date;
        this.originalDate = originalDate;
    }
}
