/*
 * Shows one saved journal memory full screen: its date, optional title, note text and mood icon
 * over a background gradient taken from the mood's color, with buttons to share it or open its
 * entry. The memory is a parcelable stored under the key "NOTE_MEMORY_VIEW_DATA". readSavedState
 * reads it from a bundle and onSaveInstanceState writes it back, so it survives the activity being
 * recreated. createBinding inflates the layout and checks that each required view is present.
 * validateData closes the screen when no memory is set. onCreate then fills every view from the
 * memory and paints both system bars black.
 */
package net.syravo.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.emoji.MoodIcon;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareLinearLayout;

import net.syravo.util.ColorHelper;
import unnamed.Api30StatusBarController;
import unnamed.ClickListener;
import unnamed.AnalyticsLogger;
import unnamed.Api35StatusBarController;
import unnamed.BackClickListener;
import unnamed.ViewUtils;
import unnamed.EntryManager;
import net.syravo.emoji.Mood;
import androidx.viewbinding.ViewBinding;
import unnamed.DateFormatter;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.JournalMemory;
import unnamed.DateHelper;
import unnamed.ErrorReporter;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.WindowDecorWrapper;
import unnamed.ColorUtils;
import unnamed.LegacyStatusBarController;
import unnamed.MemoryNoteFullScreenBinding;

public class MemoryNoteFullScreenActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Looked up from ServiceLocator in onCreate, so it is null until onCreate has run.
     */
    public EntryManager dataManager;
    /**
     * The memory on screen; set by readSavedState, read throughout onCreate for text, colors and
     * mood, and saved again by onSaveInstanceState.
     */
    public JournalMemory memoryNoteData;

    public MemoryNoteFullScreenActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_memory_note_fullscreen, null, false);
        // Holds the ID of the view currently being looked up, and is updated before each lookup.
        // If a lookup returns null, the nesting falls through with this variable naming that view.
        // For example, when icon_mood is absent, missingId is still R.id.icon_mood at the report
        // below.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildView(view, R.id.header);
        if (header != null) {
            missingId = R.id.icon_journal;
            ImageView iconJournal = (ImageView) ViewFinder.findChildView(view, R.id.icon_journal);
            if (iconJournal != null) {
                missingId = R.id.icon_mood;
                ImageView iconMood = (ImageView) ViewFinder.findChildView(view, R.id.icon_mood);
                if (iconMood != null) {
                    missingId = R.id.icon_share;
                    ImageView iconShare = (ImageView) ViewFinder.findChildView(view, R.id.icon_share);
                    if (iconShare != null) {
                        missingId = R.id.layout_background;
                        RelativeLayout layoutBackground =
                                (RelativeLayout) ViewFinder.findChildView(view, R.id.layout_background);
                        if (layoutBackground != null) {
                            missingId = R.id.layout_bottom;
                            if ((InsetAwareLinearLayout) ViewFinder.findChildView(view, R.id.layout_bottom) != null) {
                                missingId = R.id.layout_share;
                                LinearLayout layoutShare =
                                        (LinearLayout) ViewFinder.findChildView(view, R.id.layout_share);
                                if (layoutShare != null) {
                                    missingId = R.id.layout_show_entry;
                                    LinearLayout layoutShowEntry =
                                            (LinearLayout) ViewFinder.findChildView(view, R.id.layout_show_entry);
                                    if (layoutShowEntry != null) {
                                        missingId = R.id.text_date;
                                        TextView textDate = (TextView) ViewFinder.findChildView(view, R.id.text_date);
                                        if (textDate != null) {
                                            missingId = R.id.text_note;
                                            TextView textNote =
                                                    (TextView) ViewFinder.findChildView(view, R.id.text_note);
                                            if (textNote != null) {
                                                missingId = R.id.text_note_title;
                                                TextView textNoteTitle =
                                                        (TextView) ViewFinder.findChildView(view, R.id.text_note_title);
                                                if (textNoteTitle != null) {
                                                    missingId = R.id.text_share;
                                                    if ((TextView) ViewFinder.findChildView(view, R.id.text_share) != null) {
                                                        return new MemoryNoteFullScreenBinding((RelativeLayout) view,
                                                                header, iconJournal, iconMood, iconShare,
                                                                layoutBackground, layoutShare, layoutShowEntry,
                                                                textDate, textNote, textNoteTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. It reports the missing view's
        // resource name and returns null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final String getScreenName() {
        // Fixed name this screen reports through getScreenName.
        return "MemoryNoteFullScreenActivity";
    }

    @Override
    public final void readSavedState(Bundle savedInstanceState) {
        // Uses the same key that onSaveInstanceState writes. Bundle.getParcelable returns null
        // when the key is absent, and validateData handles that case.
        memoryNoteData = savedInstanceState.getParcelable("NOTE_MEMORY_VIEW_DATA");
    }

    @Override
    public final void validateData() {
        // When no memory was supplied, a RuntimeException is logged to analytics and the activity
        // is finished rather than left to show an empty screen.
        if (memoryNoteData == null) {
            AnalyticsLogger.logException(new RuntimeException("Note memory view data is not defined. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every view used below comes from the base class's binding field, which this method reads
        // only after super.onCreate has returned.
        super.onCreate(savedInstanceState);

        // Resolved on each onCreate, so a recreated activity fetches it again.
        dataManager = ServiceLocator.get(EntryManager.class);

        ((MemoryNoteFullScreenBinding) binding).header.setTitle(R.string.memory);
        ((MemoryNoteFullScreenBinding) binding).header.setSubTitle(memoryNoteData.getSubtitle(this));
        ((MemoryNoteFullScreenBinding) binding).header.setBackClickListener(new BackClickListener(13, this));

        // Black is used so the mood-colored content stands out; it is paired with the controller
        // below, which turns light status bar icons off.
        getWindow().setStatusBarColor(getColor(R.color.always_black));
        Window window = getWindow();
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(getWindow().getDecorView());
        // Selects a controller by API level: 35 and up, 30 to 34, or anything older. For example,
        // a device on API 33 gets Api30StatusBarController.
        int sdkInt = Build.VERSION.SDK_INT;
        // Light status bar icons off on a black status bar
        (sdkInt >= 35 ? new Api35StatusBarController(window, decorWrapper)
                : sdkInt >= 30 ? new Api30StatusBarController(window, decorWrapper)
                : new LegacyStatusBarController(window, decorWrapper)).setLightStatusBars(false);
        // The navigation bar is set to the same black as the status bar, so both system bars frame
        // the content alike.
        getWindow().setNavigationBarColor(getColor(R.color.always_black));

        // Text color
        int surferColor = memoryNoteData.getTextColor(this);

        // Date
        ((MemoryNoteFullScreenBinding) binding).textDate.setText(DateFormatter.formatDate(memoryNoteData.date));
        ((MemoryNoteFullScreenBinding) binding).textDate.setTextColor(ColorUtils.blend(
                surferColor, ThemeUtils.isDarkTheme(this) ? 0.1f : 0.3f, getColor(R.color.transparent)));

        // TextUtils.isEmpty treats both null and "" as empty. In that case the title is set to
        // GONE, so it takes no space and the note moves up under the date.
        if (!TextUtils.isEmpty(memoryNoteData.title)) {
            ((MemoryNoteFullScreenBinding) binding).textNoteTitle.setVisibility(View.VISIBLE);
            ((MemoryNoteFullScreenBinding) binding).textNoteTitle.setText(DateFormatter.formatTitle(memoryNoteData.title));
            ((MemoryNoteFullScreenBinding) binding).textNoteTitle.setTextColor(surferColor);
        } else {
            ((MemoryNoteFullScreenBinding) binding).textNoteTitle.setVisibility(View.GONE);
        }

        ((MemoryNoteFullScreenBinding) binding).textNote.setText(DateHelper.formatNote(this, memoryNoteData.getNote(), null));
        ((MemoryNoteFullScreenBinding) binding).textNote.setTextColor(surferColor);

        // Background gradient from the mood color
        int[] colors = new int[2];
        // Only the mood's group color is used here. It drives both ends of the background
        // gradient, while the mood's own icon is used further down.
        Mood mood = memoryNoteData.mood;
        // The color is resolved against this context, so it can change with the current theme.
        int moodColor = mood.getMoodGroup().getColor(this);
        // Both gradient stops come from the one mood color through ColorHelper, so the background
        // always matches the mood group.
        colors[0] = ColorHelper.getGradientStartColor(moodColor);
        colors[1] = ColorHelper.getGradientEndColor(moodColor);
        // TL_BR runs diagonally, with colors[0] at the top-left corner and colors[1] at the
        // bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        ((MemoryNoteFullScreenBinding) binding).layoutBackground.setBackground(gradientDrawable);

        // Mood image
        MoodIcon moodIcon = mood.getIcon();
        ((MemoryNoteFullScreenBinding) binding).iconMood.setImageDrawable(moodIcon.getIconDrawable(
                this, ColorUtils.blend(memoryNoteData.getTextColor(this), 0.7f, getColor(R.color.transparent))));

        // Share button
        ((MemoryNoteFullScreenBinding) binding).iconShare.setImageDrawable(
                ViewUtils.getTintedDrawable(R.drawable.ic_24_share_arrow_full, R.color.always_white, this)
        );
        ((MemoryNoteFullScreenBinding) binding).layoutShare.setOnClickListener(new ClickListener(this, 1));

        // View entry button
        ((MemoryNoteFullScreenBinding) binding).iconJournal.setImageDrawable(
                ViewUtils.getTintedDrawable(R.drawable.ic_24_note, R.color.always_white, this)
        );
        ((MemoryNoteFullScreenBinding) binding).layoutShowEntry.setOnClickListener(new ClickListener(this, 0));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The base class saves its own state first, then the memory is added under the key that
        // readSavedState reads.
        super.onSaveInstanceState(outState);
        // Storing the memory here lets it be restored when the activity is recreated, for example
        // after a rotation or after the process is killed.
        outState.putParcelable("NOTE_MEMORY_VIEW_DATA", memoryNoteData);
    }
}
