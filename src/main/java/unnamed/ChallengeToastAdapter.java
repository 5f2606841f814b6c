package unnamed;

/** What the year field shows: the chosen year for a month-day, as of a date. */
public class ChallengeToastAdapter {
    public static final ChallengeToastAdapter EMPTY = new ChallengeToastAdapter(0, false);

    public final int mode;
    public final boolean optional;
    public Object year;
    public Object monthDay;
    public Object date;

    public ChallengeToastAdapter(int mode, boolean optional) {
        this.mode = mode;
        this.optional = optional;
    }
}
