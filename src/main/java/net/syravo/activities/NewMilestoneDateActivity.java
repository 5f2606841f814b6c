/*
 * Shows and edits the date of a milestone held in the presenter's shared data, plus an optional
 * year row. createBinding inflates the layout and checks each required view; on the first one that
 * is missing it logs that view's ID and returns null. onCreate builds two controllers and their
 * picker dialogs: one for the date field, limited to the years 1900 to 2030, and one for the year
 * field. onResume runs updateViews and registers with the presenter, and onPause unregisters.
 * updateViews turns the presenter's category, month-day and year into what each field shows, and
 * decides whether the primary button is enabled.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.time.LocalDate;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.util.Comparator;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

import unnamed.ActionClickListener;
import unnamed.ActionRunnable;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLauncher;
import unnamed.ResultContract;
import unnamed.BaseActivity;
import unnamed.BaseController;
import unnamed.ChallengeToastAdapter;
import unnamed.ClickHandler;
import unnamed.ColorButtonsManager;
import unnamed.ComparatorHolder;
import unnamed.DateActivityCallback;
import unnamed.DateClickListener;
import unnamed.DateCallback;
import unnamed.DateFieldBinding;
import unnamed.DateFieldController;
import unnamed.DateFormatter;
import unnamed.DependencyProvider;
import unnamed.DialogBuilderFactory;
import unnamed.DialogCallback;
import unnamed.IconBinding;
import unnamed.IntListener;
import unnamed.Logger;
import unnamed.MilestonePresenter;
import unnamed.MilestonePresenterImpl;
import unnamed.NewMilestoneDateBinding;
import unnamed.PhotoPickerController;
import unnamed.PickerDialog;
import unnamed.ScreenObserver;
import unnamed.SelectableDate;
import unnamed.TextViewUtils;
import unnamed.ValueCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewErrorLogger;
import unnamed.ViewFinder;
import unnamed.YearFieldBinding;
import unnamed.ItemClickListener2;

/**
 * Implements ActivityCallbacks so the presenter can register it; refreshContent re-runs
 * updateViews.
 */
public class NewMilestoneDateActivity extends BaseActivity implements ActivityCallbacks {

    public static final int DEFAULT_INT;

    public MilestonePresenter presenter;

    /**
     * Starts true and is cleared by the first updateViews, after it posts the delayed action. It
     * is saved and restored with instance state, so a recreated activity does not post that action
     * again.
     */
    public boolean isFirstShow = true;
    /**
     * Assigned in onCreate and read by updateViews, which relies on onCreate having run first.
     */
    public DateFieldController dateFieldController;
    public PhotoPickerController yearFieldController;
    public ColorButtonsManager scrollHelper;
    public ActivityLauncher pickerLauncher;

    static {
        DEFAULT_INT = 0;
    }

    public NewMilestoneDateActivity() {
        super(0);
    }

    /*
     * Lifecycle
     */

