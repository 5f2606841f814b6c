/*
 * Builds a debug screen that fills the app with generated test data: random day entries with
 * titles, plain or HTML notes, tags, scales and photos, plus random milestones. createViewBinding
 * inflates the layout and checks that every required item exists, and onCreate wires each item to
 * a click listener, builds the presenter and prepares one non-cancelable progress dialog.
 * showProgress reuses that single dialog for every status message, so onCreate must run before any
 * generation step reports progress. createPhotos and generateMilestoneEntry each handle one item
 * per call and hand the remaining work and the final callback to their callback objects. The
 * nested enums are labeled option sets whose toString returns the label.
 */
package net.syravo.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.MilestoneReminder;
import net.syravo.data.milestones.PredefinedMilestone;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;

import unnamed.ActivityClickListener;
import unnamed.ActivityDebugGenerateBinding;
import unnamed.ActivityLauncher;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogWrapper;
import unnamed.AnalyticsLogger;
import unnamed.ApiProvider;
import unnamed.AppConfig;
import unnamed.AppConfigModule;
import unnamed.AssetProvider;
import unnamed.AssetProviderModule;
import unnamed.BaseActivity;
import unnamed.ChallengeListener;
import net.syravo.model.DayEntry;
import unnamed.DaysSelectedListener;
import unnamed.DebugGeneratePresenter;
import unnamed.DialogCallback;
import unnamed.ErrorReporter;
import unnamed.ExecutorProvider;
import unnamed.GenerateCallback;
import unnamed.GenerateClickListener;
import unnamed.GenerateEntriesTask;
import unnamed.ItemsListener;
import unnamed.MathUtils;
import unnamed.MilestoneCreationListener;
import unnamed.MilestoneCreationTask;
import unnamed.MilestoneDataSource;
import unnamed.MilestoneEntryCallback;
import unnamed.MilestoneService;
import unnamed.PhotoCreationCallback;
import unnamed.PhotoDownloadTask;
import unnamed.ProgressCallback;
import unnamed.RandomTextGenerator;
import unnamed.ResultCallbackAdapter;
import unnamed.ResultContract;
import androidx.viewbinding.ViewBinding;
import unnamed.TaskOptions;
import unnamed.TaskRunner;
import unnamed.TextFormatter;
import unnamed.UiUtils;
import unnamed.ViewFinder;

/**
 * Extends BaseActivity, which supplies the binding field read in onCreate; the layout handed to it
 * comes from createViewBinding rather than from the constructor.
 */
