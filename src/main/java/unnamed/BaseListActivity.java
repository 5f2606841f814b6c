package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;

/**
 * A PIN-protected screen with a header and a list (layout with header and recycler_view): the
 * subclass names its layout and loads its items, which reload on every resume.
 */
public abstract class BaseListActivity extends PinProtectedActivity {

    public BaseListAdapter listAdapter;
    private boolean listExpanded;

    public abstract String getTrackingName();

    public abstract String getSourceName();

    public abstract EmptyStateItem createEmptyStateItem();

    public abstract void loadExtraData(DataCallback callback);

    public abstract int getLayoutResId();

    public abstract String getTitleText();

    public abstract boolean hasAddButton();

    public abstract void reloadData();

    public abstract void onItemClicked(Object data);

    /** Shows the layout and puts the adapter on its list. */
    public void setupActivity() {
        setContentView(getLayoutResId());
        listAdapter = new BaseListAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
    }

    public void setItems(ArrayList items) {
        listAdapter.update(items);
    }

    public void setExpanded(boolean expanded) {
        listExpanded = expanded;
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }
}
