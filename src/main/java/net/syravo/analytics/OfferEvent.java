/*
 * Maps each promotional offer campaign to the ten analytics event names it reports: the offer
 * starting, finishing and expiring, the start and last-chance notifications being shown and
 * clicked, visits to the offer screen and the last-chance screen, and the bottom banner. Each
 * constant passes its ten strings to the constructor in a fixed positional order. The constructor
 * stores them in matching fields, and one getter per field returns the stored string unchanged.
 * Callers pick a constant and then call the getter for the event they are recording; nothing looks
 * up a name from an event kind. The enum has no other state and needs no particular call order.
 */
package net.syravo.analytics;

/**
 * Seventeen constants, each built from ten string literals. Every argument is a String, so the
 * compiler cannot catch two arguments given in the wrong order. The slots run started, finished,
 * startShown, lastChanceShown, screenVisited, lastChanceVisited, startClicked, lastChanceClick,
 * banner, expired, and the trailing comments on each constant mark which literal fills which slot.
 */
public enum OfferEvent {

    /**
     * Initial offer
     */
    INITIAL_OFFER(
            "offer_io_experiment_v2_started", // started
            "offer_io_experiment_v2_finished", // finished
            "offer_io_start_notification_shown", // start_shown
            "offer_io_last_chance_notification_shown", // last_chance_shown
            "offer_io_screen_visited", // screen_visited
            "offer_io_last_chance_visited", // last_chance_visited
            "offer_io_start_notification_clicked", // start_clicked,
            "offer_io_last_chance_notification_click", // last_chance_click
            "banner_bottom_offer_initial", // banner
            "offer_io_expired" //expired
    ),

    /**
     * 3-weeks
     */
    THREE_WEEKS_OFFER(
            "offer_3w_started", // started
            "offer_3w_finished", // finished
            "offer_3w_start_notification_shown", // start_shown
            "offer_3w_last_chance_notification_shown", // last_chance_shown
            "offer_3w_screen_visited", // screen_visited
            "offer_3w_last_chance_visited", // last_chance_visited
            "offer_3w_start_notification_clicked", // start_clicked,
            "offer_3w_last_chance_notification_click", // last_chance_click
            "banner_bottom_offer_3w", // banner
            "offer_3w_expired" //expired
    ),

    /**
     * 10-days
     */
    TEN_DAYS_OFFER(
            "offer_10d_started", // started
            "offer_10d_finished", // finished
            "offer_10d_start_notification_shown", // start_shown
            "offer_10d_last_chance_notification_shown", // last_chance_shown
            "offer_10d_screen_visited", // screen_visited
            "offer_10d_last_chance_visited", // last_chance_visited
            "offer_10d_start_notification_clicked", // start_clicked,
            "offer_10d_last_chance_notification_click", // last_chance_click
            "banner_bottom_offer_10d", // banner
            "offer_10d_expired" //expired
    ),

    /**
     * 33-days
     */
    THIRTY_THREE_DAYS_OFFER(
            "offer_33d_started", // started
            "offer_33d_finished", // finished
            "offer_33d_start_notification_shown", // start_shown
            "offer_33d_last_chance_notification_shown", // last_chance_shown
            "offer_33d_screen_visited", // screen_visited
            "offer_33d_last_chance_visited", // last_chance_visited
            "offer_33d_start_notification_clicked", // start_clicked,
            "offer_33d_last_chance_notification_click", // last_chance_click
            "banner_bottom_offer_33d", // banner
            "offer_33d_expired" //expired
    ),

    /**
     * winter
     */
    WINTER_OFFER(
            "offer_winter_started", // started
            "offer_winter_finished", // finished
            "offer_winter_start_notification_shown", // start_shown
            "offer_winter_last_chance_notif_shown", // last_chance_shown
            "offer_winter_screen_visited", // screen_visited
            "offer_winter_last_chance_visited", // last_chance_visited
            "offer_winter_start_notif_clicked", // start_clicked,
            "offer_winter_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_winter", // banner
            "offer_winter_expired" //expired
    ),

    /**
     * new-year
     */
    NEW_YEAR_OFFER(
            "offer_new_year_started", // started
            "offer_new_year_finished", // finished
            "offer_new_year_start_notification_shown", // start_shown
            "offer_new_year_last_chance_notif_shown", // last_chance_shown
            "offer_new_year_screen_visited", // screen_visited
            "offer_new_year_last_chance_visited", // last_chance_visited
            "offer_new_year_start_notif_clicked", // start_clicked,
            "offer_new_year_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_new_year", // banner
            "offer_new_year_expired" //expired
    ),

    /**
     * valentines
     */
    VALENTINES_OFFER(
            "offer_valentine_started", // started
            "offer_valentine_finished", // finished
            "offer_valentine_start_notification_shown", // start_shown
            "offer_valentine_last_chance_notif_shown", // last_chance_shown
            "offer_valentine_screen_visited", // screen_visited
            "offer_valentine_last_chance_visited", // last_chance_visited
            "offer_valentine_start_notif_clicked", // start_clicked,
            "offer_valentine_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_valentines", // banner
            "offer_valentine_expired" //expired
    ),

