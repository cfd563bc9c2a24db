/*
 * Shows a bottom share dialog for a live room, with buttons for several share targets, a link
 * option and cancel. show() stores the room id, result listener and share source on a new instance
 * before showImp, and initContentView routes all six buttons to this class's onClick. Each
 * willShow starts a request for the share content, which is stored in shareContentBean when it
 * arrives.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveShareContent;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareLiveRoomView extends LiveBottomEnterDlg implements View.OnClickListener {

    private LiveShareContent shareContentBean;

    private OnShareResultListener onShareResultListener;
    private String shareSource;

    public static void show(FragmentActivity activity, long sid, OnShareResultListener onShareResultListener, String shareSource) {
        ShareLiveRoomView dlg = new ShareLiveRoomView();
        dlg.activity = activity;
        dlg.sid = sid;
        dlg.onShareResultListener = onShareResultListener;
        dlg.shareSource = shareSource;
        showImp(dlg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_room_share;
    }

    @Override
    public void initContentView() {

        contentView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_friends).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_qqkj).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_url).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests the "stop" variant only when shareSource equals "live_end" and "living" otherwise,
     * including for a null source, since equals is called on the literal; the request runs on the
     * io scheduler and the result is delivered on the main thread.
     */
    private void fetchShareContent() {
        ApiClient.getLiveApi()
                .fetchShareContent(sid, "live_end".equals(shareSource) ? "stop" : "living")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<LiveShareContent>() {
            @Override
            public void onResult(LiveShareContent data) {
                // Only a successful result is handled here; errors go to ResultCallback's default
                // handling and leave shareContentBean unchanged.
                shareContentBean = data;
            }
        });
    }

    @Override
    public void willShow() {

        // Fetched again on every show, so shareContentBean is refreshed each time the dialog
        // appears.
        fetchShareContent();
    }

    /**
     * Replaces the listener that was given to show().
     */
    public void setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
    }

    public interface OnShareResultListener {
        public void onSuccess(int type);
    }

}
