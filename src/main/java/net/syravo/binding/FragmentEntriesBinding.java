/*
 * Binds the entries screen: a context-menu container, an empty-state placeholder, a nested binding
 * for the no-entries page and a RecyclerView. inflate creates the layout and passes its root to
 * bind. bind looks up the IDs in order, binds the included page through NoEntriesBinding, and
 * throws on the first missing ID.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.EmptyPlaceholderView;

public final class FragmentEntriesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contextMenuContainer;

  @NonNull
  public final EmptyPlaceholderView layoutEmpty;

  @NonNull
  public final NoEntriesBinding noEntriesBlankPage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEntriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contextMenuContainer, @NonNull EmptyPlaceholderView layoutEmpty,
          @NonNull NoEntriesBinding noEntriesBlankPage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contextMenuContainer = contextMenuContainer;
    this.layoutEmpty = layoutEmpty;
    this.noEntriesBlankPage = noEntriesBlankPage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives matching layout params; attaching happens only through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.context_menu_container;
      RelativeLayout contextMenuContainer = rootView.findViewById(id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      EmptyPlaceholderView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.no_entries_blank_page;
      // The included page is found as a plain View and then handed to NoEntriesBinding.bind, so
      // its own lookups run on that subtree. Anything that call throws propagates out of this
      // method before recycler_view is looked up.
      View noEntriesBlankPageView = rootView.findViewById(id);
      if (noEntriesBlankPageView == null) {
        break missingId;
      }
      NoEntriesBinding noEntriesBlankPage = NoEntriesBinding.bind(noEntriesBlankPageView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds; any other root type
      // throws ClassCastException.
      return new FragmentEntriesBinding((RelativeLayout) rootView, contextMenuContainer, layoutEmpty,
          noEntriesBlankPage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