public class DebugGenerateActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned only at the end of onCreate, after its activity, launcher, subscription state and
     * listener are all set, so other code never sees a half-built presenter through this field.
     */
    public DebugGeneratePresenter presenter;

    /**
     * Created once in onCreate and shared by every progress message; showProgress dereferences it
     * without a null check, so it must not be called before onCreate.
     */
    public AlertDialogWrapper loadingDialog;

    public DebugGenerateActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugGenerateActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_generate, null, false);
        int missingId = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            missingId = net.syravo.R.id.item_generate_advanced;
            RelativeLayout itemGenerateAdvanced = (RelativeLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_generate_advanced);
            if (itemGenerateAdvanced != null) {
                missingId = net.syravo.R.id.item_generate_custom;
                RelativeLayout itemGenerateCustom = (RelativeLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_generate_custom);
                if (itemGenerateCustom != null) {
                    missingId = net.syravo.R.id.item_generate_picsum_photos;
                    RelativeLayout itemGeneratePicsumPhotos = (RelativeLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_generate_picsum_photos);
                    if (itemGeneratePicsumPhotos != null) {
                        missingId = net.syravo.R.id.item_generate_quick;
                        RelativeLayout itemGenerateQuick = (RelativeLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_generate_quick);
                        if (itemGenerateQuick != null) {
                            // The inflated root is cast directly, so the layout's top-level
                            // element must be a RelativeLayout or this line throws
                            // ClassCastException.
                            RelativeLayout root = (RelativeLayout) view;
                            return new ActivityDebugGenerateBinding(root, header, itemGenerateAdvanced, itemGenerateCustom,
                                    itemGeneratePicsumPhotos, itemGenerateQuick);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable "package:type/entry" form for the
        // message. If ErrorReporter.fail returns instead of throwing, the method returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding field is read right after initViews(), so the listener setup below relies on
        // it being populated by then; the cast assumes it is the ActivityDebugGenerateBinding
        // built in createViewBinding.
        initViews();
        ((ActivityDebugGenerateBinding) binding).header.setBackClickListener(new ActivityClickListener(29, this));
        ((ActivityDebugGenerateBinding) binding).itemGenerateQuick.setOnClickListener(new GenerateClickListener(this, 0));
        ((ActivityDebugGenerateBinding) binding).itemGenerateCustom.setOnClickListener(new CustomGenerateClickListener(this));
        ((ActivityDebugGenerateBinding) binding).itemGeneratePicsumPhotos.setOnClickListener(new GenerateClickListener(this, 1));
        ((ActivityDebugGenerateBinding) binding).itemGenerateAdvanced.setOnClickListener(new GenerateClickListener(this, 2));

        // The presenter is wired by direct field assignment: it gets this activity, a launcher
        // registered with a ResultCallbackAdapter that points back to it, the current subscription
        // state read once here, and an ItemsListener built from the presenter and this activity.
        DebugGeneratePresenter debugGeneratePresenter = new DebugGeneratePresenter(6, false);
        debugGeneratePresenter.activity = this;
        ResultContract resultContract = new ResultContract(1);
        debugGeneratePresenter.launcher = (ActivityLauncher) registerForResult(
                new ResultCallbackAdapter(21, debugGeneratePresenter), resultContract);
        debugGeneratePresenter.subscriptionInfo = ((AppConfigModule) ApiProvider.getApiService(AppConfig.class)).getState();
        debugGeneratePresenter.listener = new ItemsListener(debugGeneratePresenter, this, this);
        presenter = debugGeneratePresenter;

        // Construct loading dialog
        AlertDialogBuilder dialogBuilder = UiUtils.createDialogBuilder(this);
        // setupProgress turns the builder into a progress-style dialog, and with cancelable set to
        // false the dialog stays up until code dismisses it. That keeps it visible while
        // background generation runs.
        dialogBuilder.setupProgress();
        dialogBuilder.cancelable = false;
        loadingDialog = new AlertDialogWrapper(dialogBuilder);
    }

    @Override
    public final void onDestroy() {
        // A dialog left showing when the activity is destroyed leaks its window, so it is
        // dismissed first and only if it is actually showing, then the superclass teardown runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Offers a fixed set of day counts and reports the choice through listener. The same list is
     * passed both to setItems and to DialogCallback, so a tapped position can be mapped back to
     * its day count; the two must stay the same list and in the same order.
     */
    public final void showDaysPicker(DaysSelectedListener listener) {
        final List<Integer> possibleDays = Arrays.asList(
                20,
                100,
                500,
                1000,
                3000,
                10000
        );
        AlertDialogBuilder dialogBuilder = UiUtils.createDialogBuilder(this);
        dialogBuilder.title = "How many days?";

        dialogBuilder.setItems(possibleDays);
        dialogBuilder.itemListener = new DialogCallback(18, listener, possibleDays);
        // The cancel listener is cleared explicitly, so dismissing the picker does not call into
        // listener through this builder.
        dialogBuilder.cancelListener = null;
        dialogBuilder.show();
    }

    /**
     * Every caller shares the one loadingDialog: a new message replaces the old text, and show()
     * is called each time whether or not the dialog is already visible.
     */
    public final void showProgress(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Pairs the head of entries with the head of photosLeft and starts one background download for
     * that pair. It consumes one element from each queue per call. When either queue is empty it
     * calls callback.onFinished() at once, so extra photos or extra entries are simply left
     * unused. The remaining queues, the progress callback and the final callback are all handed to
     * PhotoCreationCallback, which holds the state for the next step.
     */
    public final void createPhotos(ArrayDeque<DayEntry> entries, ArrayDeque<File> photosLeft, ProgressCallback progressCallback, DialogCallback callback) {
        if (photosLeft.isEmpty() || entries.isEmpty()) {
            callback.onFinished();
            return;
        }

        DayEntry dayEntry = entries.poll();
        // The count is logged and shown before the photo is polled, so it includes the photo being
        // created now: with 5 files queued the message reads "5 left" and 4 remain in the queue
        // afterwards.
        AnalyticsLogger.log("Photos left " + photosLeft.size());
        showProgress("Creating photos (" + photosLeft.size() + " left)");
        // The file is placed in a one-element array because executeOnExecutor takes its parameters
        // as varargs. THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
        // of waiting in the default serial queue.
        File[] photos = new File[1];
        File photo = photos[0] = photosLeft.poll();
        new PhotoDownloadTask(0, new PhotoCreationCallback(this, photo, progressCallback, dayEntry, entries, photosLeft, callback))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photos);

    }

    /**
     * Creates one random milestone per call when currentEntryIndex is positive. Zero or a negative
     * value ends the sequence at once through callback.onComplete(). The index and the caller's
     * callback reach the creation step only through the MilestoneEntryCallback built below, so any
     * continuation after a milestone is created runs through it.
     */
    public final void generateMilestoneEntry(int currentEntryIndex, GenerateCallback callback) {
        if (currentEntryIndex > 0) {
            MilestoneDataSource milestoneDataSource = (MilestoneDataSource) ApiProvider.getApiService(MilestoneDataSource.class);
            MilestoneEntryCallback entryCallback = new MilestoneEntryCallback(this, currentEntryIndex, callback, 2);
            // The data source fetched from ApiProvider is cast to MilestoneService, so the
            // registered implementation must be both types or this throws ClassCastException.
            MilestoneService milestoneService = (MilestoneService) milestoneDataSource;
            Random random = new Random();
            LocalDate today = LocalDate.now();
            LocalDate date;
            // Mostly a random day within two years around the current year, sometimes exactly today shifted by whole years
            if (random.nextInt(5) == 0) {
                // nextInt(4) - 2 yields -2, -1, 0 or 1, so the date is today moved back up to two
                // years or forward one year. plusYears moves a leap day to February 28 when the
                // target year has no February 29.
                date = today.plusYears(random.nextInt(4) - 2);
            } else {
                int year = today.getYear();
                // The year is drawn from year-2 to year+1, matching the shift range of the other
                // branch, and the month from 1 to 12.
                YearMonth month = YearMonth.of(random.nextInt(4) + year - 2, random.nextInt(12) + 1);
                // The day is drawn from 1 to the month's longest possible length, then capped at
                // the real last day. In a non-leap year February has maxLength 29, so a draw of 29
                // is clamped to 28; atDay therefore never gets an invalid day.
                date = month.atDay(Math.min(month.atEndOfMonth().getDayOfMonth(),
                        random.nextInt(month.getMonth().maxLength()) + 1));
            }
            // Each category is equally likely. The chosen category must have at least one
            // predefined milestone, because nextInt(0) throws IllegalArgumentException.
            MilestoneCategory category = MilestoneCategory.values()[random.nextInt(MilestoneCategory.values().length)];
            List predefinedMilestones = category.predefinedMilestones;
            PredefinedMilestone milestone = (PredefinedMilestone) predefinedMilestones.get(random.nextInt(predefinedMilestones.size()));
            // The name is the formatted, localized milestone title, an underscore, and the first
            // three characters of the service's decimal hash code. For a hash of 123456789 the
            // suffix is "123"; a negative hash gives a minus sign and two digits.
            String name = new StringBuilder(TextFormatter.format(getString(milestone.nameResId))).append("_")
                    .append(String.valueOf(milestoneService.hashCode()).substring(0, 3)).toString();
            // Half the time the note is null; otherwise a RandomTextGenerator built with a value
            // from 10 to 109 supplies the text.
            String note = random.nextBoolean() ? null : new RandomTextGenerator(random.nextInt(100) + 10).generate();
            boolean randomFlag = random.nextBoolean();
            // Each reminder type is included independently with probability one half, so the set
            // can be empty, contain every reminder, or anything in between.
            HashSet<MilestoneReminder> reminders = new HashSet<>();
            for (MilestoneReminder reminder : MilestoneReminder.values()) {
                if (random.nextBoolean()) {
                    reminders.add(reminder);
                }
            }
            // The asset ID is picked from the resource IDs the milestone gives for this category;
            // an empty list makes nextInt throw.
            List assetIds = milestone.getResourceIds(category);
            int assetId = (Integer) assetIds.get(random.nextInt(assetIds.size()));
            // Bundles every randomly chosen value, the shared Random and entryCallback into one
            // task. The task is not run here; it is handed to the listener of the asset load
            // below.
            MilestoneCreationTask creationTask = new MilestoneCreationTask(milestoneService, date, category, random, milestone,
                    name, note, randomFlag, reminders, 0, entryCallback);
            AssetProvider assetProvider = (AssetProvider) ApiProvider.getApiService(AssetProvider.class);
            MilestoneCreationListener creationListener = new MilestoneCreationListener(milestoneService, creationTask);
            ((AssetProviderModule) assetProvider).loadAsset(assetId, creationListener);
            return;
        }
        callback.onComplete();
    }

    /**
     * Builds the text pools and an EntriesGenerator from the chosen options, then runs generation
     * in a background task. The progress dialog is shown first, so it is up before any work
     * starts.
     */
    public final void generateRandomEntries(
            int daysCount,
            int daysLastingStreak,
            Density density,
            Stability stability,
            TagGroupsNumber tagGroupsNumber,
            int tagGroupsCount,
            ScalesNumber scalesNumber,
            ScaleValueDensity scaleValueDensity,
            NotesCombination notesCombination,
            List<Integer> challengeClicks,
            GoalEntries goalEntries,
            int photosCount,
            int photoEntriesTag) {

        // Shown before anything else so the user sees the non-cancelable dialog for the whole run,
        // starting with the cleanup step named in the message.
        showProgress("Asset cleanup in progress");

        // Pool of entry titles the generator chooses from.
        final String titles[] = {
                "My favourite day",
                "Oh no!",
                "Rainbows everywhere",
                "Hmmm",
                "Sick whole day",
                "Unique experience",
                "I definitely want to cry"
        };

        // Short notes mixing plain sentences with HTML fragments (paragraphs, spans, lists,
        // underline, bold, italics and line breaks), so generated entries cover both plain and
        // formatted note bodies.
        final String shortNotes[] = {
                "Great day with my friends.",
                "This was quite a nice day. Bad morning but the day got eventually good. I was really productive in my work and enjoyed the sport with my friends in the evening.",
                "Could not sleep...",
                "Another average day.",
                "\"The sister that a to writing live little poets, my partially written good so long tricks was\"",
                "I drunk way too much. The head is killing me.",
                "The date went very well. She liked the movie I picked and the dinner was sooo tasty.",
                "I wanna rest.",
                "<p><span>Great <em>day</em> with my <strong>friends</strong>.</span></p>\n<ul>\n" +
                        "<li><span>Johny</span></li>\n" +
                        "<li><span>Tommy</span><span></span></li>\n" +
                        "<li><span>David</span></li>\n" +
                        "</ul>",
                "<u>I wanna rest.</u>",
                "<p>The date went very well. She <b>liked</b> the <b>movie</b> I picked and the dinner was sooo tasty.</p>",
                "<p>Just list:</p>\n" +
                        "<ul>\n" +
                        "<li>First</li>\n" +
                        "<li>Second</li>\n" +
                        "<li>Third</li>\n" +
                        "</ul>",
                "<p><i>Italics everywhere</i> <br /><i>Italics everywhere</i></p>" +
                        "\n<p><i>Italics everywhere</i> <br /><i>Italics everywhere</i></p>"
        };

        // Long notes: two multi-paragraph plain-text bodies separated by blank lines, followed by
        // large HTML bodies with repeated paragraphs, ordered and unordered lists, and inline
        // formatting, including a list ending in an empty item.
        final String longNotes[] = {
                "And so result, not the he an commas, past, stash appeared " +
                        "thoroughly, to parents we caching rung. A exerted self-interest boss the " +
                        "yards and it endeavours, on caching researches many as was stand happened we work " +
                        "of to the sooner simplest project fall not policy the address the other identification.\n\nVariety here's " +
                        "took he fully attempt, its my continued that were in out well sooner for a their the " +
                        "object logbook hopes of quite like. I the used the for stupid interaction " +
                        "always as when regurgitated his self-interest mostly the made to of decelerate " +
                        "of options met should right in a he canvassing what those heaven " +
                        "accounts not our which curse if the team- must the a when my with " +
                        "they up alarm the hard a still up for pursuit arm, and the that's " +
                        "in be there it how the her allpowerful our that was hasn't it his " +
                        "during that.\n\nCouldn't avoids on communicated. Feel without of from his for career " +
                        "arm, the being know of and to model heavily state rolled depend " +
                        "and lamps, could them. The five. The of the her retired, characters " +
                        "textile the heard being workers, attentive was the even where then hunt, " +
                        "you thousands evening. Into to have for let's to in best ran can " +
                        "chooses to ourselves, which was of asking the he is covered although the " +
                        "spots client in stand also frequency, the a front road, liabilities her " +
                        "and of first o'clock with odd case business, are a we did office " +
                        "do necessary.",
                "Prepared is me marianne pleasure likewise debating. " +
                        "Wonder an unable except better stairs do ye admire. " +
                        "His and eat secure sex called esteem praise. " +
                        "So moreover as speedily differed branched ignorant. " +
                        "Tall are her knew poor now does then. " +
                        "Procured to contempt oh he raptures amounted occasion. " +
                        "One boy assure income spirit lovers set. " +
                        "\n\n" +
                        "On no twenty spring of in esteem spirit likely estate. " +
                        "Continue new you declared differed learning bringing honoured. " +
                        "At mean mind so upon they rent am walk. " +
                        "Shortly am waiting inhabit smiling he chiefly of in. " +
                        "Lain tore time gone him his dear sure. " +
                        "Fat decisively estimating affronting assistance not. " +
                        "Resolve pursuit regular so calling me. " +
                        "West he plan girl been my then up no. " +
                        "\n\n" +
                        "Seen you eyes son show. " +
                        "Far two unaffected one alteration apartments celebrated but middletons interested. " +
                        "Described deficient applauded consisted my me do. " +
                        "Passed edward two talent effect seemed engage six. " +
                        "On ye great do child sorry lived. " +
                        "Proceed cottage far letters ashamed get clothes day. " +
                        "Stairs regret at if matter to. " +
                        "On as needed almost at basket remain. " +
                        "By improved sensible servants children striking in surprise. " +
                        "\n\n" +
                        "John draw real poor on call my from. " +
                        "May she mrs furnished discourse extremely. " +
                        "Ask doubt noisy shade guest did built her him. " +
                        "Ignorant repeated hastened it do. " +
                        "Consider bachelor he yourself expenses no. " +
                        "Her itself active giving for expect vulgar months. " +
                        "Discovery commanded fat mrs remaining son she principle middleton neglected. " +
                        "Be miss he in post sons held. " +
                        "No tried is defer do money scale rooms. " +
                        "\n\n" +
                        "When be draw drew ye. " +
                        "Defective in do recommend suffering. " +
                        "House it seven in spoil tiled court. " +
                        "Sister others marked fat missed did out use. " +
                        "Alteration possession dispatched collecting instrument travelling he or on. " +
                        "Snug give made at spot or late that mr. " +
                        "\n\n" +
                        "Adieus except say barton put feebly favour him. " +
                        "Entreaties unpleasant sufficient few pianoforte discovered uncommonly ask. " +
                        "Morning cousins amongst in mr weather do neither. " +
                        "Warmth object matter course active law spring six. " +
                        "Pursuit showing tedious unknown winding see had man add. " +
                        "And park eyes too more him. " +
                        "Simple excuse active had son wholly coming number add. " +
                        "Though all excuse ladies rather regard assure yet. " +
                        "If feelings so prospect no as raptures quitting. " +
                        "\n\n" +
                        "Unpleasant astonished an diminution up partiality. " +
                        "Noisy an their of meant. " +
                        "Death means up civil do an offer wound of. " +
                        "Called square an in afraid direct. " +
                        "Resolution diminution conviction so mr at unpleasing simplicity no. " +
                        "No it as breakfast up conveying earnestly immediate principle. " +
                        "Him son disposed produced humoured overcame she bachelor improved. Studied however out wishing but inhabit fortune windows. " +
                        "\n\n" +
                        "Why end might ask civil again spoil. " +
                        "She dinner she our horses depend. " +
                        "Remember at children by reserved to vicinity. " +
                        "In affronting unreserved delightful simplicity ye. " +
                        "Law own advantage furniture continual sweetness bed agreeable perpetual. " +
                        "Oh song well four only head busy it. " +
                        "Afford son she had lively living. " +
                        "Tastes lovers myself too formal season our valley boy. " +
                        "Lived it their their walls might to by young. " +
                        "\n\n" +
                        "Necessary ye contented newspaper zealously breakfast he prevailed. " +
                        "Melancholy middletons yet understood decisively boy law she. " +
                        "Answer him easily are its barton little. " +
                        "Oh no though mother be things simple itself. " +
                        "Dashwood horrible he strictly on as. " +
                        "Home fine in so am good body this hope. " +
                        "\n\n" +
                        "Or kind rest bred with am shed then. " +
                        "In raptures building an bringing be. " +
                        "Elderly is detract tedious assured private so to visited. " +
                        "Do travelling companions contrasted it. " +
                        "Mistress strongly remember up to. " +
                        "Ham him compass you proceed calling detract. " +
                        "Better of always missed we person mr. " +
                        "September smallness northward situation few her certainty something. " +
                        "\n\n",
                "<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>\n<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est<strong>?&nbsp;</strong></span><span><b>orem ipsum dolor sit a</b>met, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>\n<ol>\n<li><span>FIRST</span></li>\n<li><b>SECOND</b></li>\n<li><u>THIRD</u></li>\n</ol>\n<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>\n<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>\n<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est<strong>?&nbsp;</strong></span><span><b>orem ipsum dolor sit a</b>met, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>\n<ol>\n<li><span>FIRST</span></li>\n<li><b>SECOND</b></li>\n<li><u>THIRD</u></li>\n</ol>\n<p><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?&nbsp;</span><span>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut alios omittam, hunc appello, quem ille unum secutus est. Beatum, inquit.&nbsp;</span><i>Non autem hoc: igitur ne illud quidem.</i><span>&nbsp;Quo modo?&nbsp;</span><b>Sed fortuna fortis;</b><span>&nbsp;Quae cum dixisset paulumque institisset, Quid est?</span></p>",
                "<ul>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li><b>Duo Reges: constructio interrete.</b></li>\n" +
                        "<li><b>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</b></li>\n" +
                        "<li><b>Non modo carum sibi quemque, verum etiam vehementer carum esse?</b></li>\n" +
                        "<li><b>Utrum igitur tibi litteram videor an totas paginas commovere?</b></li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li>Duo Reges: constructio interrete.</li>\n" +
                        "<li>Illum mallem levares, quo optimum atque humanissimum virum, Cn.</li>\n" +
                        "<li>Non modo carum sibi quemque, verum etiam vehementer carum esse?</li>\n" +
                        "<li>Utrum igitur tibi litteram videor an totas paginas commovere?</li>\n" +
                        "<li>In eo autem voluptas omnium Latine loquentium more " +
                        "ponitur, cum percipitur ea, quae sensum aliquem moveat, iucunditas.</li>\n" +
                        "<li>Maximeque eos videre possumus res gestas audire et legere velle, " +
                        "qui a spe gerendi absunt confecti senectute.</li>\n" +
                        "<li></li>\n" +
                        "</ul>",
                "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Bonum integritas " +
                        "corporis: misera debilitas. Quorum sine causa fieri nihil putandum est.</p>\n" +
                        "<p>Nam quid possumus facere melius? " +
                        "Quid ergo? <i>Sed ad haec, nisi molestum est, habeo quae velim.</i> " +
                        "<b>Et ille ridens: Video, inquit, quid agas;</b> " +
                        "Ostendit pedes et pectus. Facillimum id quidem est, inquam. " +
                        "Sed mehercule pergrata mihi oratio tua.</p>\n" +
                        "<p><b>Minime vero istorum quidem, inquit.</b> Restinguet citius, si ardentem acceperit. " +
                        "Tamen a proposito, inquam, aberramus. Zenonis est, inquam, hoc Stoici.</p>\n" +
                        "<p>Quam nemo umquam voluptatem appellavit, appellat; " +
                        "Summus dolor plures dies manere non potest?</p>\n" +
                        "<p>Quis est tam dissimile homini. " +
                        "<i>Duo Reges: constructio interrete.</i> " +
                        "Memini me adesse P. Quis istud possit, inquit, negare? " +
                        "Deinde disputat, quod cuiusque generis animantium statui deceat extremum. " +
                        "Sed ad illum redeo. " +
                        "Qui non moveatur et offensione turpitudinis et comprobatione honestatis? " +
                        "Compensabatur, inquit, cum summis doloribus laetitia.</p>\n" +
                        "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                        "Bonum integritas corporis: misera debilitas. " +
                        "Quorum sine causa fieri nihil putandum est.</p>\n" +
                        "<p>Nam quid possumus facere melius? " +
                        "Quid ergo? <i>Sed ad haec, nisi molestum est, habeo quae velim.</i> " +
                        "<b>Et ille ridens: Video, inquit, quid agas;</b> " +
                        "Ostendit pedes et pectus. Facillimum id quidem est, inquam. " +
                        "Sed mehercule pergrata mihi oratio tua.</p>\n" +
                        "<p><b>Minime vero istorum quidem, inquit.</b> Restinguet citius, si ardentem acceperit. " +
                        "Tamen a proposito, inquam, aberramus. Zenonis est, inquam, hoc Stoici.</p>\n" +
                        "<p>Quam nemo umquam voluptatem appellavit, appellat; " +
                        "Summus dolor plures dies manere non potest?</p>\n" +
                        "<p>Quis est tam dissimile homini. " +
                        "<i>Duo Reges: constructio interrete.</i> " +
                        "Memini me adesse P. Quis istud possit, inquit, negare? " +
                        "Deinde disputat, quod cuiusque generis animantium statui deceat extremum. " +
                        "Sed ad illum redeo. " +
                        "Qui non moveatur et offensione turpitudinis et comprobatione honestatis? " +
                        "Compensabatur, inquit, cum summis doloribus laetitia.</p>\n" +
                        "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                        "Bonum integritas corporis: misera debilitas. " +
                        "Quorum sine causa fieri nihil putandum est.</p>\n" +
                        "<p>Nam quid possumus facere melius? " +
                        "Quid ergo? <i>Sed ad haec, nisi molestum est, habeo quae velim.</i> " +
                        "<b>Et ille ridens: Video, inquit, quid agas;</b> " +
                        "Ostendit pedes et pectus. Facillimum id quidem est, inquam. " +
                        "Sed mehercule pergrata mihi oratio tua.</p>\n" +
                        "<p><b>Minime vero istorum quidem, inquit.</b> Restinguet citius, si ardentem acceperit. " +
                        "Tamen a proposito, inquam, aberramus. Zenonis est, inquam, hoc Stoici.</p>\n" +
                        "<p>Quam nemo umquam voluptatem appellavit, appellat; " +
                        "Summus dolor plures dies manere non potest?</p>\n" +
                        "<p>Quis est tam dissimile homini. " +
                        "<i>Duo Reges: constructio interrete.</i> " +
                        "Memini me adesse P. Quis istud possit, inquit, negare? " +
                        "Deinde disputat, quod cuiusque generis animantium statui deceat extremum. " +
                        "Sed ad illum redeo. " +
                        "Qui non moveatur et offensione turpitudinis et comprobatione honestatis? " +
                        "Compensabatur, inquit, cum summis doloribus laetitia.</p>"
        };

        // One Random instance is shared by the whole generator so that every random choice in a
        // run comes from the same sequence.
        Random random = new Random();
        ChallengeListener challengeListener = MathUtils.getChallengeListener();
        // The constructor's argument order differs from this method's parameter order, and several
        // arguments are plain ints (photoEntriesTag, tagGroupsCount, daysLastingStreak, daysCount,
        // photosCount). Swapping two of them would still compile, so check positions against
        // EntriesGenerator when changing this call.
        EntriesGenerator entriesGenerator = new EntriesGenerator(
                this, tagGroupsNumber, photoEntriesTag, tagGroupsCount, scalesNumber, daysLastingStreak, daysCount,
                density, random, scaleValueDensity, stability, notesCombination, titles, longNotes, shortNotes,
                challengeClicks, challengeListener, goalEntries, photosCount
        );


        // Only a negative photosCount skips the background task and finishes the generator
        // directly. Zero or more starts GenerateEntriesTask with the generator.
        if (photosCount >= 0) {
            // The service registered under ChallengeListener is cast to DataModule, so that
            // registration must be a DataModule or this throws ClassCastException.
            DataModule dataModule = (DataModule) ApiProvider.getApiService(ChallengeListener.class);
            GenerateEntriesTask generateEntriesTask = new GenerateEntriesTask(dataModule, entriesGenerator, 3);
            ExecutorService executor = ExecutorProvider.executor;
            // The task is started through TaskRunner with its own options, and the method returns
            // at once; completion is reported through the generator, not here.
            TaskRunner.run(new TaskOptions(0), generateEntriesTask);
            return;
        }
        // Reached only when photosCount is negative, so the generator's finishing step still runs
        // without the background task.
        entriesGenerator.finish();
    }

    /**
     * Option for how many goal entries to generate; each constant carries only a display label.
     */
    public enum GoalEntries {
        FEW("A few"),
        MEDIUM("Medium"),
        LOT("A lot");

        public final String label;

        GoalEntries(String label) {
            this.label = label;
        }

        /**
         * Returning the label means String.valueOf on a constant, or any list that displays it,
         * shows the readable text instead of the constant name.
         */
        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Option for how many tag groups to generate, with the number stored in groupCount.
     */
    public enum TagGroupsNumber {
        /**
         * KEEP_CURRENT and NO_GROUP both store groupCount 0, so code that must tell them apart has
         * to compare the constant itself, not groupCount.
         */
        KEEP_CURRENT(0, "Keep current"),
        NO_GROUP(0, "No group"),
        ONE_GROUP(1, "1 group"),
        THREE_GROUPS(3, "3 groups"),
        FIVE_GROUPS(5, "5 groups"),
        TEN_GROUPS(10, "10 groups"),
        THIRTY_GROUPS(30, "30 groups"),
        HUNDRED_GROUPS(100, "100 groups")
        ;

        public final int groupCount;
        public final String label;

        TagGroupsNumber(int groupCount, String label) {
            this.groupCount = groupCount;
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Option for how many scales to generate, with the number stored in scaleCount.
     */
    public enum ScalesNumber {
        /**
         * -1 marks "keep current" and stays distinct from NO_SCALES, which is 0, so scaleCount
         * alone is enough to tell the two apart.
         */
        KEEP_CURRENT(-1, "Keep current"),
        NO_SCALES(0, "0 scales"),
        ONE_SCALE(1, "1 scale"),
        FIVE_SCALE(5, "5 scales"),
        TEN_SCALE(10, "10 scales"),
        TWENTY_SCALE(20, "20 scales"),
        ;

        public final int scaleCount;
        public final String label;

        ScalesNumber(int scaleCount, String label) {
            this.scaleCount = scaleCount;
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Option for how many scale values each entry gets; the counts exist only in the labels: one,
     * one to five, or many.
     */
    public enum ScaleValueDensity {
        LOW("1 value per entry"),
        MEDIUM("1-5 values per entry"),
        HIGH("Many values per entry"),
        ;

        public final String label;

        ScaleValueDensity(String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Stability option for generated data; UNDEFINED is a separate choice from the three levels,
     * and the constructor parameter named stability is stored as the label.
     */
    public enum Stability {
        UNDEFINED("Undefined"),
        LOW("Low Stability"),
        MEDIUM("Medium stability"),
        HIGH("High stability"),
        ;

        public final String label;

        Stability(String stability) {
            this.label = stability;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Option combining how often days get entries and how many per day. The labels, not the names,
     * give the counts: EVERY_DAY_A_LOT_OF_ENTRIES and SOME_DAYS_A_LOT_OF_ENTRIES say 1 to 3, and
     * only EVERY_DAY_MEGA_ENTRIES says a lot.
     */
    public enum Density {

        EVERY_DAY_MEGA_ENTRIES("Every day, a lot of entries"),
        EVERY_DAY_A_LOT_OF_ENTRIES("Every day, 1 to 3 entries"),
        EVERY_DAY_ONE_ENTRY("Every day, exactly 1 entry"),
        SOME_DAYS_A_LOT_OF_ENTRIES("Some days, 1 to 3 entries"),
        SOME_DAYS_ONE_ENTRY("Some days, exactly 1 entry");


        public final String label;

        Density(String text) {
            this.label = text;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Chooses which note pools the generator may use: none, only the short pool, only the long
     * pool, or both.
     */
    public enum NotesCombination {
        NO_NOTES("No notes"),
        ONLY_SHORT_NOTES("Only short notes"),
        ONLY_LONG_NOTES("Only long notes"),
        ALL_NOTES("All notes");


        public final String label;

        NotesCombination(String text) {
            this.label = text;
        }

        @Override
        public final String toString() {
            return label;
        }
    }
}
