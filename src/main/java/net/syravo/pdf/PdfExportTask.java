/*
 * Renders diary day groups into a multi-page PDF file on a background thread. It inflates Android
 * views, stacks them on an off-screen page layout and draws each finished page onto a PdfDocument
 * canvas. onPreExecute swaps the app's display metrics for fixed PDF metrics and clears drawable
 * caches. doInBackground lays out the optional summary counts and then each day's entries, and
 * onPostExecute restores the original metrics and reports the outcome to the callback. Pagination
 * state is shared through fields: the current page container, its remaining height, and the
 * delimiter type to repeat when content spills onto a new page, with every view passing through
 * addViewToPage.
 */
package net.syravo.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.analysis.EntryStats;
import net.syravo.drawables.DrawableCache;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagItem;
import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.FilterState;
import net.syravo.g.options.SortOrder;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.MoodSorter;
import net.syravo.util.ViewUtils;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The Boolean result is true only when the PDF was written to the file; the single ExportData
 * parameter carries the days, moods and target file.
 */
public class PdfExportTask extends AsyncTask<PdfExportTask.ExportData, Void, Boolean> {

    /**
     * Resource ids of the item slots inside one count row; the array length sets the number of
     * columns used by createCountView.
     */
    private final static int[] COUNT_ITEM_IDS = new int[]{
            R.id.item1,
            R.id.item2,
            R.id.item3
    };

    // UI
    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    private LayoutInflater mInflater;

    // Pdf page
    private PdfDocument mPdfDocument;
    /**
     * Off-screen vertical layout for the page being filled; it is replaced on every startNewPage
     * and drawn onto mCurrentPage by drawPageToDocument.
     */
    @SuppressLint("StaticFieldLeak")
    private ViewGroup mPageContainer;
    /**
     * Pixels still free on the current page below the last added view; it starts as page height
     * minus both margins and the header, and each added view subtracts its measured height.
     */
    private int mAvailableHeight;
    /**
     * PDF page that mPageContainer will be drawn onto; it stays null until the first startNewPage,
     * which lets drawPageToDocument skip that first call.
     */
    private PdfDocument.Page mCurrentPage;

    // Pdf metrics
    private DisplayMetrics mOriginalMetrics;

    // Delimiter type
    private int mDelimiterType = 0;
    /**
     * Values for mDelimiterType, which tells addViewToPage which delimiter, if any, to put at the
     * top of a page it has to start; addText resets it to none so text continuing on a new page
     * gets no delimiter.
     */
    private static final int DELIMITER_NONE = 0;
    private static final int DELIMITER_SHORT = 1;
    private static final int DELIMITER_LONG = 2;

    // Calendar info
    private int mPageNumber;
    /**
     * Assigned in doInBackground, so they are null until then; used for entry headers and the
     * first-page date range.
     */
    private DateFormat mDateFormat;
    private DateFormat mWeekDayFormat;
    private long mStartMillis, mEndMillis;

    // Filter settings
    private FilterState mSettings;

    // Callback
    private ExportCallback mCallback;

    // Icon color
    private int mIconColor;

    /**
     * Only stores the arguments; pages and date formats are created in doInBackground, after
     * onPreExecute has swapped the display metrics.
     */
    public PdfExportTask(Context context, long startMillis, long endMillis, FilterState settings, ExportCallback callback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.mDelimiterType = DELIMITER_LONG;

        this.mStartMillis = startMillis;
        this.mEndMillis = endMillis;

        this.mSettings = settings;
        this.mCallback = callback;

        // Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor
        // or passed to ColorHelper tint calls for the monochrome scheme.
        mIconColor = R.color.always_black;
    }