    /**
     * saint patrick
     */
    SAINT_PATRICK_OFFER(
            "offer_patrick_started", // started
            "offer_patrick_finished", // finished
            "offer_patrick_start_notification_shown", // start_shown
            "offer_patrick_last_chance_notif_shown", // last_chance_shown
            "offer_patrick_screen_visited", // screen_visited
            "offer_patrick_last_chance_visited", // last_chance_visited
            "offer_patrick_start_notif_clicked", // start_clicked,
            "offer_patrick_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_saint_patrick", // banner
            "offer_patrick_expired" //expired
    ),

    /**
     * spring
     */
    SPRING_OFFER(
            "offer_spring_started", // started
            "offer_spring_finished", // finished
            "offer_spring_start_notification_shown", // start_shown
            "offer_spring_last_chance_notif_shown", // last_chance_shown
            "offer_spring_screen_visited", // screen_visited
            "offer_spring_last_chance_visited", // last_chance_visited
            "offer_spring_start_notif_clicked", // start_clicked,
            "offer_spring_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_spring", // banner
            "offer_spring_expired" //expired
    ),

    /**
     * father's day
     */
    FATHERS_DAY_OFFER(
            "offer_father_day_started", // started
            "offer_father_day_finished", // finished
            "offer_father_day_start_notif_shown", // start_shown
            "offer_father_day_last_chance_notif_shown", // last_chance_shown
            "offer_father_day_screen_visited", // screen_visited
            "offer_father_day_last_chance_visited", // last_chance_visited
            "offer_father_day_start_notif_clicked", // start_clicked,
            "offer_father_day_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_fathers_day", // banner
            "offer_father_day_expired" //expired
    ),

    /**
     * summer
     */
    SUMMER_OFFER(
            "offer_summer_started", // started
            "offer_summer_finished", // finished
            "offer_summer_start_notification_shown", // start_shown
            "offer_summer_last_chance_notif_shown", // last_chance_shown
            "offer_summer_screen_visited", // screen_visited
            "offer_summer_last_chance_visited", // last_chance_visited
            "offer_summer_start_notif_clicked", // start_clicked,
            "offer_summer_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_summer", // banner
            "offer_summer_expired" //expired
    ),

    /**
     * mid-summer
     */
    MIDSUMMER_OFFER(
            "offer_midsummer_started", // started
            "offer_midsummer_finished", // finished
            "offer_midsummer_start_notification_shown", // start_shown
            "offer_midsummer_last_chance_notif_shown", // last_chance_shown
            "offer_midsummer_screen_visited", // screen_visited
            "offer_midsummer_last_chance_visited", // last_chance_visited
            "offer_midsummer_start_notif_clicked", // start_clicked,
            "offer_midsummer_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_midsummer", // banner
            "offer_midsummer_expired" //expired
    ),

    /**
     * back-to-school
     */
    BACK_TO_SCHOOL_OFFER(
            "offer_school_started", // started
            "offer_school_finished", // finished
            "offer_school_start_notification_shown", // start_shown
            "offer_school_last_chance_notif_shown", // last_chance_shown
            "offer_school_screen_visited", // screen_visited
            "offer_school_last_chance_visited", // last_chance_visited
            "offer_school_start_notif_clicked", // start_clicked,
            "offer_school_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_back_to_school", // banner
            "offer_school_expired" //expired
    ),

    /**
     * autumn
     */
    AUTUMN_OFFER(
            "offer_autumn_started", // started
            "offer_autumn_finished", // finished
            "offer_autumn_start_notification_shown", // start_shown
            "offer_autumn_last_chance_notif_shown", // last_chance_shown
            "offer_autumn_screen_visited", // screen_visited
            "offer_autumn_last_chance_visited", // last_chance_visited
            "offer_autumn_start_notif_clicked", // start_clicked,
            "offer_autumn_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_autumn", // banner
            "offer_autumn_expired" //expired
    ),

    /**
     * halloween
     */
    HALLOWEEN_OFFER(
            "offer_halloween_started", // started
            "offer_halloween_finished", // finished
            "offer_halloween_start_notification_shown", // start_shown
            "offer_halloween_last_chance_notif_shown", // last_chance_shown
            "offer_halloween_screen_visited", // screen_visited
            "offer_halloween_last_chance_visited", // last_chance_visited
            "offer_halloween_start_notif_clicked", // start_clicked,
            "offer_halloween_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_halloween", // banner
            "offer_halloween_expired" //expired
    ),

    /**
     * black friday
     */
    BLACK_FRIDAY_OFFER(
            "offer_bl_friday_started", // started
            "offer_bl_friday_finished", // finished
            "offer_bl_friday_start_notification_shown", // start_shown
            "offer_bl_friday_last_chance_notif_shown", // last_chance_shown
            "offer_bl_friday_screen_visited", // screen_visited
            "offer_bl_friday_last_chance_visited", // last_chance_visited
            "offer_bl_friday_start_notif_clicked", // start_clicked,
            "offer_bl_friday_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_black_friday", // banner
            "offer_bl_friday_expired" //expired
    ),

