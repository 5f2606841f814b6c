/*
 * Process-wide registry that maps interfaces to implementation classes and builds each
 * implementation lazily. install must run once, before any other call; it creates the singleton,
 * whose constructor seeds the Context and registers every mapping. On a miss in the instance map,
 * getModule constructs the mapped class through its single constructor, resolving each parameter
 * by calling getModule for that parameter's type. It then caches the result under the requested
 * interface and calls initialize on Initializable modules. The instance getters and getAllModules
 * are thin layers over getModule and share the same two maps.
 */
package net.syravo.presenter;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.AnalyticsManager;
import net.syravo.n.billing.AutoRestorer;
import net.syravo.n.billing.AutoRestorerContract;
import net.syravo.n.billing.BillingConnector;
import net.syravo.n.billing.MockSubscriptionSupportChecker;
import net.syravo.n.billing.BillingManager2;
import net.syravo.n.billing.PremiumBillingClient;
import net.syravo.n.billing.PremiumBillingClientImpl;
import net.syravo.n.billing.BillingPriceResolver;
import net.syravo.n.billing.BillingPriceResolverImpl;
import net.syravo.n.billing.FreeTrialChecker;
import net.syravo.n.billing.FreeTrialService;
import net.syravo.n.billing.PremiumAnalyticsTracker;
import net.syravo.n.billing.PremiumStateManager;
import net.syravo.n.billing.PremiumTierProvider;
import net.syravo.n.billing.PremiumRestorer;
import net.syravo.n.billing.PremiumTierSource;
import net.syravo.n.billing.PurchaseConsumer;
import net.syravo.n.billing.PurchaseEvents;
import net.syravo.n.billing.PurchaseFlowManager;
import net.syravo.n.billing.PurchaseProcessor;
import net.syravo.n.billing.PurchaseQueryClient;
import net.syravo.n.billing.PurchaseQueryManager;
import net.syravo.n.billing.PurchaseValidator;
import net.syravo.n.billing.PurchaseValidatorImpl;
import net.syravo.n.billing.SkuDetailsQueryClient;
import net.syravo.n.billing.SkuDetailsQueryClientImpl;
import net.syravo.n.billing.SubscriptionSupportChecker;
import net.syravo.cloud.drive.DriveBackupApi;
import net.syravo.cloud.drive.DriveBackupService;
import net.syravo.cloud.drive.GoogleSignInHelper;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.assets.sync.AssetRepositoryImpl;
import net.syravo.photos.PhotoManager;
import net.syravo.photos.PhotoManagerImpl;
import net.syravo.photos.PhotoMetadataExtractor;
import net.syravo.photos.PhotoMetadataExtractorImpl;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.assets.sync.AssetSyncModule;
import net.syravo.photos.PhotoDirectories;
import net.syravo.photos.PhotoStorage;

public class Modules {

    /**
     * Interface to implementation class. It is filled only by registerAll, and a second register
     * for the same interface would replace the first.
     */
    private Map<Class, Class> moduleMappings;
    /**
     * Built modules, keyed by the class asked for rather than the implementation, so a class bound
     * to two interfaces would be built twice. Context sits here from the start and has no mapping.
     */
    private Map<Class, Object> instances;

    private static Modules instance;

    /**
     * registerAll runs inside the constructor, so every mapping exists before install publishes
     * the instance.
     */
    private Modules(Context context) {
        this.moduleMappings = new HashMap<>();
        this.instances = new HashMap<>();

        registerAll(context);
    }

    /**
     * Throws on a second call, so the Context and the mapping choices made in registerAll stay
     * fixed for the life of the process.
     */
    public static void install(Context context) {
        if (instance != null) {
            throw new RuntimeException("Modules singleton already exists!");
        } else {
            instance = new Modules(context);
        }
    }

    /**
     * The bound Class<? extends T> makes the compiler reject an implementation that does not
     * implement the interface.
     */
    private <T> void register(Class<T> tClass, Class<? extends T> tModuleClass) {
        moduleMappings.put(tClass, tModuleClass);
    }

