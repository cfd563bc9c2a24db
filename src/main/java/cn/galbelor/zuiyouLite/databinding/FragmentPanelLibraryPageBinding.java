/*
 * Binds the fragment_panel_library_page layout, under a FrameLayout root, to four required
 * children: an empty placeholder, a loading placeholder, a RecyclerView and a SmartRefreshLayout.
 * inflate builds the view tree and passes it to bind, which looks each child up by id in a fixed
 * order. bind returns a binding only when all four are present, and otherwise throws with the
 * first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
/**
 * Holds references only; it does not decide which of the empty, loading or list views is visible.
 */
public final class FragmentPanelLibraryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The empty and loading placeholders are both plain FrameLayouts, so only their field names tell
   * them apart. Mixing them up in the constructor call would still compile.
   */
  @NonNull
  public final FrameLayout textLibraryPageEmpty;

  @NonNull
  public final FrameLayout textLibraryPageLoading;

  @NonNull
  public final RecyclerView textLibraryPageRecycler;

  @NonNull
  public final SmartRefreshLayout textLibraryPageRefresh;

  private FragmentPanelLibraryPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout textLibraryPageEmpty, @NonNull FrameLayout textLibraryPageLoading,
      @NonNull RecyclerView textLibraryPageRecycler,
      @NonNull SmartRefreshLayout textLibraryPageRefresh) {
    this.rootView = rootView;
    this.textLibraryPageEmpty = textLibraryPageEmpty;
    this.textLibraryPageLoading = textLibraryPageLoading;
    this.textLibraryPageRecycler = textLibraryPageRecycler;
    this.textLibraryPageRefresh = textLibraryPageRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout_ attributes are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentPanelLibraryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when attachToParent is false. Attaching happens only
   * through the explicit addView, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentPanelLibraryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_panel_library_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a FrameLayout and all four ids sit
   * beneath it.
   */
  @NonNull
  public static FragmentPanelLibraryPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if only text_library_page_loading is absent, the first check passes, id becomes
      // that loading id, the lookup returns null, and the message names text_library_page_loading.
      id = R.id.text_library_page_empty;
      FrameLayout textLibraryPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageEmpty == null) {
        break missingId;
      }

      id = R.id.text_library_page_loading;
      FrameLayout textLibraryPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageLoading == null) {
        break missingId;
      }

      id = R.id.text_library_page_recycler;
      RecyclerView textLibraryPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageRecycler == null) {
        break missingId;
      }

      id = R.id.text_library_page_refresh;
      SmartRefreshLayout textLibraryPageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageRefresh == null) {
        break missingId;
      }

      return new FragmentPanelLibraryPageBinding((FrameLayout) rootView, textLibraryPageEmpty,
          textLibraryPageLoading, textLibraryPageRecycler, textLibraryPageRefresh);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
