/*
 * Binds SessionFragment's three view fields by id from an inflated root view.
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind nulls the same
 * fields and can run only once.
 */
package cn.galbelor.zuiyouLite.ui.message.sessionpager;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class SessionFragment_ViewBinding implements Unbinder {
    public SessionFragment fragment;

    @UiThread
    public SessionFragment_ViewBinding(SessionFragment fragment, View source) {
        this.fragment = fragment;
        fragment.srl_chat_refresh = Utils.findRequiredViewAsType(source, R.id.srl_chat_refresh, "field 'srl_chat_refresh'", SmartRefreshLayout.class);
        fragment.cev_chat_empty = Utils.findRequiredViewAsType(source, R.id.cev_chat_empty, "field 'cev_chat_empty'", CustomEmptyView.class);
        fragment.rv_chat_session_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_session_list, "field 'rv_chat_session_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment reference is cleared before the fields, so a second unbind finds null and
        // throws rather than clearing again.
        SessionFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.srl_chat_refresh = null;
        fragment.cev_chat_empty = null;
        fragment.rv_chat_session_list = null;
    }
}