    private void registerAll(Context context) {
        // Stored under Context.class exactly, so a constructor parameter of type Context resolves
        // from here. A parameter typed as a Context subclass would miss and, having no mapping,
        // throw.
        instances.put(Context.class, context);

        register(YearlyReportDataContract.class, CachedDataRepository.class);
        register(LifecycleCallbacks.class, StartupHandler.class);
        register(DriveBackupStorage.class, BackupManager2.class);
        register(StatsPresenter.class, PasscodeLockController.class);
        register(ReminderView.class, net.syravo.presenter.AnalyticsManager.class);
        register(FileExportContract.class, CsvExporter.class);
        register(ExportContract.class, ExportImpl.class);
        register(DraftNoteStorage.class, DraftNoteStorageImpl.class);
        register(StreakLostContract.class, StreakLostPresenter.class);
        register(DriveBackupApi.class, DriveBackupService.class);
        register(ImageSaver.class, ShareImageGenerator.class);
        register(EntryListPresenter.class, EntryListPresenterImpl.class);
        register(GoalSource.class, GoalSourceImpl.class);
        register(BackupManager.class, SpecialOfferModule.class);
        register(ActivityPresenter.class, StatsRepository.class);
        register(AdCache.class, NativeAdCache.class);
        register(DataSyncContract.class, WeeklyReportManager.class);
        register(MainPresenterView.class, GoalsManager.class);
        register(DiaryController.class, ReminderPresenter.class);
        register(DialogView.class, AutoBackupController.class);
        register(ReminderView2.class, ReminderManager.class);
        register(BackupContract.class, ToastQueueManager.class);
        register(DataListener.class, DataCache2.class);
        register(unnamed.PhotoDataModule.class, net.syravo.modules.DataModule.class);
        register(unnamed.SettingsManager.class, unnamed.SettingsManagerImpl.class);
        register(unnamed.MemoriesDataManager.class, unnamed.MemoriesDataManagerImpl.class);
        register(unnamed.NotificationContract.class, unnamed.NotificationPresenter.class);
        register(unnamed.NotificationService.class, unnamed.NotificationServiceImpl.class);
        register(unnamed.ReminderIssuesManager.class, unnamed.ReminderIssuesManagerImpl.class);
        register(unnamed.TrialManager.class, unnamed.TrialManagerImpl.class);
        register(unnamed.ReportProvider.class, unnamed.ReportProviderImpl.class);
        register(unnamed.MonthlyManager.class, unnamed.MonthlyManagerImpl.class);
        register(unnamed.MemoriesManager.class, unnamed.MemoriesManagerImpl.class);
        register(unnamed.JobScheduler.class, unnamed.JobSchedulerImpl.class);
        register(unnamed.MilestonesManager.class, unnamed.MilestonesManagerImpl.class);
        register(unnamed.ReminderScheduler.class, unnamed.ReminderSchedulerImpl.class);
        register(unnamed.SettingsProvider.class, unnamed.SettingsImpl.class);
        register(unnamed.PinLockManagerHolder.class, unnamed.PinLockStateManager.class);
        register(unnamed.MidnightTicker.class, unnamed.MidnightTickerImpl.class);
        register(unnamed.EngageManager.class, unnamed.EngageManagerImpl.class);
        register(unnamed.TagPresenter.class, unnamed.TagResultHolder.class);
        register(unnamed.MemoriesConfig.class, unnamed.MemoriesSettingsSourceImpl.class);

        // Evaluated once, during install, so the SubscriptionSupportChecker class used cannot
        // change afterwards.
        if (net.syravo.util.BillingHelper.isBillingWorkaroundEnabled()) {
            register(SubscriptionSupportChecker.class, MockSubscriptionSupportChecker.class);
        } else {
            register(SubscriptionSupportChecker.class, BillingConnector.class);
        }

        register(SkuDetailsQueryClient.class, SkuDetailsQueryClientImpl.class);
        register(PurchaseQueryClient.class, PurchaseQueryManager.class);
        register(FreeTrialService.class, FreeTrialChecker.class);
        register(BillingPriceResolver.class, BillingPriceResolverImpl.class);
        register(PurchaseConsumer.class, PurchaseProcessor.class);
        register(PurchaseEvents.class, PremiumRestorer.class);
        register(AutoRestorerContract.class, AutoRestorer.class);
        register(AnalyticsManager.class, PremiumAnalyticsTracker.class);
        register(BillingManager2.class, PurchaseFlowManager.class);
        register(PremiumBillingClient.class, PremiumBillingClientImpl.class);
        register(AchievementManager.class, PremiumStateManager.class);
        register(PurchaseValidator.class, PurchaseValidatorImpl.class);
        register(ZipExportContract.class, SupportExporter.class);
        register(OnboardingContract.class, OnboardingController.class);
        register(AccountContract.class, AccountImpl.class);
        register(ResultListener.class, GoalsLoader.class);
        register(EntryPresenterView.class, EntryPresenterImpl.class);
        register(PremiumTierSource.class, PremiumTierProvider.class);
        register(AssetSyncApi.class, AssetSyncModule.class);
        register(AssetRepository.class, AssetRepositoryImpl.class);
        register(PhotoManager.class, PhotoManagerImpl.class);
        register(PhotoMetadataExtractor.class, PhotoMetadataExtractorImpl.class);
        register(SignInProvider.class, GoogleSignInHelper.class);
        register(PhotoDirectories.class, PhotoStorage.class);
        register(EntryEditorView.class, BackupPresenter.class);
        register(BackupView.class, net.syravo.presenter.PhotoManager.class);
        register(OnboardingView.class, ListenerBroadcaster.class);
        register(MainPresenterComponent.class, StatsManager.class);
        register(SettingsView.class, YearlyReportPresenter.class);
        register(StreakCounter.class, RandomPreference.class);
        register(ResultCallbackContract.class, DeferredActionRunner.class);
    }

