/*
 * Binds DiscoverFriendActivity's views in Butter Knife style. The constructor looks up each view
 * by id and stores it in the activity's fields. It also attaches ThrottledClickListener handlers
 * to the cancel, clear and back views, and each handler forwards to the activity's single onClick,
 * which switches on the view id. The three click views are kept in fields so that unbind can
 * detach their listeners. unbind nulls the activity's fields and removes the listeners, and it may
 * run only once.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ThrottledClickListener;
import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class DiscoverFriendActivity_ViewBinding implements Unbinder {
    public DiscoverFriendActivity target;
    public View viewEditCancel;
    public View viewEditClear;
    public View viewBack;

    @UiThread
    public DiscoverFriendActivity_ViewBinding(final DiscoverFriendActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findOptionalViewAsType(source, R.id.emptyView, "field 'mEmptyView'", CustomEmptyView.class);
        // One lookup serves both the field and the click target; castView then checks that the
        // view is a TextView.
        View view = Utils.findOptionalViewAsType(source, R.id.editCancelView, "field 'mEditCancelView' and method 'onClick'", View.class);
        target.mEditCancelView = Utils.castView(view, R.id.editCancelView, "field 'mEditCancelView'", TextView.class);
        viewEditCancel = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findOptionalViewAsType(source, R.id.editClear, "field 'mEditClearView' and method 'onClick'", View.class);
        target.mEditClearView = Utils.castView(view, R.id.editClear, "field 'mEditClearView'", ImageView.class);
        viewEditClear = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEditText = Utils.findOptionalViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
        // Back has no field in the activity, only a click handler routed to onClick.
        view = Utils.findOptionalViewAsType(source, R.id.back, "method 'onClick'", View.class);
        viewBack = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any second call throw IllegalStateException; the fields are
        // nulled before the stored views lose their listeners.
        DiscoverFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEditCancelView = null;
        target.mEditClearView = null;
        target.mEditText = null;

        viewEditCancel.setOnClickListener(null);
        viewEditCancel = null;
        viewEditClear.setOnClickListener(null);
        viewEditClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
