package unnamed;

/** Results of the mood actions (edit, archive, restore, delete) that a mood screen shows. */
public interface UpdateMoodsActionListener {

    void onMoodUpdated();

    void onMoodRestored();

    /** Shows message; with showConfirmation the screen then goes back. */
    void showMessage(String message, boolean showConfirmation);

    void onMoodArchivedByLicense();
}