    /**
     * Adds text as one or more TextViews inflated from layoutId, splitting it across pages when it
     * is taller than the space left. Null or empty text adds nothing, not even the spacer;
     * otherwise addSpacerAfterDone appends a small-margin spacer after the last piece.
     */
    private void addText(String text, int layoutId, boolean addSpacerAfterDone) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String remainingText = text;
        try {
            while (!TextUtils.isEmpty(remainingText)) {
                // A fresh view per piece, because the previous one has already been added to a
                // page.
                TextView tv = (TextView) mInflater.inflate(layoutId, mPageContainer, false);
                // If not even the empty view fits, the text starts on a new page instead of being
                // split into a sliver at the bottom of this one.
                measureView(tv, View.MeasureSpec.UNSPECIFIED);
                if (!fitsOnPage(tv)) {
                    startNewPage();
                }

                tv.setText(remainingText);
                measureView(tv, View.MeasureSpec.UNSPECIFIED);
                // Whole-text case: the view fits, so it is added and the loop ends.
                if (fitsOnPage(tv)) {
                    // NOTE TEXT CAN BE PUT AS A WHOLE TO A PDF PAGE
                    mDelimiterType = DELIMITER_NONE;
                    addViewToPage(tv);
                    break;
                } else {
                    // NOTE IS TOO LONG AND NEEDS TO BE SPLIT

                    // Value that will be used to indicate how many characters can be put into already added view.
                    // That will be computed in the loop.
                    int characters = remainingText.length();

                    int loopCount = 0;
                    // Shrinks the shown prefix by 200 characters per pass until its height fits.
                    // Each pass looks for a space in the 20 characters just before the cut and, if
                    // one exists, moves the cut to just after the first such space so words stay
                    // whole. Example: 1000 characters give a first cut at 800; with a space at
                    // index 785 in the window 780..800, the prefix becomes 786 characters.
                    while (!fitsOnPage(tv)) {
                        // Reduce by 200 chars just to be safe - optimized loop.
                        characters -= 200;

                        // Ensure we have at least 0 characters - this value will be used in substring() method.
                        characters = Math.max(0, characters);

                        // Prefer to cut right after a space within the last 20 characters
                        int start = Math.max(0, characters - 20);
                        String substring2 = remainingText.substring(start, characters);
                        int index = substring2.indexOf(" ");
                        if (index != -1) {
                            characters = start + index + 1;
                        }

                        tv.setText(remainingText.substring(0, characters));
                        measureView(tv, View.MeasureSpec.UNSPECIFIED);

                        // After more than 100 passes it stops shrinking, logs both heights and
                        // adds the prefix as it stands.
                        if (loopCount > 100) {
                            AppLogger.logDebug("m_availableHeight: " + mAvailableHeight + ", view.getMeasuredHeight(): " + tv.getMeasuredHeight());
                            AppLogger.logError(new Exception("Pdf export of entry note is probably in the endless loop!"));
                            break;
                        }
                        loopCount++;
                    }

                    // Set to none so the page break below opens the next page without a delimiter
                    // between the two parts of the text.
                    mDelimiterType = DELIMITER_NONE;
                    addViewToPage(tv);
                    // The page is closed right after the prefix so the rest continues at the top
                    // of the next page; remainingText is cut at the same index.
                    startNewPage();

                    // Splitted part has been now added.
                    // But still TEXT can be longer than a single page.
                    // That's why back to the loop to check remaining text part again.

                    remainingText = remainingText.substring(characters);
                }
            }
        } catch (Throwable t) {
            // On any failure, the remaining text is added in one view without further splitting,
            // and the error is logged.
            TextView tv = (TextView) mInflater.inflate(layoutId, mPageContainer, false);
            tv.setText(remainingText);
            measureView(tv, View.MeasureSpec.UNSPECIFIED);
            mDelimiterType = DELIMITER_NONE;
            addViewToPage(tv);
            AppLogger.logError(t);
        }