    @Override
    public final String getScreenName() {
        return "NewMilestoneDateActivity";

    }
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the returned root becomes the
        // RelativeLayout root of the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_new_milestone_date, null, false);
        // missingId always holds the ID of the top-level view being looked up. When a lookup
        // fails, control falls through to the single log at the end, which names that view; for
        // example, a null header leaves missingId at R.id.header.
        int missingId = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
        if (buttonPrimary != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
            if (header != null) {
                missingId = R.id.layout_date_field;
                View dateFieldView = ViewFinder.findChildViewById(root, R.id.layout_date_field);
                if (dateFieldView != null) {
                    // Views inside the included date field are checked one by one, and each
                    // failure logs and returns at once rather than falling through to the
                    // top-level log.
                    int missingChildId = R.id.background;
                    LinearLayout dateBackground = (LinearLayout) ViewFinder.findChildViewById(dateFieldView, R.id.background);
                    if (dateBackground == null) {
                        ViewErrorLogger.log("Missing required view with ID: ".concat(dateFieldView.getResources().getResourceName(missingChildId)));
                        return null;
                    }
                    ImageView dateIcon = (ImageView) ViewFinder.findChildViewById(dateFieldView, R.id.icon);
                    if (dateIcon == null) {
                        missingChildId = R.id.icon;
                        ViewErrorLogger.log("Missing required view with ID: ".concat(dateFieldView.getResources().getResourceName(missingChildId)));
                        return null;
                    }
                    int childId = R.id.text_date;
                    TextView textDate = (TextView) ViewFinder.findChildViewById(dateFieldView, R.id.text_date);
                    if (textDate == null) {
                        missingChildId = childId;
                        ViewErrorLogger.log("Missing required view with ID: ".concat(dateFieldView.getResources().getResourceName(missingChildId)));
                        return null;
                    }
                    childId = R.id.text_value;
                    TextView textValue = (TextView) ViewFinder.findChildViewById(dateFieldView, R.id.text_value);
                    if (textValue == null) {
                        missingChildId = childId;
                        ViewErrorLogger.log("Missing required view with ID: ".concat(dateFieldView.getResources().getResourceName(missingChildId)));
                        return null;
                    }
                    // The included date-field root is cast to MaterialCardView, so that layout's
                    // root must be a card.
                    DateFieldBinding dateField = new DateFieldBinding((MaterialCardView) dateFieldView, dateBackground, dateIcon, textDate, textValue);
                    missingId = R.id.layout_milestone_icon;
                    View milestoneIconView = ViewFinder.findChildViewById(root, R.id.layout_milestone_icon);
                    if (milestoneIconView != null) {
                        IconBinding milestoneIcon = IconBinding.bind(milestoneIconView);
                        missingId = R.id.layout_year_field;
                        View yearFieldView = ViewFinder.findChildViewById(root, R.id.layout_year_field);
                        if (yearFieldView != null) {
                            LinearLayout yearBackground = (LinearLayout) ViewFinder.findChildViewById(yearFieldView, R.id.background);
                            if (yearBackground == null) {
                                ViewErrorLogger.log("Missing required view with ID: ".concat(yearFieldView.getResources().getResourceName(missingChildId)));
                                return null;
                            }
                            ImageView yearIcon = (ImageView) ViewFinder.findChildViewById(yearFieldView, R.id.icon);
                            if (yearIcon == null) {
                                missingChildId = R.id.icon;
                                ViewErrorLogger.log("Missing required view with ID: ".concat(yearFieldView.getResources().getResourceName(missingChildId)));
                                return null;
                            }
                            missingChildId = R.id.icon_cross;
                            CircleButton2 iconCross = (CircleButton2) ViewFinder.findChildViewById(yearFieldView, R.id.icon_cross);
                            if (iconCross == null) {
                                ViewErrorLogger.log("Missing required view with ID: ".concat(yearFieldView.getResources().getResourceName(missingChildId)));
                                return null;
                            }
                            missingChildId = R.id.text;
                            TextView yearText = (TextView) ViewFinder.findChildViewById(yearFieldView, R.id.text);
                            if (yearText == null) {
                                ViewErrorLogger.log("Missing required view with ID: ".concat(yearFieldView.getResources().getResourceName(missingChildId)));
                                return null;
                            }
                            YearFieldBinding yearField = new YearFieldBinding((MaterialCardView) yearFieldView, yearBackground, yearIcon, iconCross, yearText);
                            missingId = R.id.text_year_picker;
                            TextView yearTextPicker = (TextView) ViewFinder.findChildViewById(root, R.id.text_year_picker);
                            if (yearTextPicker != null) {
                                // Reached only when every required view was found; any other path
                                // returns null.
                                return new NewMilestoneDateBinding((RelativeLayout) root, buttonPrimary, header, dateField, milestoneIcon, yearField, yearTextPicker);
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed top-level lookup, reporting the ID left in missingId.
        ViewErrorLogger.log("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this.binding is cast and dereferenced right after this call, so it must already be set
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // The object returned here is later cast to both MilestonePresenterImpl and
        // ScreenObserver, so it must implement both.
        presenter = (MilestonePresenter) DependencyProvider.get(MilestonePresenter.class);
        ((NewMilestoneDateBinding) this.binding).header.setBackClickListener(new DateActivityCallback(this));
        pickerLauncher = (ActivityLauncher) registerLauncher(new DateActivityCallback(this), new ResultContract(5));
        // Attached to the milestone icon; its colors are refreshed from the presenter on every
        // updateViews.
        this.scrollHelper = new ColorButtonsManager(2);
        this.scrollHelper.attach(((NewMilestoneDateBinding) this.binding).milestoneIcon);

        Object dateFieldDefault = DateFieldController.DEFAULT;
        Comparator comparator = ComparatorHolder.COMPARATOR;

        // Inclusive-looking bounds for date selection, handed to the date controller as minDate
        // and maxDate.
        LocalDate lowerLimit = LocalDate.of(1900, Month.JANUARY, 1);
        LocalDate upperLimit = LocalDate.of(2030, Month.DECEMBER, 31);

        final DateCallback dateCallback = new DateCallback(7, this);
        final DateFieldController dateBehaviour = new DateFieldController(2);
        dateBehaviour.activity = this;
        dateBehaviour.minDate = lowerLimit;
        dateBehaviour.maxDate = upperLimit;
        dateBehaviour.dateCallback = dateCallback;
        DialogBuilderFactory.show(this, new DialogCallback(dateBehaviour, 0));
        // Kept in a field so that updateViews can push each new SelectableDate into this
        // controller.
        this.dateFieldController = dateBehaviour;

        DateFieldBinding dateField = ((NewMilestoneDateBinding) this.binding).dateField;
        dateBehaviour.binding = dateField;
        // The date field starts hidden, with INVISIBLE keeping its layout space, and its text
        // cleared. updateViews makes it visible on resume once there is a date to show.
        dateField.icon.setVisibility(View.INVISIBLE);
        dateField.background.setVisibility(View.INVISIBLE);
        TextView textDate = dateField.textDate;
        textDate.setVisibility(View.INVISIBLE);
        textDate.setText(null);
        TextViewUtils.style(textDate);
        ValueCallback valueCallback = new ValueCallback(21, dateBehaviour);
        // Values the user picks in this dialog are delivered through valueCallback to the date
        // controller.
        dateBehaviour.pickerDialog = new PickerDialog(this, valueCallback);

        Object yearFieldDefault = PhotoPickerController.DEFAULT;
        // Read once in onCreate and passed to the year picker dialog, so it does not change while
        // the activity lives.
        final int year = Year.now().getValue();
        DateActivityCallback yearCallback = new DateActivityCallback(this);
        final PhotoPickerController yearBehaviour = new PhotoPickerController(2);
        yearBehaviour.listener = yearCallback;
        this.yearFieldController = yearBehaviour;
        YearFieldBinding yearField = ((NewMilestoneDateBinding) this.binding).yearField;
        yearBehaviour.binding = yearField;
        // The year field likewise starts hidden. Taps on its cross button go to the year
        // controller through ClickHandler.
        yearField.background.setVisibility(View.INVISIBLE);
        yearField.text.setVisibility(View.INVISIBLE);
        View iconCross = yearField.iconCross;
        iconCross.setVisibility(View.INVISIBLE);
        iconCross.setOnClickListener(new ClickHandler(1, yearBehaviour));
        IntListener yearListener = new IntListener(0, yearBehaviour);
        yearBehaviour.pickerDialog = new PickerDialog(this, year, yearListener);
        ((NewMilestoneDateBinding) this.binding).buttonPrimary.setOnClickListener(new ActionClickListener(6, this));
        // Ties the presenter's data to this activity through ComparatorHolder.observe.
        ComparatorHolder.observe(this, ((MilestonePresenterImpl) this.presenter).data);
    }

    @Override
    public final void onPause() {
        ((ScreenObserver) this.presenter).unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Brings the views up to date with the presenter's data before registering for further
        // callbacks.
        updateViews();
        ((ScreenObserver) this.presenter).register(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "PARAM_1"; restoreState reads the same key and falls back to true when the
        // key is absent.
        outState.putBoolean("PARAM_1", this.isFirstShow);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        this.isFirstShow = savedInstanceState.getBoolean("PARAM_1", true);
    }

    @Override
    public final void refreshContent() {
        updateViews();
    }

    /*
     * Update
     */

    public final void updateViews() {
        // The colors are taken from the presenter on each update, so they follow changes to the
        // milestone's data.
        this.scrollHelper.updateColors(((MilestonePresenterImpl) this.presenter).getColors(this, false));
        LocalDate dateToUpdate;
        // Becomes true only when the presenter's monthDay is set, and then drives the enabled
        // state of the primary button at the end of this method.
        boolean z = false;
        DateFieldController dateFieldController = this.dateFieldController;
        // Stays EMPTY when the category or the month-day is missing, which makes the date field
        // hide below.
        SelectableDate selectableDate = SelectableDate.EMPTY;
        MilestonePresenterImpl milestonePresenterImpl = (MilestonePresenterImpl) this.presenter;
        MilestoneCategory milestoneCategory = milestonePresenterImpl.data.category;
        if (milestoneCategory != null) {
            MonthDay milestoneMonthDay = milestonePresenterImpl.data.monthDay;
            if (milestoneMonthDay != null) {
                // A non-customizable category, or a missing year, keeps the month-day form and
                // carries the year along. A customizable category with a year becomes a full
                // LocalDate. For example, month-day 03-15 with year 1990 gives 1990-03-15.
                // MonthDay.atYear turns 02-29 into 02-28 for a non-leap year.
                if (!milestoneCategory.isCustomizable || milestonePresenterImpl.data.year == null) {
                    selectableDate = new SelectableDate(null, milestoneMonthDay, milestonePresenterImpl.data.year, 1);

                } else {
                    dateToUpdate = milestoneMonthDay.atYear(milestonePresenterImpl.data.year.getValue());
                    selectableDate = new SelectableDate(dateToUpdate, null, null, 1);

                }
            } else {
                Logger.warn("Month-day not defined. Should not happen!");
            }
        } else {
            Logger.warn("Category not defined. Should not happen!");
        }
        // date is null in the month-day case, and that choice picks the month-day branch below.
        dateToUpdate = (LocalDate) selectableDate.date;
        dateFieldController.update(selectableDate);
        // An identity check against the EMPTY sentinel; any SelectableDate built above counts as
        // present.
        if (SelectableDate.EMPTY != selectableDate) {
            dateFieldController.show();
            ((DateFieldBinding) dateFieldController.binding).icon.setVisibility(View.VISIBLE);
            ((DateFieldBinding) dateFieldController.binding).background.setVisibility(View.VISIBLE);
            MonthDay monthDayToUpdate = (MonthDay) selectableDate.monthDay;
            if (dateToUpdate != null) {
                // The last argument tells the listener which form it serves: 0 for a full date, 1
                // for a month-day. The card and the text both get the same listener, so a tap on
                // either one opens it.
                DateClickListener mailBoxDateBehaviorOnClickListener = new DateClickListener(dateFieldController, selectableDate, 0);
                ((DateFieldBinding) dateFieldController.binding).textDate.setVisibility(View.VISIBLE);
                ((DateFieldBinding) dateFieldController.binding).textDate.setText(DateFormatter.formatDate(dateToUpdate));
                ((DateFieldBinding) dateFieldController.binding).card.setOnClickListener(mailBoxDateBehaviorOnClickListener);
                ((DateFieldBinding) dateFieldController.binding).textDate.setOnClickListener(mailBoxDateBehaviorOnClickListener);
            } else if (monthDayToUpdate != null) {
                // Shown through formatMonthDay, so no year appears in the text even when data.year
                // is carried inside selectableDate.
                DateClickListener mailBoxDateBehaviorOnClickListener = new DateClickListener(dateFieldController, selectableDate, 1);
                ((DateFieldBinding) dateFieldController.binding).textDate.setVisibility(View.VISIBLE);
                ((DateFieldBinding) dateFieldController.binding).textDate.setText(DateFormatter.formatMonthDay(monthDayToUpdate));
                ((DateFieldBinding) dateFieldController.binding).card.setOnClickListener(mailBoxDateBehaviorOnClickListener);
                ((DateFieldBinding) dateFieldController.binding).textDate.setOnClickListener(mailBoxDateBehaviorOnClickListener);
            } else {
                Logger.warn("Neither date nor month-day defined. Should not happen!");
            }
        } else {
            dateFieldController.hide();
        }
        // On the first show only, ActionRunnable is posted to run 500 ms later. The flag is then
        // cleared, so later resumes and refreshes do not post it again.
        if ((this.isFirstShow)) {
            ((NewMilestoneDateBinding) this.binding).root.postDelayed(new ActionRunnable(17, this), 500L);
            this.isFirstShow = false;
        }
        // The year row appears only for a non-customizable category that has a month-day. For
        // customizable categories, the year is already folded into the full date above, so the row
        // is hidden.
        ChallengeToastAdapter emptyYearValue = ChallengeToastAdapter.EMPTY;
        ChallengeToastAdapter yearValue;
        MilestonePresenterImpl milestonePresenterImpl2 = (MilestonePresenterImpl) this.presenter;
        MilestoneCategory milestoneCategory2 = milestonePresenterImpl2.data.category;
        if (milestoneCategory2 != null) {
            if (!milestoneCategory2.isCustomizable) {
                MonthDay milestoneMonthDay = milestonePresenterImpl2.data.monthDay;
                if (milestoneMonthDay != null) {
                    Year selectedYear = milestonePresenterImpl2.data.year;
                    // Today's date is captured on each update and passed along with the year and
                    // month-day to the text formatting below.
                    LocalDate today = LocalDate.now();
                    yearValue = new ChallengeToastAdapter(2, false);
                    yearValue.year = selectedYear;
                    yearValue.monthDay = milestoneMonthDay;
                    yearValue.date = today;
                } else {
                    Logger.warn("Month-day not set. Should not happen!");
                    yearValue = emptyYearValue;
                }
            } else {
                yearValue = emptyYearValue;
            }
        } else {
            Logger.warn("Category not defined. Should not happen!");
            yearValue = emptyYearValue;
        }
        // Can be null even when the row is shown; in that case the row shows the select-year
        // prompt in gray and hides the cross.
        Year yearToUpdate = (Year) yearValue.year;
        // The picker label follows the same condition as the year row. GONE also removes its
        // layout space.
        if (emptyYearValue != yearValue) {
            ((NewMilestoneDateBinding) this.binding).yearTextPicker.setVisibility(View.VISIBLE);
        } else {
            ((NewMilestoneDateBinding) this.binding).yearTextPicker.setVisibility(View.GONE);
        }
        BaseController photoPickerController = this.yearFieldController;
        // Passing the EMPTY instance leads to hide below; any other value fills in the row.
        photoPickerController.update(yearValue);
        if (emptyYearValue != yearValue) {
            photoPickerController.show();
            // With a year, the row shows the formatted year in black and the cross, which clears
            // it through ClickHandler.
            if (yearToUpdate != null) {
                ((YearFieldBinding) photoPickerController.binding).text.setText(ComparatorHolder.formatYearMonthDay(photoPickerController.getContext(), yearToUpdate, (MonthDay) yearValue.monthDay, (LocalDate) yearValue.date));
                ((YearFieldBinding) photoPickerController.binding).text.setTextColor(photoPickerController.getContext().getColor(R.color.black));
                ((YearFieldBinding) photoPickerController.binding).iconCross.setVisibility(View.VISIBLE);
            } else {
                ((YearFieldBinding) photoPickerController.binding).text.setText(photoPickerController.getString(R.string.select_year));
                ((YearFieldBinding) photoPickerController.binding).text.setTextColor(photoPickerController.getContext().getColor(R.color.text_gray));
                ((YearFieldBinding) photoPickerController.binding).iconCross.setVisibility(View.GONE);
            }
            ((YearFieldBinding) photoPickerController.binding).card.setOnClickListener(new ItemClickListener2(25, photoPickerController, yearValue));
            ((YearFieldBinding) photoPickerController.binding).text.setVisibility(View.VISIBLE);
            ((YearFieldBinding) photoPickerController.binding).background.setVisibility(View.VISIBLE);
        } else {
            photoPickerController.hide();
        }
        RectangleButton rectangleButton = ((NewMilestoneDateBinding) this.binding).buttonPrimary;
        // Only the month-day decides the button; the year and the category do not matter here.
        if (((MilestonePresenterImpl) this.presenter).data.monthDay != null) {
            z = true;
        }
        rectangleButton.setEnabled(z);
    }


}
