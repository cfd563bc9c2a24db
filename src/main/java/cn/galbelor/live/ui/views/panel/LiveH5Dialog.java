/*
 * A full-screen fragment that hosts a WebView page and answers the page's JS bridge calls,
 * optionally with a horizontal strip of box tabs. The static factory resolves the URL: it unwraps
 * an inner "url" query parameter, reads the height and aspect ratios, and matches a tab. show()
 * then places the fragment over android.R.id.content, and onViewCreated runs initContentView to
 * size and load the WebView and build the tab adapter. EventBus events and bridge calls drive
 * dismiss(), slide the container out before forwarding to an outer listener, and report recharge
 * and pay results back through stored callbacks. The constructor registers on EventBus, and
 * onDismiss (run from onDestroy) unregisters, as does the factory when the URL is empty.
 */
package cn.galbelor.live.ui.views.panel;


import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.databinding.DialogTopFansBinding;
import cn.galbelor.live.net.data.BoxTabModel;
import cn.galbelor.live.pay.api.result.RechargeConfirmModel;
import cn.galbelor.live.pay.model.PaymentParam;
import cn.galbelor.live.ui.activity.ActivityLivePlay;
import cn.galbelor.live.web.bridge.JSPaySku;

import com.facebook.drawee.view.SimpleDraweeView;
import logging.Logger;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import lib.core.live.env.LiveAppEnv;
import lib.core.live.pay.LivePayment;
import base.common.live.panel.event.BoxDismissEvent;
import base.common.live.panel.event.CloseEvent;
import base.common.live.panel.event.DialogDismissEvent;
import base.common.live.panel.event.H5ClickEvent;
import base.common.live.panel.event.H5DismissEvent;
import base.common.live.panel.event.H5OpenHalfEvent;
import base.common.live.panel.event.RechargeClickEvent;
import base.common.live.panel.event.RechargeResultEvent;
import base.common.live.utils.ContextUtils;
import app.collections.CollectionUtils;
import cn.galbelor.live.utils.LogUtils;
import base.common.live.utils.NumberFormatUtils;
import cn.galbelor.live.utils.ViewUtils;
import base.common.live.web.JSBridgeHelper;
import base.common.live.web.JSBridgeListener;

import java.util.ArrayList;
import java.util.List;

import web.bridge.h5.login.H5LoginCallback;

import lib.util.json.JsonHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

public class LiveH5Dialog extends Fragment implements JSBridgeListener {
    public static final String TAG = "LiveH5Dialog";
    public String url;
    public boolean isActivity;
    public boolean isBox;
    public boolean isAnchor;
    public long anchorMid;
    /**
     * Appended as a "sid" query parameter to every URL the WebView loads, and passed to the bridge
     * and to nested tab dialogs.
     */
    public long sid = 0;
    /**
     * Fraction of screen height used for the WebView when isActivity is set and aspectRatio is not
     * positive; the default stays when parsing "height-ratio" throws NumberFormatException.
     */
    public float heightRatio = 0.75f;
    /**
     * When positive, the WebView height is screen width times this value; for example, a width of
     * 1080 with a ratio of 1.2 gives 1296 px.
     */
    public float aspectRatio = 0.0f;

    /**
     * Index in tabModelList of the highlighted tab; it stays 0 when no tab matched, and the strip
     * is then hidden.
     */
    private int selectPos;
    private DialogTopFansBinding binding;
    private H5LoginCallback rechargeCallback;
    private H5LoginCallback paySkuCallback;
    /**
     * Number of successful recharge results since the page last called onJSRecharge, which resets
     * it.
     */
    private int succeedCount;
    private BoxTabAdapter tabAdapter;
    @Nullable
    private BoxTabModel tabModel;
    /**
     * Filled only when the factory matched the URL to a tab; an empty list hides the tab strip.
     */
    private List<BoxTabModel> tabModelList = new ArrayList<>();
    private JSBridgeListener outerIJSBridgeListener;
    private DialogInterface.OnDismissListener onDismissListener = null;

    /**
     * Holds the first login callback stored by requestCallback; later login callbacks do not
     * replace it.
     */
    public H5LoginCallback mLoginCallback;

    public interface OnRequestCallback {
        boolean callback(H5LoginCallback callback);
    }


