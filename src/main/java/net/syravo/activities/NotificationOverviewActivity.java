/*
 * Lists the entries loaded through NotificationService and keeps an empty placeholder explaining
 * that notifications are needed, with the app name filled in. Each resume and each presenter
 * change runs checkNotificationState. With notification permission it loads through
 * NotificationService wrapped in presenter callbacks; without it, it hands an empty list straight
 * to NotificationListCallback. The presenter listener is added in onResume and removed in onPause,
 * and the NotificationChecker created in onCreate is disposed in onDestroy.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import net.syravo.R;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivityListener;
import unnamed.Analytics;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.BindingErrors;
import unnamed.ItemAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.NotificationChecker;
import unnamed.NotificationContract;
import unnamed.NotificationListCallback;
import unnamed.NotificationOverviewBinding;
import unnamed.NotificationPresenter;
import unnamed.NotificationService;
import unnamed.NotificationServiceImpl;
import unnamed.ObservableModule;
import unnamed.OverviewClickListener;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import unnamed.ServiceCallback;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;

public class NotificationOverviewActivity extends BaseActivity implements ActivityListener {
    public static final int DEFAULT_VALUE;

    public NotificationContract presenter;
    public ItemAdapter adapter;
    /**
     * Created in onCreate and disposed in onDestroy, so it lives exactly as long as the activity.
     */
    public NotificationChecker notificationChecker;

    static {
        DEFAULT_VALUE = 0;
    }

    public NotificationOverviewActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "NotificationOverview";
    }

    @Override
    public final ViewBinding createBinding() {
        // Required views are looked up in order, with id naming the one last searched, so the
        // report names the first missing view before null is returned.
        View view = getLayoutInflater().inflate(R.layout.activity_notification_overview, null, false);
        int id = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.find(view, R.id.button_primary);
        if (buttonPrimary != null) {
            id = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.find(view, R.id.header);
            if (header != null) {
                id = R.id.layout_empty;
                EmptyPlaceholderView layoutEmpty = (EmptyPlaceholderView) ViewFinder.find(view, R.id.layout_empty);
                if (layoutEmpty != null) {
                    id = R.id.recycler_view;
                    RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.find(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        return new NotificationOverviewBinding((RelativeLayout) view, buttonPrimary, header,
                                layoutEmpty, recyclerView);
                    }
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationChecker = new NotificationChecker(this, true);
        presenter = (NotificationContract) ServiceLocator.get(NotificationContract.class);

        ((NotificationOverviewBinding) binding).header.setBackClickListener(new BackClickListener(8, this));

        // The adapter starts with an empty list, so the RecyclerView has something to bind before
        // the first load completes.
        ItemAdapter itemAdapter = new ItemAdapter(1);
        itemAdapter.inflater = LayoutInflater.from(this);
        itemAdapter.owner = this;
        itemAdapter.items = Collections.EMPTY_LIST;
        adapter = itemAdapter;
        ((NotificationOverviewBinding) binding).recyclerView.setAdapter(itemAdapter);
        ((NotificationOverviewBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((NotificationOverviewBinding) binding).buttonPrimary.setOnClickListener(new OverviewClickListener(this, 0));

        ((NotificationOverviewBinding) binding).layoutEmpty
                .setDescription(getString(R.string.notifications_needed_body, getString(R.string.app_name)));
    }

    @Override
    public final void onDestroy() {
        notificationChecker.dispose();
        super.onDestroy();
    }

    @Override
    public final void onDataChanged() {
        checkNotificationState();
    }

    @Override
    public final void onPause() {
        ((ObservableModule) presenter).removeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((ObservableModule) presenter).addListener(this);
        checkNotificationState();
    }

    public final void checkNotificationState() {
        NotificationContract contract = this.presenter;
        NotificationListCallback callback = new NotificationListCallback(this, 0);
        NotificationPresenter notificationPresenter = (NotificationPresenter) contract;
        // Loading is attempted only with notification permission; otherwise the empty list below
        // goes to the same list callback.
        if (PermissionUtils.hasNotificationPermission(this)) {
            // The callbacks nest: the service result goes to ServiceCallback, which wraps
            // PermissionCallback, which wraps the list callback.
            PermissionCallback permissionCallback = new PermissionCallback(notificationPresenter, this, callback);
            NotificationService service = (NotificationService) ServiceLocator.get(NotificationService.class);
            ServiceCallback serviceCallback = new ServiceCallback(notificationPresenter, this, permissionCallback);
            ((NotificationServiceImpl) service).load(serviceCallback);
            // Returns so the empty-list path below runs only when permission is missing.
            return;
        }
        callback.onResult(Collections.EMPTY_LIST);
    }

    @Override
    public final void onNavigateBack() {
        // As task root, finishing would leave no screen behind, so OverviewActivity is started in
        // its place and the case is logged as unexpected.
        if (isTaskRoot()) {
            finish();
            Intent intent = new Intent(this, OverviewActivity.class);
            startActivity(intent);

            Analytics.logException(new RuntimeException("Task is root. Should not happen!"));
        } else {
            // In the normal case, with other activities below in the task, the base class handles
            // back.
            super.onNavigateBack();
        }
    }
}