        if (addSpacerAfterDone) {
            mDelimiterType = DELIMITER_NONE;
            addViewToPage(createSpacer());
        }
    }

    /**
     * Finishes the current page, if any, then builds a fresh container with a page header and
     * opens the next PdfDocument page. The header receives mPageNumber before the increment and
     * the PageInfo gets the value after it, so with mPageNumber at 1 the header shows 1 and the
     * builder gets 2.
     */
    private void startNewPage() {
        // Save old page to the document
        drawPageToDocument();

        // Start new page
        mPageContainer = createPageLayout();
        View header = createPageHeader(mPageNumber++);
        measureView(header, View.MeasureSpec.UNSPECIFIED);
        mPageContainer.addView(header);

        // The free height excludes the top and bottom margins and the header just added.
        mAvailableHeight = getPageHeight() - 2 * getPageMargin() - header.getMeasuredHeight();

        // Page size follows the current display density
        float scale = mContext.getResources().getDisplayMetrics().density * 0.91f;
        // Page size is derived from density times 0.91; at the density of 3 installed by
        // onPreExecute, the scale is 2.73 and the page is (int) 1354.08 = 1354 by (int) 1916.46 =
        // 1916 units.
        mCurrentPage = mPdfDocument.startPage(new PdfDocument.PageInfo.Builder(
                (int) (496.0f * scale), (int) (scale * 702.0f), mPageNumber
        ).create());
    }

    /**
     * The single entry point for placing views; views whose width and height are both 0 are
     * measured first at full content width. If no page exists yet or the view does not fit, a new
     * page is started and the pending delimiter is placed first through a recursive call, so a day
     * or entry continuing there stays visibly separated.
     */
    private void addViewToPage(View v) {
        if (v.getMeasuredWidth() == 0 && v.getMeasuredHeight() == 0) {
            measureView(v, View.MeasureSpec.UNSPECIFIED);
        }

        if (mPageContainer == null || !fitsOnPage(v)) {
            startNewPage();

            // Add delimiter on the beginning of new page
            if (mDelimiterType == DELIMITER_LONG) {
                // Mostly this is added with some reason and should be preceded by
                // - new day entry
                // - begin of new day
                // - count view
                addViewToPage(createLongDelimiter(isColorMode()));
            } else if (mDelimiterType == DELIMITER_SHORT) {
                // Short delimiter should be put again.
                // Possible scenario includes multiple pages for single entry
                addViewToPage(createShortDelimiter(isColorMode()));
            }
        }

        mPageContainer.addView(v);
        // Keeps mAvailableHeight in step with the container; a view taller than an empty page is
        // still added and drives the value negative, which forces a new page for the next view.
        mAvailableHeight -= v.getMeasuredHeight();
    }

    /**
     * Compares only measured heights, so callers must measure the view before asking.
     */
    private boolean fitsOnPage(View view) {
        return mAvailableHeight >= view.getMeasuredHeight();
    }

    /**
     * Builds a grid of mood and activity counts, filled column by column, with every mood placed
     * before any activity. It consumes its arguments: each mood entry is removed from the map
     * through its iterator and each activity from the front of the list, so both must be mutable.
     * The row count is the item count divided by the number of columns, rounded up.
     */
    private View createCountView(List<TagItem> activities, Map<Mood, Integer> moodCounts) {
        ViewGroup countView = (ViewGroup) mInflater.inflate(R.layout.pdf_export_count, mPageContainer, false);
        ViewGroup itemRows = countView.findViewById(R.id.count_item_rows);

        int itemCount = activities.size() + moodCounts.keySet().size();
        int extra = itemCount % COUNT_ITEM_IDS.length == 0 ? 0 : 1;
        int rowCount = itemCount / COUNT_ITEM_IDS.length + extra;

        ViewGroup[] rows = new ViewGroup[rowCount];
        for (int r = 0; r < rowCount; r++) {
            rows[r] = (ViewGroup) mInflater.inflate(R.layout.pdf_export_count_items_row, itemRows, false);
            itemRows.addView(rows[r]);
        }

        for (int i = 0; i < COUNT_ITEM_IDS.length; i++) {
            int itemRows2 = rowCount;
            // When the last row is partial, a column loses its last slot if the item count divides
            // evenly by the number of columns from this one onward. For 5 items there are 2 rows;
            // 5 % 3 and 5 % 2 are non-zero, so columns 0 and 1 keep 2 slots, and 5 % 1 is 0, so
            // column 2 keeps 1, giving 5 slots.
            if (extra != 0 && (activities.size() + moodCounts.keySet().size()) % (COUNT_ITEM_IDS.length - i) == 0) {
                itemRows2--;
            }

            // Show rows
            for (int j = 0; j < rowCount; j++) {
                View item = rows[j].findViewById(COUNT_ITEM_IDS[i]);
                if (itemRows2 > 0) {
                    TextView nameText = item.findViewById(R.id.name);
                    TextView countText = item.findViewById(R.id.count);
                    ImageView iconImage = item.findViewById(R.id.icon);

                    if (!moodCounts.isEmpty()) {
                        // Show Count of moods
                        Iterator<Map.Entry<Mood, Integer>> iter = moodCounts.entrySet().iterator();
                        if (iter.hasNext()) {
                            Map.Entry<Mood, Integer> entry = iter.next();

                            nameText.setText(entry.getKey().getLabel(mContext));
                            countText.setText(formatCount(entry.getValue()));
                            iconImage.setImageDrawable(entry.getKey().getIconDrawable(mContext));
                            // Mood icons are tinted only in the monochrome scheme; activity icons
                            // below are always tinted, with pdf_tag_icon_color in color mode.
                            if (!isColorMode()) {
                                ColorHelper.tintView(iconImage, mIconColor);
                            }

                            iter.remove();
                        }
                    } else if (!activities.isEmpty()) {
                        // Show counts of activities
                        TagItem activity = activities.remove(0);
                        nameText.setText(activity.getName());
                        countText.setText(formatCount(activity.getItemId()));
                        iconImage.setImageResource(activity.getItem().getIcon().getIconRes());
                        ColorHelper.tintView(iconImage, isColorMode() ? R.color.pdf_tag_icon_color : mIconColor);
                    }

                    itemRows2--;
                } else {
                    // Unused slots become INVISIBLE rather than GONE, so the other columns keep
                    // their positions; for the middle column the row's divider2 is hidden as well.
                    item.setVisibility(View.INVISIBLE);

                    if (i == 1) {
                        rows[j].findViewById(R.id.divider2).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        return countView;
    }

    /**
     * Builds the header row for one entry: date, weekday and time from the entry's adjusted
     * millis, the mood icon and upper-cased label, and a flowing row of tag icons with names. In
     * color mode the label takes its mood group's color; otherwise icons and label use mIconColor.
     */
    private View createDayEntryHeader(DayEntry dayEntry) {
        View dayEntryHeader = mInflater.inflate(R.layout.pdf_export_day_entry_header, mPageContainer, false);

        ((TextView) dayEntryHeader.findViewById(R.id.date_text)).setText(mDateFormat.format(new Date(dayEntry.getAdjustedMillis())));
        ((TextView) dayEntryHeader.findViewById(R.id.week_day_text)).setText(mWeekDayFormat.format(new Date(dayEntry.getAdjustedMillis())));
        ((TextView) dayEntryHeader.findViewById(R.id.time_text)).setText(android.text.format.DateFormat.getTimeFormat(mContext).format(new Date(dayEntry.getAdjustedMillis())));

        ImageView moodImage = dayEntryHeader.findViewById(R.id.mood_image);
        moodImage.setImageDrawable(dayEntry.getMood().getDrawable(mContext));

        if (!isColorMode()) {
            ColorHelper.tintView(moodImage, mIconColor);
        }

        TextView moodNameText = dayEntryHeader.findViewById(R.id.mood_name_text);
        moodNameText.setText(dayEntry.getMood().getLabel(mContext).toUpperCase());
        moodNameText.setTextColor(isColorMode() ? dayEntry.getMood().getMoodGroup().getColor(mContext) : ContextCompat.getColor(mContext, mIconColor));

        ViewGroup tagRows = (FlowLayout) dayEntryHeader.findViewById(R.id.tags_mini_row);
        List<Tag> tags = dayEntry.getTags();
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                Tag t = tags.get(i);

                ViewGroup tagsMiniRowTagIcon = (ViewGroup) mInflater.inflate(R.layout.pdf_export_tags_mini_row_single_tag, tagRows, false);
                View drawable = tagsMiniRowTagIcon.findViewById(R.id.icon);
                ColorHelper.setBackgroundWithTint(drawable, t.getIcon().getIconRes(), isColorMode() ? dayEntry.getMood().getMoodGroup().getColorIndex() : mIconColor);
                ((TextView) tagsMiniRowTagIcon.findViewById(R.id.name)).setText(t.getName());

                // The separator dot follows every tag except the last.
                if (i == tags.size() - 1) {
                    tagsMiniRowTagIcon.findViewById(R.id.tag_dot).setVisibility(View.GONE);
                }

                tagRows.addView(tagsMiniRowTagIcon);
            }
        } else {
            // Entries without tags drop the row entirely so it takes no height.
            tagRows.setVisibility(View.GONE);
        }

        return dayEntryHeader;
    }

    // ******* //
    // METRICS //
    // ******* //

    private DisplayMetrics createPdfMetrics() {
        // Fixed metrics installed for the export so that inflated layouts and dimension resources
        // resolve to the same sizes whatever the device's screen.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 3;
        metrics.densityDpi = 480;
        metrics.heightPixels = 1920;
        metrics.widthPixels = 1080;
        metrics.scaledDensity = 3;
        metrics.xdpi = 435f;
        metrics.ydpi = 431f;
        return metrics;
    }

    /**
     * Padding leaves the bottom edge at zero; the container is measured at the page size minus
     * both margins, and drawPageToDocument measures it again at the canvas size before drawing.
     */
    private ViewGroup createPageLayout() {
        LinearLayout pageCont = new LinearLayout(mContext);
        pageCont.setOrientation(LinearLayout.VERTICAL);
        int margin = getPageMargin();
        pageCont.setPadding(margin, margin, margin, 0);
        pageCont.measure(
                View.MeasureSpec.makeMeasureSpec(getPageWidth() - 2 * getPageMargin(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getPageHeight() - 2 * getPageMargin(), View.MeasureSpec.EXACTLY)
        );
        return pageCont;
    }

    /**
     * Only page 1 shows the export's date range and the pdf_header view; later pages keep just the
     * page number.
     */
    private View createPageHeader(int pageNumber) {
        View pageHeader = mInflater.inflate(R.layout.pdf_export_header, mPageContainer, false);
        ((TextView) pageHeader.findViewById(R.id.page_number_text)).setText(String.valueOf(pageNumber));
        if (pageNumber == 1) {
            ((TextView) pageHeader.findViewById(R.id.date_range_text)).setText(
                    mDateFormat.format(new Date(mStartMillis)) + " - " + mDateFormat.format(new Date(mEndMillis))
            );
        } else {
            pageHeader.findViewById(R.id.date_range_text).setVisibility(View.GONE);
            pageHeader.findViewById(R.id.pdf_header).setVisibility(View.GONE);
        }
        return pageHeader;
    }

    /**
     * Color mode picks the colored layout, otherwise the dark variant; createShortDelimiter below
     * chooses the same way.
     */
    private View createLongDelimiter(boolean showColor) {
        return mInflater.inflate(showColor ? R.layout.pdf_export_delimiter_long : R.layout.pdf_export_delimiter_long_dark, mPageContainer, false);
    }

    private View createShortDelimiter(boolean showColor) {
        return mInflater.inflate(showColor ? R.layout.pdf_export_delimiter_short : R.layout.pdf_export_delimiter_short_dark, mPageContainer, false);
    }

    /**
     * A full-width blank view of small_margin height, measured exactly at that height so
     * addViewToPage subtracts exactly that amount.
     */
    private View createSpacer() {
        View spacer = new View(mContext);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
        ViewGroup.LayoutParams paramsSpacer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        spacer.setLayoutParams(paramsSpacer);
        measureView(spacer, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return spacer;
    }

    /**
     * Lays the container out at the canvas size, draws it and finishes the page; it does nothing
     * before the first page exists. It has to run before the next startPage, because PdfDocument
     * allows only one open page at a time.
     */
    private void drawPageToDocument() {
        if (mCurrentPage != null) {
            Canvas canvas = mCurrentPage.getCanvas();

            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();

            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(canvasWidth, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(canvasHeight, View.MeasureSpec.EXACTLY);

            mPageContainer.measure(widthMeasureSpec, heightMeasureSpec);
            mPageContainer.layout(0, 0, canvasWidth, canvasHeight);

            mPageContainer.draw(canvas);
            mPdfDocument.finishPage(mCurrentPage);
        }
    }

    private String formatCount(int count) {
        return String.valueOf(count) + "x";
    }

    private int getPageHeight() {
        return ViewUtils.dpToPx(702, mContext);
    }

    private int getPageMargin() {
        return ViewUtils.dpToPx(35, mContext);
    }

    private int getPageWidth() {
        return ViewUtils.dpToPx(496, mContext);
    }

    private boolean isColorMode() {
        return ColorScheme.COLOR.equals(mSettings.getColorScheme());
    }

    /**
     * Fixes the width to the page content width; the second argument becomes the height spec, and
     * callers pass UNSPECIFIED so views take their natural height.
     */
    private void measureView(View view, int widthMeasureSpec) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(getPageWidth() - 2 * getPageMargin(), View.MeasureSpec.EXACTLY),
                widthMeasureSpec
        );
    }

    /**
     * For OLDEST_FIRST it returns a reversed copy and leaves the argument untouched; any other
     * order returns the same list instance.
     */
    private <T> List<T> sortByOrder(List<T> list, SortOrder order) {
        if (SortOrder.OLDEST_FIRST.equals(order)) {
            ArrayList<T> ret = new ArrayList<>(list);
            Collections.reverse(ret);
            return ret;
        } else {
            return list;
        }
    }

    // ***** //
    // TASKS //
    // ***** //

    @Override
    protected Boolean doInBackground(ExportData... params) {
        // Exactly one ExportData is expected; anything else, or a null file, fails before the file
        // is opened.
        if (params.length != 1) {
            return false;
        }

        ExportData exportData = params[0];
        if (exportData.file == null) {
            return false;
        }

        List<DayEntryGroup> dayEntryGroups = exportData.days;
        // Counts are taken from the groups before sorting; the activity list and mood map are then
        // consumed by createCountView.
        List<TagItem> activities = EntryStats.getActivityCounts(dayEntryGroups);
        Map<Mood, Integer> moods = MoodSorter.sortByMoodAndValue(EntryStats.countMoods(exportData.moods, dayEntryGroups));

        // Adjust visible startMillis and endMillis based on data we have
        if (mStartMillis == 0) {
            // A start of 0 is replaced by the first timestamp of the last group in the list as
            // given, before sorting.
            mStartMillis = dayEntryGroups.get(dayEntryGroups.size() - 1).getFirstTimestamp();
        }

        // Prepare for calendar creation
        mDateFormat = DateUtils2.getFullDateFormat();
        mWeekDayFormat = DateUtils2.getWeekdayFormat();
        // Numbering starts at 1, so the first header is labelled 1 and shows the date range.
        mPageNumber = 1;

        mPdfDocument = new PdfDocument();

        try {
            FileOutputStream fos = new FileOutputStream(exportData.file);
            startNewPage();

            // With isShowAll the summary counts come first, between two long delimiters and
            // followed by a spacer.
            if (mSettings.isShowAll()) {
                addViewToPage(createLongDelimiter(isColorMode()));
                addViewToPage(createCountView(activities, moods));
                addViewToPage(createLongDelimiter(isColorMode()));
                addViewToPage(createSpacer());
            }

            dayEntryGroups = sortByOrder(dayEntryGroups, mSettings.getSortOrder());
            for (int i = 0; i < dayEntryGroups.size(); i++) {
                // Add delimiter and entries
                addViewToPage(createLongDelimiter(isColorMode()));
                // Set after the delimiter is added so it applies to the views that follow: a page
                // break inside this day repeats a long delimiter at the top of the next page.
                mDelimiterType = DELIMITER_LONG;

                // Get entries in correct sort order
                List<DayEntry> dayEntries = sortByOrder(dayEntryGroups.get(i).getEntries(), mSettings.getSortOrder());

                // Add entries
                for (int j = 0; j < dayEntries.size(); j++) {
                    // Add entry
                    DayEntry dayEntry = dayEntries.get(j);
                    addViewToPage(createDayEntryHeader(dayEntry));
                    // The title gets a spacer only when there is no note; otherwise the note's own
                    // spacer follows it.
                    addText(dayEntry.getNoteTitle(), R.layout.pdf_export_day_entry_note_title, TextUtils.isEmpty(dayEntry.getNote()));
                    addText(dayEntry.getNote(), R.layout.pdf_export_day_entry_note, true);

                    // Short delimiters separate entries within a day; setting the type afterward
                    // makes a break before the next entry open the page with a short delimiter,
                    // until addText resets it.
                    if (j != dayEntries.size() - 1) {
                        addViewToPage(createShortDelimiter(isColorMode()));
                        mDelimiterType = DELIMITER_SHORT;
                    }
                }

                // Add last delimiter
                if (i == dayEntryGroups.size() - 1) {
                    // Only the last day closes with a long delimiter; every other day is closed by
                    // the next day's opening one.
                    addViewToPage(createLongDelimiter(isColorMode()));
                    mDelimiterType = DELIMITER_LONG;
                }
            }

            // The last page is never finished by startNewPage, so it is drawn here before writing.
            drawPageToDocument();
            boolean written = true;
            // A write failure is logged and reported as false, but the stream and document are
            // still closed.
            try {
                mPdfDocument.writeTo(fos);
            } catch (IOException e) {
                AppLogger.logError(e);
                written = false;
            }

            fos.close();
            mPdfDocument.close();
            return written;
        } catch (Throwable t) {
            // Any other error during layout or writing is logged, and the task returns false.
            AppLogger.logError(t);
        }

        return false;
    }

    /**
     * Runs on the main thread before doInBackground: copies the current display metrics,
     * overwrites them in place with the PDF metrics, and clears the drawable and mood group caches
     * so nothing created for the old density is reused during export.
     */
    @Override
    protected void onPreExecute() {
        ViewUtils.resetDisplayMetrics();

        // Remember original metrics
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mOriginalMetrics = new DisplayMetrics();
        mOriginalMetrics.setTo(metrics);

        // Set other metrics
        metrics.setTo(createPdfMetrics());

        // Clear cache so it uses proper metrics
        DrawableCache.clearAll();
        MoodGroup.clearCache();
    }

    /**
     * Restores the saved metrics and clears the caches again so drawables made at PDF density are
     * not reused by the app, then reports the result to the callback if one was given.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        ViewUtils.resetDisplayMetrics();

        mContext.getResources().getDisplayMetrics().setTo(mOriginalMetrics);
        DrawableCache.clearAll();
        MoodGroup.clearCache();

        if (mCallback != null) {
            if (success) {
                mCallback.onSuccess();
            } else {
                mCallback.onFailure();
            }
        }
    }

    /**
     * Holds the day groups, the moods counted for the summary and the target file; the outer task
     * reads its private fields directly.
     */
    public static class ExportData {

        private List<DayEntryGroup> days;
        private List<Mood> moods;
        private File file;

        public ExportData(List<DayEntryGroup> days, List<Mood> moods, File file) {
            this.days = days;
            this.moods = moods;
            this.file = file;
        }
    }

    /**
     * Invoked on the main thread from onPostExecute with the task's result.
     */
    public interface ExportCallback {

        void onSuccess();

        void onFailure();
    }
}