    /**
     * Registration happens at construction, so every discarded instance must unregister; the
     * isRegistered check avoids the exception EventBus throws on a second registration.
     */
    public LiveH5Dialog() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns null without showing anything when the factory rejects an empty URL; otherwise the
     * fragment transaction has already been committed.
     */
    @Nullable
    public static LiveH5Dialog show(FragmentActivity activity, boolean isActivity,
                                    boolean isBox, long sid, String url, boolean isAnchor,
                                    List<BoxTabModel> tabModelList, long anchorMid) {
        LiveH5Dialog liveH5Dialog = getLiveH5Dialog(isActivity, isBox, sid, url, isAnchor, tabModelList, anchorMid);
        if (liveH5Dialog == null) return null;
        liveH5Dialog.show(activity);
        return liveH5Dialog;
    }

    /**
     * Builds an unshown instance; the returned fragment is already registered on EventBus, so a
     * caller that never shows it leaves it registered.
     */
    public static LiveH5Dialog getLiveH5Dialog(boolean isActivity, boolean isBox, long sid, String url,
                                               boolean isAnchor, List<BoxTabModel> tabModelList,
                                               long anchorMid) {
        LiveH5Dialog liveH5Dialog = new LiveH5Dialog();
        liveH5Dialog.sid = sid;
        liveH5Dialog.anchorMid = anchorMid;
        liveH5Dialog.isActivity = isActivity;
        liveH5Dialog.isBox = isBox;
        liveH5Dialog.isAnchor = isAnchor;
        try {
            Uri uri = Uri.parse(url);
            String innerUrl = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(innerUrl)) {
                url = innerUrl;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        liveH5Dialog.url = url;
        try {
            liveH5Dialog.heightRatio = Float.parseFloat(NumberFormatUtils.getQueryParameter(url, "height-ratio"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            liveH5Dialog.aspectRatio = Float.parseFloat(NumberFormatUtils.getQueryParameter(url, "aspect-ratio"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A matching tab replaces the URL with that tab's own tab_url and copies the whole list;
        // selectPos becomes that tab's index in the caller's list.
        BoxTabModel boxTabModel = getSelectBoxTab(tabModelList, url);
        if (boxTabModel != null) {
            liveH5Dialog.tabModel = boxTabModel;
            liveH5Dialog.url = boxTabModel.tab_url;
            liveH5Dialog.tabModelList.addAll(tabModelList);
            liveH5Dialog.selectPos = tabModelList.indexOf(boxTabModel);

        } else {
            liveH5Dialog.url = url;
        }
        if (TextUtils.isEmpty(liveH5Dialog.url)) {
            LogUtils.error(TAG, "url is null or empty.");
            // This instance will never reach onDismiss, so the registration made by the
            // constructor is undone here.
            EventBus.getDefault().unregister(liveH5Dialog);
            return null;
        }
        return liveH5Dialog;
    }

    @Override
    public void onJSChangeHeight(String data, H5LoginCallback callback) {
    }

    /**
     * Returns the first tab that isUrlWithoutQuerySame reports as equal to the URL; returns null
     * for a null or empty list, an empty URL, or no match.
     */
    private static BoxTabModel getSelectBoxTab(List<BoxTabModel> tabModelList, String url) {
        if (tabModelList == null || tabModelList.isEmpty()) return null;
        BoxTabModel ret = null;
        if (!TextUtils.isEmpty(url)) {
            for (BoxTabModel boxTabModel : tabModelList) {
                LogUtils.debug(TAG, String.format("target : %s , current: %s", url, boxTabModel.tab_url));
                if (NumberFormatUtils.isUrlWithoutQuerySame(url, boxTabModel.tab_url)) {
                    LogUtils.debug(TAG, "UrlWithoutQuerySame");
                    ret = boxTabModel;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Unselected tabs show only the first 10 characters plus "..." when the name is longer, while
     * the selected tab shows the full name; for example, "ABCDEFGHIJKL" unselected becomes
     * "ABCDEFGHIJ...". A null or empty name gives "".
     */
    private String getTabText(String text, int curPos, int selectPos) {
        if (TextUtils.isEmpty(text)) return "";

        if (text != null && text.length() > 10 && curPos != selectPos)
            return text.substring(0, 10) + "...";
        return text;
    }


    /**
     * Recolours the tab strip's background, which must be a GradientDrawable for the cast to work;
     * it does nothing when no tab was matched at creation. An empty or unparsable colour, which
     * makes Color.parseColor throw, falls back to the fixed blue.
     */
    private void setTabBackColor(String backgroundColor) {
        GradientDrawable gradientDrawable = (GradientDrawable) binding.rvTab.getBackground();
        if (tabModel != null) {

            try {
                if (!TextUtils.isEmpty(backgroundColor)) {
                    gradientDrawable.setColor(Color.parseColor(backgroundColor));
                } else {
                    gradientDrawable.setColor(Color.parseColor("#4769EA"));
                }
            } catch (Exception e) {
                gradientDrawable.setColor(Color.parseColor("#4769EA"));
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces the activity content with this fragment and adds it to the back stack under TAG, so
     * Back pops it; commitAllowingStateLoss lets this commit even after state has been saved.
     */
    public void show(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .replace(android.R.id.content, LiveH5Dialog.this, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();

    }

    /**
     * Slides the view from the screen bottom to y 0 in 200 ms; the H5ClickEvent handler uses it to
     * bring back a container that startBottomOut moved away.
     */
    private void startBottomIn(View view) {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "y", DensityUtils.getScreenHeight(), 0);
        translationY.setRepeatCount(0);
        translationY.setDuration(200);
        translationY.start();
    }

    /**
     * Moves the view off-screen without removing it, so the WebView stays alive while the outer
     * listener shows its own UI.
     */
    private void startBottomOut(View view) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "y", 0, DensityUtils.getScreenHeight());
        translationY.setRepeatCount(0);
        translationY.setDuration(200);
        translationY.start();
    }

    public void dismiss() {
        try {
            // This event is posted before the activity check, so subscribers receive it even when
            // the fragment is already detached.
            EventBus.getDefault().post(new DialogDismissEvent(0));
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .remove(LiveH5Dialog.this)
                    .commitAllowingStateLoss();
            // Pops the entry that show() added to the back stack; any exception from the fragment
            // manager is swallowed.
            fm.popBackStack();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Must run after onCreateView has set binding. As an example, a 2000 px screen with
     * heightRatio 0.75 and no aspect ratio gives a 1500 px WebView; when isActivity is false the
     * layout height is left unchanged.
     */
    public void initContentView() {
        int height = 0;
        if (isActivity) {
            if (aspectRatio > 0) {
                height = (int) (DensityUtils.getScreenWidth() * aspectRatio);
            } else {
                height = (int) (DensityUtils.getScreenHeight() * heightRatio);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.wbActivity.getLayoutParams();
            params.height = height;
            binding.wbActivity.setLayoutParams(params);
        }
        JSBridgeHelper jsBridgeHelper = new JSBridgeHelper();
        jsBridgeHelper.initWebView(binding.wbActivity);
        if (!TextUtils.isEmpty(url)) {
            // The sid is appended before ApiClient maps the address with getRealUrl.
            url = NumberFormatUtils.appendQueryParameter(url, "sid", String.valueOf(sid));
        }
        if (!TextUtils.isEmpty(url)) {
            String realUrl = ApiClient.getInstance().getRealUrl(url);
            Logger.d("live_daily_task", "live h5 dialog realUrl = " + realUrl);
            binding.wbActivity.loadUrl(realUrl);
        }
        // After binding, calls made by the page's bridge arrive at this fragment's onJS methods.
        jsBridgeHelper.bind(getContext(), sid, anchorMid, binding.wbActivity, this, isAnchor);
        // A click on the container view closes the dialog.
        ViewUtils.setClickListener(binding.webViewContainer, v -> onContainerClick(v));


        tabAdapter = new BoxTabAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.rvTab.setLayoutManager(linearLayoutManager);
        binding.rvTab.setAdapter(tabAdapter);
        // The bounds check matters because selectPos stays 0 even when the list is empty.
        if (selectPos > -1 && selectPos < tabAdapter.getItemCount()) {
            binding.rvTab.scrollToPosition(selectPos);
        }
        if (tabModel != null) {
            setTabBackColor(tabModel.tab_bg_color);
            try {
                binding.wbActivity.setBackgroundColor(Color.parseColor(tabModel.tab_bg_color));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tabModelList.isEmpty()) {
            binding.rvTab.setVisibility(View.GONE);
        }

    }

    private void onContainerClick(View view) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here; the bridge and event handlers that touch binding assume the
        // view already exists.
        binding = DialogTopFansBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy");
        // Cleanup runs from onDestroy, so it happens however the fragment is removed, including a
        // back press.
        onDismiss();
    }

    /**
     * The WebView is detached from its parent before destroy(). A null is passed to the dismiss
     * listener because there is no DialogInterface. Unregistering here stops the event handlers
     * from running once the view is gone.
     */
    public void onDismiss() {
        if (binding != null && binding.wbActivity != null) {
            ViewParent viewParent = binding.wbActivity.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(binding.wbActivity);
                binding.wbActivity.removeAllViews();
            }
            binding.wbActivity.destroy();
        }
        if (isBox) {
            EventBus.getDefault().post(new BoxDismissEvent());
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView();
    }

    /**
     * Reports only to a page that started a recharge through onJSRecharge. Each event sends the
     * running count, so two successes followed by a failure report 1, 2, 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RechargeResultEvent event) {
        if (this.rechargeCallback != null) {

            if (event.status == 1) {
                succeedCount++;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", succeedCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //回出充值成功的应用数
            rechargeCallback.onResult(jsonObject.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(H5ClickEvent event) {
        // Brings back the container that onJSRecharge, onJSOpenGift or onJSUserCard slid away.
        startBottomIn(binding.webViewContainer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(H5DismissEvent event) {
        // Box dialogs ignore this event and close only through other paths.
        if (!isBox) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        dismiss();
    }

    /**
     * The adapter reads the outer tabModelList and selectPos directly, so any change to either
     * requires notifyDataSetChanged.
     */
    public class BoxTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private BoxTabAdapter() {
        }

        @Override
        public int getItemCount() {
            return tabModelList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BoxTabViewHolder viewHolder = (BoxTabViewHolder) holder;
            BoxTabModel boxTabModel = tabModelList.get(position);
            viewHolder.setData(boxTabModel, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_tab, null);
            return new BoxTabViewHolder(view);
        }
    }

    public class BoxTabViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvIcon;
        private TextView tvTab;
        private View vIndicator;

        public BoxTabViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvIcon = itemView.findViewById(R.id.sdv_icon);
            tvTab = itemView.findViewById(R.id.tv_tab_title);
            vIndicator = itemView.findViewById(R.id.v_indicator);
        }

        /**
         * The selected tab gets opaque white text and a visible indicator; other tabs use white at
         * 0x4d alpha (about 30%) with the indicator hidden.
         */
        public void setData(BoxTabModel boxTabModel, int pos) {
            if (boxTabModel == null) return;

            sdvIcon.setImageURI(boxTabModel.tab_icon_url);
            tvTab.setText(getTabText(boxTabModel.tab_name, pos, selectPos));
            if (selectPos == pos) {
                tvTab.setTextColor(Color.parseColor("#ffffff"));
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                tvTab.setTextColor(Color.parseColor("#4dffffff"));
                vIndicator.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> onTabClick(pos, boxTabModel, v));
        }

        /**
         * Rebinds every row so the highlight and truncation follow the new selection, then
         * recolours the strip and the WebView and loads the tab's URL with sid appended. The
         * tabModel field itself is left unchanged.
         */
        private void onTabClick(int pos, BoxTabModel tabModel, View view) {
            selectPos = pos;
            tabAdapter.notifyDataSetChanged();
            setTabBackColor(tabModel.tab_bg_color);
            try {
                binding.wbActivity.setBackgroundColor(Color.parseColor(tabModel.tab_bg_color));

            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = tabModel.tab_url;
            if (!TextUtils.isEmpty(url)) {
                url = NumberFormatUtils.appendQueryParameter(url, "sid", String.valueOf(sid));
            }

            binding.wbActivity.loadUrl(ApiClient.getInstance().getRealUrl(url));


        }
    }


    /**
     * The payload is ignored; opening anything only closes this dialog.
     */
    @Override
    public void onJSOpen(String data, H5LoginCallback callback) {
        dismiss();
    }

    @Override
    public void onJSPaySku(String data, H5LoginCallback callback) {

        LogUtils.debug(TAG, "onJSPaySku data:" + data);

        // The callback is stored even if parsing fails; in that case, or when there is no context,
        // the page never gets a result.
        JSPaySku.Param param = JsonHelper.fromJson(data, JSPaySku.Param.class);

        // 内购支付结果返回
        this.paySkuCallback = callback;
        if (param != null) {
            //支付
            PaymentParam pe = new PaymentParam(param.getProductId(), param.getOuterId(), param.getSid(), param.getFrom(), param.getCoupon(), "test-extra");
            Context context = getContext();
            if (context != null) {
                // paymentCallback answers through paySkuCallback with Result(1) on success and
                // Result(0) on failure.
                LiveAppEnv.getInstance().pay(context, pe, paymentCallback);
            }
        }
    }

    public void onJSSendGift(String data, H5LoginCallback callback) {

    }

    @Override
    public void onJSUserCard(String data, H5LoginCallback callback) {
        startBottomOut(binding.webViewContainer);
        if (outerIJSBridgeListener != null) {
            outerIJSBridgeListener.onJSUserCard(data, callback);
        }
    }

    public void onJSGoLiveRoom(String data, H5LoginCallback callback) {

    }

    public void onJSFollow(String data, H5LoginCallback callback) {


    }

    /**
     * Opens a further tab dialog only when the selected index is valid for the tab list, passing
     * the selected tab's URL and the full list along with the current sid, anchor flag and anchor
     * id.
     */
    @Override
    public void onJSOpenWebViewWithTabs(@Nullable String data, @Nullable H5LoginCallback callback) {
        JSBridgeHelper.OpenTabsParam openTabsParam = JsonHelper.fromJson(data, JSBridgeHelper.OpenTabsParam.class);
        LogUtils.debug(TAG, String.format("ShowH5Event onJSOpenWebViewWithTabs data :%s", data));
        if (getContext() != null && openTabsParam != null && CollectionUtils.isIndexValid(openTabsParam.tabs, openTabsParam.selectedIndex))
            LiveH5DialogWrapper.show(ContextUtils.getFragmentActivity(getContext()), true, true, sid, openTabsParam.tabs.get(openTabsParam.selectedIndex).tab_url, isAnchor, openTabsParam.tabs, anchorMid);
    }


    /**
     * The first login callback is kept in mLoginCallback, and the live-play activity also gets it
     * before ApiClient starts the login; the return value of requestCallback is not used.
     */
    @Override
    public void onJSLogin(String data, H5LoginCallback callback) {

        FragmentActivity context = ContextUtils.getFragmentActivity(getContext());
        if (context != null && context instanceof FragmentActivity) {

            requestCallback.callback(callback);
            if (context instanceof ActivityLivePlay) {
                ((ActivityLivePlay) context).setH5LoginCallback(callback);
            }

            ApiClient.getInstance().login(context);
        }
    }


    public void onJSGetCurrent(String data, H5LoginCallback callback) {
    }


    @Override
    public void onJSClose(String data, H5LoginCallback callback) {
        dismiss();
    }

    /**
     * Slides the container out before handing the gift request to the outer listener, if one is
     * set.
     */
    @Override
    public void onJSOpenGift(String data, H5LoginCallback callback) {

        startBottomOut(binding.webViewContainer);
        if (outerIJSBridgeListener != null) {
            outerIJSBridgeListener.onJSOpenGift(data, callback);
        }
    }

    /**
     * The callback is kept even when the fragment is detached, but the count is reset and the
     * request is forwarded only while it is attached.
     */
    @Override
    public void onJSRecharge(String data, H5LoginCallback callback) {
        this.rechargeCallback = callback;
        if (!isDetached()) {
            EventBus.getDefault().post(new RechargeClickEvent("wallet", "click_h5"));
            succeedCount = 0;
            startBottomOut(binding.webViewContainer);
            if (outerIJSBridgeListener != null) {
                outerIJSBridgeListener.onJSRecharge(data, callback);
            }
        }
    }

    public void onJSRepairPay(String data, H5LoginCallback callback) {

    }


    /**
     * Passes the page's URL to whoever subscribes to H5OpenHalfEvent; an unparsable payload is
     * dropped.
     */
    @Override
    public void onJSOpenHalf(String data, H5LoginCallback callback) {
        JSBridgeHelper.OpenHalfParam openHalfParam = JsonHelper.fromJson(data, JSBridgeHelper.OpenHalfParam.class);
        if (openHalfParam == null) return;
        LogUtils.debug(TAG, String.format("ShowH5Event onJSOpenHalf url :%s", openHalfParam.url));
        EventBus.getDefault().post(new H5OpenHalfEvent(openHalfParam.url));


    }


    public void setOuterIJSBridgeListener(JSBridgeListener ijsBridgeListener) {
        outerIJSBridgeListener = ijsBridgeListener;
    }


    /**
     * Answers whichever pay callback onJSPaySku stored last.
     */
    private final LivePayment.Callback<RechargeConfirmModel> paymentCallback =
            new LivePayment.Callback<RechargeConfirmModel>() {
                @Override
                public void onFailure(Throwable t) {
                    if (paySkuCallback != null) {
                        paySkuCallback.onResult(JsonHelper.toJson(new JSPaySku.Result(0)));
                    }
                }

                @Override
                public void onSuccess(RechargeConfirmModel model) {

                    if (paySkuCallback != null) {
                        paySkuCallback.onResult(JsonHelper.toJson(new JSPaySku.Result(1)));
                    }

                }
            };

    /**
     * Returns false and stores the callback when none is held; once one is held it returns true
     * and keeps the first.
     */
    private final OnRequestCallback requestCallback = new OnRequestCallback() {
        @Override
        public boolean callback(H5LoginCallback callback) {


            if(mLoginCallback == null) {
                mLoginCallback = callback;
                return false;
            }else {
                return true;
            }

        }
    };


    /**
     * The listener runs from onDismiss with a null dialog argument.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