    /**
     * mother's day
     */
    MOTHERS_DAY_OFFER(
            "offer_mother_day_started", // started
            "offer_mother_day_finished", // finished
            "offer_mother_day_start_notif_shown", // start_shown
            "offer_mother_day_last_chance_notif_shown", // last_chance_shown
            "offer_mother_day_screen_visited", // screen_visited
            "offer_mother_day_last_chance_visited", // last_chance_visited
            "offer_mother_day_start_notif_clicked", // start_clicked,
            "offer_mother_day_last_chance_notif_click", // last_chance_click
            "banner_bottom_offer_mothers_day", // banner
            "offer_mother_day_expired" //expired
    ),

    /**
     * The lone semicolon closes the constant list so that fields and methods can follow. A new
     * offer goes above it, after a comma, and must supply all ten strings because the only
     * constructor takes exactly ten.
     */
    ;

    /**
     * Names for the offer starting and finishing. The strings do not follow one pattern that can
     * be derived across constants (BLACK_FRIDAY_OFFER uses bl_friday, and WINTER_OFFER mixes
     * notification and notif), so code must read them through the getters rather than build them
     * from the constant name.
     */
    private String started;
    private String finished;

    /**
     * Names for the start and last-chance notifications being shown. MOTHERS_DAY_OFFER and
     * FATHERS_DAY_OFFER spell the start one with notif; the rest spell it with notification.
     */
    private String startShown;
    private String lastChanceShown;

    /**
     * Names for visits to the offer screen and to the last-chance screen.
     */
    private String screenVisited;
    private String lastChanceVisited;

    /**
     * Names for clicks on the start and last-chance notifications. The field names are not
     * parallel (startClicked versus lastChanceClick), and neither are the strings: in every
     * constant the start one ends in clicked and the last-chance one ends in click.
     */
    private String startClicked;
    private String lastChanceClick;

    /**
     * Banner name. Unlike the other nine, which start with offer_, it starts with
     * banner_bottom_offer_, and its suffix can differ from the constant's other names:
     * VALENTINES_OFFER pairs banner_bottom_offer_valentines with offer_valentine_ everywhere else.
     */
    private String banner;

    /**
     * Name for the offer expiring, filled from the last constructor argument.
     */
    private String expired;

    /**
     * Copies each argument into the field of the same name. Only the enum's own constants call it,
     * once each when the enum class initializes. None of them passes null, so for the constants
     * shown every getter returns a non-empty literal.
     */
    OfferEvent(String started, String finished, String startShown, String lastChanceShown, String screenVisited,
               String lastChanceVisited, String startClicked, String lastChanceClick, String banner, String expired) {
        this.started = started;
        this.finished = finished;
        this.startShown = startShown;
        this.lastChanceShown = lastChanceShown;
        this.screenVisited = screenVisited;
        this.lastChanceVisited = lastChanceVisited;
        this.startClicked = startClicked;
        this.lastChanceClick = lastChanceClick;
        this.banner = banner;
        this.expired = expired;
    }

    /**
     * The getters below are in alphabetical order, not constructor order; each returns its field
     * as is. For example, AUTUMN_OFFER yields banner_bottom_offer_autumn.
     */
    public String getBanner() {
        return banner;
    }

    /**
     * For example, TEN_DAYS_OFFER yields offer_10d_expired.
     */
    public String getExpired() {
        return expired;
    }

    /**
     * For example, THREE_WEEKS_OFFER yields offer_3w_finished.
     */
    public String getFinished() {
        return finished;
    }

    /**
     * SPRING_OFFER yields offer_spring_last_chance_notif_click, while INITIAL_OFFER yields
     * offer_io_last_chance_notification_click, so the notif or notification spelling depends on
     * the constant.
     */
    public String getLastChanceClick() {
        return lastChanceClick;
    }

    /**
     * For example, NEW_YEAR_OFFER yields offer_new_year_last_chance_notif_shown.
     */
    public String getLastChanceShown() {
        return lastChanceShown;
    }

    /**
     * For example, HALLOWEEN_OFFER yields offer_halloween_last_chance_visited.
     */
    public String getLastChanceVisited() {
        return lastChanceVisited;
    }

    /**
     * For example, MIDSUMMER_OFFER yields offer_midsummer_screen_visited.
     */
    public String getScreenVisited() {
        return screenVisited;
    }

    /**
     * For example, SUMMER_OFFER yields offer_summer_start_notif_clicked.
     */
    public String getStartClicked() {
        return startClicked;
    }

    /**
     * For example, FATHERS_DAY_OFFER yields offer_father_day_start_notif_shown; it uses
     * father_day, not the fathers_day found in its banner.
     */
    public String getStartShown() {
        return startShown;
    }

    /**
     * For example, INITIAL_OFFER yields offer_io_experiment_v2_started; this is the only constant
     * whose started and finished names carry an extra segment.
     */
    public String getStarted() {
        return started;
    }
}