    /**
     * Passes a new RuntimeException to AppLogger.logRuntimeError and returns; nothing is thrown to
     * the caller.
     */
    public static void reportDebugOnly() {
        net.syravo.util.AppLogger.logRuntimeError(new RuntimeException("Should not be invoked in production!"));
    }

    /**
     * Returns the cached instance when there is one, so repeated calls with the same class yield
     * the same object. The cast to T is unchecked; it holds because register ties each
     * implementation to its interface and Context is stored under its own class.
     */
    public static <T> T getModule(Class<T> tClass) {
        Modules modules = requireInstance();
        T module = (T) modules.instances.get(tClass);

        if (module == null) {
            Class tModuleClass = modules.moduleMappings.get(tClass);

            if (tModuleClass != null) {
                Constructor[] constructors = tModuleClass.getDeclaredConstructors();
                // getDeclaredConstructors counts private constructors too, while a class that
                // declares none has one implicit constructor. A class with both a no-arg and a
                // Context constructor gives 2 and throws here.
                if (constructors.length != 1) {
                    throw new RuntimeException("Module " + tClass.getName() + " should have only one constructor, but have " + constructors.length + "!");
                }

                Constructor constructor = constructors[0];
                Class<?>[] constructorParams = constructor.getParameterTypes();
                Object[] params = new Object[constructorParams.length];

                // Dependencies are resolved recursively from the constructor's parameter types
                for (int i = 0; i < constructorParams.length; ++i) {
                    // Each parameter type must be Context or a registered interface; CsvExporter's
                    // single Context parameter, for example, is answered from the seeded Context.
                    // Dependencies must not form a cycle: an instance is cached only after its
                    // constructor returns, so A needing B needing A recurses until the stack
                    // overflows.
                    params[i] = getModule(constructorParams[i]);
                }

                try {
                    // setAccessible is never called, so the constructor must be accessible from
                    // Modules; otherwise an IllegalAccessException ends up in the catch below.
                    module = (T) constructor.newInstance(params);
                    // Cached before initialize runs, so code inside initialize that asks for this
                    // same interface gets this object instead of starting a second construction.
                    modules.instances.put(tClass, module);

                    if (module instanceof Initializable) {
                        ((Initializable) module).initialize();
                    }
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    // Covers failures of the reflective call itself and, via
                    // InvocationTargetException, any exception thrown inside the module's
                    // constructor.
                    throw new RuntimeException("Module " + tClass.getName() + " cannot be instantiated!");
                }
            } else {
                // Reached for any class with neither an instance nor a mapping, for example an
                // implementation class asked for directly.
                throw new RuntimeException("Please register interface-module mapping in Modules class for " + tClass.getName() + "!");
            }
        }

        return module;
    }

    /**
     * Same check as requireInstance; it is public so callers can reach the instance getters below.
     */
    public static Modules getInstance() {
        Modules myInstance = instance;
        if (myInstance == null) {
            throw new RuntimeException("Modules manager must be installed before this method can be called.");
        }

        return myInstance;
    }

    /**
     * Matches mapped interfaces that are tClass or extend it, and builds each match through
     * getModule, so one call may construct many modules. MainPresenterView and SettingsView both
     * extend OnboardingListener, so asking for OnboardingListener includes the GoalsManager and
     * YearlyReportPresenter instances. Order follows HashMap iteration and is unspecified, and
     * Context is never returned because it has no mapping.
     */
    public static <T> List<T> getAllModules(Class<T> tClass) {
        List result = new ArrayList();
        Modules manager = requireInstance();

        for (Map.Entry<Class, Class> classClassEntry : manager.moduleMappings.entrySet()) {
            if (tClass.isAssignableFrom(classClassEntry.getKey())) {
                result.add(getModule(classClassEntry.getKey()));
            }
        }

        return result;
    }

    private static Modules requireInstance() {
        Modules myInstance = instance;
        if (myInstance == null) {
            throw new RuntimeException("Modules manager must be installed before this method can be called.");
        }

        return myInstance;
    }

