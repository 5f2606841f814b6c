package unnamed;

import android.app.Activity;

import java.time.LocalDate;

/** The date field of the new-milestone date screen and its date picker. */
public class DateFieldController extends BaseController {
    public static final Object DEFAULT = SelectableDate.EMPTY;

    public final int mode;
    public Activity activity;
    public LocalDate minDate;
    public LocalDate maxDate;
    public DateCallback dateCallback;
    public PickerDialog pickerDialog;

    public DateFieldController(int mode) {
        this.mode = mode;
    }
}