    /**
     * Each instance getter forwards to getModule for the interface in its return type and yields
     * the class registerAll bound to that interface; here that is PremiumStateManager.
     */
    public AchievementManager getLocationModule() {
        return getModule(AchievementManager.class);
    }

    public PurchaseEvents getMeasureModule() {
        return getModule(PurchaseEvents.class);
    }

    public PremiumTierSource getStatsModule() {
        return getModule(PremiumTierSource.class);
    }

    public AnalyticsManager getPhotoModule() {
        return getModule(AnalyticsManager.class);
    }

    public BillingManager2 getReminderModule() {
        return getModule(BillingManager2.class);
    }

    public FreeTrialService getSyncModule() {
        return getModule(FreeTrialService.class);
    }

    public PurchaseConsumer getBackupModule() {
        return getModule(PurchaseConsumer.class);
    }

    public PurchaseQueryClient getThemeModule() {
        return getModule(PurchaseQueryClient.class);
    }

    public SkuDetailsQueryClient getFontModule() {
        return getModule(SkuDetailsQueryClient.class);
    }

    public BillingPriceResolver getDayEntryModule() {
        return getModule(BillingPriceResolver.class);
    }

    public PurchaseValidator getGoalModule() {
        return getModule(PurchaseValidator.class);
    }

    /**
     * Gives the ReminderManager bound to ReminderView2.
     */
    public ReminderView2 getActivityModule() {
        return getModule(ReminderView2.class);
    }

    public GoalSource getMoodModule() {
        return getModule(GoalSource.class);
    }

    public ImageSaver getNoteModule() {
        return getModule(ImageSaver.class);
    }

    public BackupManager getTagModule() {
        return getModule(BackupManager.class);
    }

    public LifecycleCallbacks getExportModule() {
        return getModule(LifecycleCallbacks.class);
    }

    public ZipExportContract getLanguageModule() {
        return getModule(ZipExportContract.class);
    }

    public BackupContract getBackupContractModule() {
        return getModule(BackupContract.class);
    }

    public DataSyncContract getPremiumModule() {
        return getModule(DataSyncContract.class);
    }

    public ActivityPresenter getAchievementModule() {
        return getModule(ActivityPresenter.class);
    }

    public DataListener getAnalyticsModule() {
        return getModule(DataListener.class);
    }

    public ReminderView getAssetModule() {
        return getModule(ReminderView.class);
    }

    public StatsPresenter getSettingsModule() {
        return getModule(StatsPresenter.class);
    }

    public DialogView getTrackingModule() {
        return getModule(DialogView.class);
    }

    public DriveBackupStorage getSearchModule() {
        return getModule(DriveBackupStorage.class);
    }

    /**
     * Gives MockSubscriptionSupportChecker or BillingConnector, whichever install chose from the
     * billing workaround flag.
     */
    public SubscriptionSupportChecker getCalendarModule() {
        return getModule(SubscriptionSupportChecker.class);
    }

    public DiaryController getDialogModule() {
        return getModule(DiaryController.class);
    }

    /**
     * Gives CachedDataRepository; CsvExporter.startExport loads its entries through this module.
     */
    public YearlyReportDataContract getEntryModule() {
        return getModule(YearlyReportDataContract.class);
    }

    public StreakLostContract getWidgetModule() {
        return getModule(StreakLostContract.class);
    }

    public DraftNoteStorage getNotificationModule() {
        return getModule(DraftNoteStorage.class);
    }

    /**
     * Gives the CsvExporter, the same instance for every caller.
     */
    public FileExportContract getBillingModule() {
        return getModule(FileExportContract.class);
    }

    public ExportContract getImageModule() {
        return getModule(ExportContract.class);
    }

    /**
     * Gives GoalsManager, built together with its constructor dependencies on the first call.
     */
    public MainPresenterView getMainModule() {
        return getModule(MainPresenterView.class);
    }

    public DriveBackupApi getStorageModule() {
        return getModule(DriveBackupApi.class);
    }

    public AccountContract getUserModule() {
        return getModule(AccountContract.class);
    }

    public EntryPresenterView getLoginModule() {
        return getModule(EntryPresenterView.class);
    }

    public EntryListPresenter getSyncStateModule() {
        return getModule(EntryListPresenter.class);
    }

    public AdCache getPinModule() {
        return getModule(AdCache.class);
    }

    public OnboardingContract getTimeModule() {
        return getModule(OnboardingContract.class);
    }

    public ResultListener getLockModule() {
        return getModule(ResultListener.class);
    }

    /**
     * Gives AutoRestorer, bound to AutoRestorerContract.
     */
    public AutoRestorerContract getFileModule() {
        return getModule(AutoRestorerContract.class);
    }

}
