/*
 * Presents a recharge panel with the current balance, a two-column grid of coin products, an
 * optional top banner and a feedback link. Each onResume fetches products on the IO scheduler and
 * fills the balance, grid and banner through refreshView on the main thread. Tapping a product
 * goes through the adapter listener into startPayment, which asks for login, throttles repeated
 * taps and passes a PaymentParam to the app payment entry. The shared paymentCallback updates the
 * balance and wallet model on success or posts a RechargeEvent on failure. Shared preferences hold
 * the once-a-day result timestamp and the one-time feedback-guide flag.
 */
package cn.galbelor.live.ui.views.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.model.TopBannerModel;
import cn.galbelor.live.gift.views.TopBannerView;
import cn.galbelor.live.net.data.PayProductInfo;
import cn.galbelor.live.net.data.TextConfigModel;
import cn.galbelor.live.pay.api.result.RechargeConfirmModel;
import cn.galbelor.live.pay.model.PaymentException;
import cn.galbelor.live.pay.model.PaymentParam;
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import base.common.live.panel.event.H5ClickEvent;
import lib.live.core.event.recharge.RechargeEvent;
import app.live.core.net.ResultCallback;
import lib.core.live.env.LiveAppEnv;
import lib.core.live.pay.LivePayment;
import common.live.core.room.LiveRoom;
import app.core.live.stat.GiftBoardTracker;
import cn.galbelor.live.utils.LogUtils;
import base.common.live.utils.NumberFormatUtils;
import cn.galbelor.live.utils.ResourceUtils;
import app.live.common.utils.TimeUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class LiveRechargeDialog extends LiveBottomEnterDlg implements TopBannerView.BannerCallback {
    public static final String TAG = "LiveRechargeDialog";

    private TopBannerView topBannerView;
    private View clBody;
    private TextView tvBalance;
    /**
     * Sent with the product request, the payment parameters and the click tracking; the value
     * "click_h5" also makes onDismiss post an H5ClickEvent.
     */
    private String source;
    /**
     * Chooses the placement in show and which result dialog onPaySuccess opens; show calls equals
     * on it directly, so callers must pass a non-null value.
     */
    private String from;
    private RechargeAdapter mAdapter;
    private LiveUserWalletViewModel liveUserWalletViewModel;
    private LiveRoom liveRoom;
    private LottieAnimationView rechargeFeedbackGuideLottie;

    /**
     * Copied from each fetched PayProductInfo and reported with every recharge click; it stays 0
     * until a fetch has delivered a result.
     */
    private int recharged;

    /**
     * Epoch milliseconds of the last accepted payment tap; the starting 0 lets the first tap
     * through because its difference from now is far above the two-second window.
     */
    private long clickPayTime = 0;

    public static void show(FragmentActivity activity,
                            LiveRoom liveRoom,
                            LiveUserWalletViewModel liveUserWalletViewModel,
                            String from,
                            String source) {
        LiveRechargeDialog liveRechargeDialog = new LiveRechargeDialog();
        // A wallet model passed in by the caller is reused, so balance updates reach that caller's
        // observers; otherwise the activity-scoped instance comes from ViewModelProvider.
        liveRechargeDialog.liveUserWalletViewModel = liveUserWalletViewModel!=null?liveUserWalletViewModel:new ViewModelProvider(activity).get(LiveUserWalletViewModel.class);
        liveRechargeDialog.activity = activity;
        liveRechargeDialog.source = source;
        liveRechargeDialog.from = from;
        liveRechargeDialog.liveRoom = liveRoom;


        // "room" uses the base class's default placement, while every other caller gets the dialog
        // anchored to the bottom.
        if (from.equals("room")) {
            LiveBottomEnterDlg.showImp(liveRechargeDialog);
        } else {
            LiveBottomEnterDlg.showImp(liveRechargeDialog, Gravity.BOTTOM, true, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_recharge_dialog;
    }

    @Override
    public void initContentView() {
        tvBalance = contentView.findViewById(R.id.tv_balance_value);
        clBody = contentView.findViewById(R.id.cl_body);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        TextView tvFeedback = contentView.findViewById(R.id.tv_feedback);
        tvFeedback.setText(getClickableSpan());
        // LinkMovementMethod is what lets the URLSpan in the feedback text receive taps at all.
        tvFeedback.setMovementMethod(LinkMovementMethod.getInstance());

        topBannerView = contentView.findViewById(R.id.sdv_first_recharge);
        topBannerView.setCallback(this);

        rechargeFeedbackGuideLottie = contentView.findViewById(R.id.lottie_feedback_guide);
        // Stays hidden until a payment fails with code 71001 while the one-time preference flag is
        // still set.
        rechargeFeedbackGuideLottie.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration works out its gaps from the two-column layout set on the line above, so
        // the column count and the decoration must change together.
        recyclerView.addItemDecoration(new ItemDecoration());

        mAdapter = new RechargeAdapter();

        // Selecting a product starts the payment straight away, with no separate confirm step.
        mAdapter.setOnItemSelectedListener(bean -> startPayment(bean));

        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onBannerHide() {
        updateBgDrawable(true);
    }

    @Override
    public void onBannerShown() {
        updateBgDrawable(false);
    }

    /**
     * onBannerHide passes true and onBannerShown passes false, so live_recharge_bg is used while
     * the banner is hidden. Returns early if the callback arrives before initContentView has found
     * clBody.
     */
    public void updateBgDrawable(Boolean banner) {
        if (clBody == null) {
            return;
        }
        if (banner) {
            clBody.setBackgroundResource(R.drawable.live_recharge_bg);
        } else {
            clBody.setBackgroundResource(R.drawable.live_recharge_bg_normal);
        }
        clBody.invalidate();
    }

    @Override
    public void onBannerClick(@Nullable View view, @Nullable TopBannerModel model) {
        // Only ProductBanner models, the type initFirstRechargeBanner hands to showBanner, open
        // their jump URL and close the dialog; any other model is ignored and the dialog stays
        // open.
        if (model instanceof PayProductInfo.ProductBanner) {
            PayProductInfo.ProductBanner banner = (PayProductInfo.ProductBanner) model;
            LogUtils.log("live_gift_top_banner_tag", "live recharge top click = " + banner);
            ApiClient.getBridge().openUrl(activity, banner.jump_url, from);
            dismiss();
        }

    }

    @Override
    public void onBannerSizeChanged(int previousWidth, int previousHeight) {
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Comparing from the constant side also handles a null source.
        if ("click_h5".equals(source)) {
            EventBus.getDefault().post(new H5ClickEvent());
        }
    }

    /**
     * Binds each product to a grid cell and tells the listener which one was tapped. selectedIndex
     * starts at 0, and each change rebinds the whole list through notifyDataSetChanged.
     */
    public static class RechargeAdapter extends BaseQuickAdapter<PayProductInfo.ProductsBean, BaseViewHolder> {

        private OnItemSelectedListener onItemSelectedListener;
        private int selectedIndex;

        public RechargeAdapter() {
            super(R.layout.rv_item_recharge);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
            this.onItemSelectedListener = onItemSelectedListener;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, final PayProductInfo.ProductsBean item) {
            final int pos = helper.getLayoutPosition();

            String coinStr = NumberFormatUtils.format(String.valueOf(item.get_amount));

            String bonusStr = NumberFormatUtils.format(String.valueOf(item.get_bonus));

            // If coinStr is 4 characters, the first span covers positions 0 to 4 in the darker
            // colour. The second span runs from 4 to the end, so the plus sign shares the bonus
            // colour.
            String text = coinStr + "+" + bonusStr;

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2f2f2f"));
            try {
                stringBuilder.setSpan(foregroundColorSpan, 0, coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ForegroundColorSpan bonusForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff9800"));
            try {
                stringBuilder.setSpan(bonusForegroundColorSpan, coinStr.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            helper.setText(R.id.tv_coins, stringBuilder);
            helper.setText(R.id.tv_money, item.price_str);

            View viewFrame = helper.getView(R.id.view_frame);
            SimpleDraweeView ivFlag = (SimpleDraweeView) helper.getView(R.id.iv_flag);

            // With a tag, the coloured frame and the flag image are shown. Without one, both are
            // hidden, which also clears what a recycled holder showed for an earlier tagged item.
            if (item.tag != null) {
                viewFrame.setVisibility(View.VISIBLE);
                ivFlag.setVisibility(View.VISIBLE);
                // The frame background must be a GradientDrawable for this cast; its stroke is
                // recoloured to the tag colour at 1dp width.
                GradientDrawable gradientDrawable = (GradientDrawable) viewFrame.getBackground();
                gradientDrawable.setStroke(DensityUtils.dp2px(1f), Color.parseColor(item.tag.colour));
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(item.tag.tag_url);
                // The flag is resized for both intermediate and final images, so it keeps the
                // downloaded image's aspect ratio while progressive loads arrive.
                controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                updateViewSize(ivFlag, imageInfo);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                updateViewSize(ivFlag, imageInfo);
                            }
                        });
                ivFlag.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());
            } else {
                viewFrame.setVisibility(View.GONE);
                ivFlag.setVisibility(View.GONE);
            }

            // pos is the layout position read when this cell was bound, and it becomes the new
            // selectedIndex on tap.
            helper.itemView.setOnClickListener(v -> handleItemSelected(item, pos, v));
        }

        /**
         * Without a listener a tap does nothing, not even a selection change. With one, the
         * listener runs first and then the whole list is rebound.
         */
        private void handleItemSelected(PayProductInfo.ProductsBean item, int pos, View v) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(item);
                setSelectedIndex(pos);
            }
        }

        /**
         * Fixes the flag height at 14dp and scales the width by the image's aspect ratio. For
         * example, a 60x20 image gives a ratio of 3.0, so the width is three times the 14dp height
         * in pixels. A missing image or zero height returns early, which avoids dividing by zero.
         */
        private void updateViewSize(SimpleDraweeView ivFlag, @Nullable ImageInfo imageInfo) {
            if (imageInfo == null || imageInfo.getHeight() == 0) {
                return;
            }
            float realWidth = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
            ViewGroup.LayoutParams layoutParams = ivFlag.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(14);
            layoutParams.width = (int) (layoutParams.height * realWidth);
            ivFlag.setLayoutParams(layoutParams);
        }

    }

    public interface OnItemSelectedListener {
        void onSelected(PayProductInfo.ProductsBean item);
    }

    /**
     * Spacing for a two-column grid: odd positions (right column) get an 8dp left gap, and
     * positions from 2 on (rows after the first) get a 10dp top gap. For example, position 3 is in
     * row 1, column 1 and gets both; position 0 gets neither.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        private ItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int pos = parent.getChildAdapterPosition(view);
            if (pos % 2 != 0) {
                outRect.left = DensityUtils.dp2px(8f);
            }
            if ((pos / 2) != 0) {
                outRect.top = DensityUtils.dp2px(10f);
            }

        }

    }

    /**
     * The products and balance are reloaded each time the dialog returns to the foreground, not
     * only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    /**
     * Hides the guide animation before opening feedback, so it is not still showing when the user
     * comes back.
     */
    private void onFeedbackClick(View v) {
        rechargeFeedbackGuideLottie.setVisibility(View.GONE);
        ApiClient.getBridge().openFeedback(getContext());
    }

    /**
     * When login is needed, the login prompt replaces the payment and clickPayTime is left
     * unchanged, so the first tap after logging in is not throttled.
     */
    private void startPayment(PayProductInfo.ProductsBean bean) {

        if (ApiClient.getBridge().needLogin()) {
            ApiClient.getBridge().login(activity);
            return;
        }

        // ignore repeated taps within two seconds
        if (System.currentTimeMillis() - clickPayTime < 2000) {
            return;
        }

        // Set before the payment call, so taps that come while the payment is still starting are
        // also throttled.
        clickPayTime = System.currentTimeMillis();

        // The room id falls back to 0 when the dialog was opened without a room.
        PaymentParam param = new PaymentParam(bean.id, bean.outer_id, liveRoom!=null?liveRoom.getRoomId():0, source, 0, "test-extra");
        Context context = getContext();
        // getContext is null once the fragment is detached; payment is then skipped, but the click
        // below is still tracked.
        if (context != null) {
            LiveAppEnv.getInstance().pay(context, param, paymentCallback);
        }

        GiftBoardTracker.trackRechargeClick(source, bean.id, recharged);

    }

    /**
     * A URLSpan drawn in red without underline. When it was given a listener, that listener
     * replaces the default URL opening on click.
     */
    public static class URLSpanNoUnderLine extends URLSpan {
        private final View.OnClickListener listener;

        public URLSpanNoUnderLine(String url, View.OnClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            } else {
                super.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.RED);
        }
    }

    /**
     * Only the text after the first question mark becomes the link, checking the ASCII mark before
     * the full-width one; without either mark the whole string is the link. For example,
     * "Problems? Tell us" gives start 9, so " Tell us" is clickable. Any exception falls back to
     * the plain, unlinked string.
     */
    private SpannableString getClickableSpan() {
        try {
            String url = ApiClient.getBridge().getFeedbackUrl();
            SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.live_recharge_feedback));
            int start = 0;
            if (spannableString.toString().contains("?")) {
                start = spannableString.toString().indexOf("?") + 1;
            } else if (spannableString.toString().contains("？")) {
                start = spannableString.toString().indexOf("？") + 1;
            }

            int end = spannableString.length();
            spannableString.setSpan(
                    new URLSpanNoUnderLine(url, v -> onFeedbackClick(v)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.theme_purple_button)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableString(ResourceUtils.getString(R.string.live_recharge_feedback));
        }
    }

    /**
     * Kept in one field, so every payment started from this dialog reports to the same handler.
     */
    private final LivePayment.Callback<RechargeConfirmModel> paymentCallback = new LivePayment.Callback<RechargeConfirmModel>() {
        @Override
        public void onSuccess(RechargeConfirmModel model) {
            onPaySuccess(model);
        }

        @Override
        public void onFailure(Throwable e) {
            // Every failure posts a RechargeEvent: 3 for a PaymentException with code 71001, which
            // also runs the feedback guide check, and 2 for everything else.
            if (e instanceof PaymentException) {
                PaymentException error = (PaymentException) e;
                int code = error.getCode();
                if (code == 71001) {
                    checkAndShowRechargeFeedbackGuide();
                    EventBus.getDefault().post(new RechargeEvent(3));
                } else {
                    EventBus.getDefault().post(new RechargeEvent(2));
                }
            } else {
                EventBus.getDefault().post(new RechargeEvent(2));
            }
        }
    };

    /**
     * The preference defaults to true, so the animation plays on the first qualifying failure and
     * the flag is then cleared; later failures hide the view instead. Cancelling a running
     * animation first makes playAnimation restart from the beginning.
     */
    private void checkAndShowRechargeFeedbackGuide() {
        if (getShowRechargeFeedbackGuide()) {
            rechargeFeedbackGuideLottie.setVisibility(View.VISIBLE);
            if (rechargeFeedbackGuideLottie.isAnimating()) {
                rechargeFeedbackGuideLottie.cancelAnimation();
            }
            rechargeFeedbackGuideLottie.setScale(0.58f);
            rechargeFeedbackGuideLottie.playAnimation();
            setShowRechargeFeedbackGuide(false);
        } else {
            if (rechargeFeedbackGuideLottie.isAnimating()) {
                rechargeFeedbackGuideLottie.cancelAnimation();
            }
            rechargeFeedbackGuideLottie.setVisibility(View.GONE);
        }
    }

    private void fetchData() {
        // The request runs on the IO scheduler and its callbacks on the main thread. A result that
        // arrives after the fragment is no longer added is dropped, so views are not touched after
        // detach.
        ApiClient.getApi().getRechargeProducts(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResultCallback<PayProductInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApiClient.logError(TAG, "fetchData error: " + e.getMessage());
                    }

                    @Override
                    public void onResult(PayProductInfo result) {
                        if (!isAdded()) {
                            return;
                        }
                        refreshView(result);
                    }
                }
        );
    }

    /**
     * A null result leaves the previous contents. The banner is only replaced when the result
     * carries one, so an earlier banner stays shown otherwise.
     */
    private void refreshView(PayProductInfo result) {
        if (result != null) {
            recharged = result.recharged;
            tvBalance.setText(NumberFormatUtils.format(String.valueOf(result.gold_coin_balance)));
            mAdapter.setNewData(result.products);
            initFirstRechargeBanner(result.banner);
        }
    }

    private void initFirstRechargeBanner(PayProductInfo.ProductBanner banner) {
        if (banner == null) {
            return;
        }
        LogUtils.log("live_gift_top_banner_tag", "recharge dialog refresh banner " + banner);
        topBannerView.showBanner(banner);
        // Only recharge_type 0 triggers the banner-show tracking call; the banner is displayed for
        // any type.
        if (banner.recharge_type == 0) {
            GiftBoardTracker.trackFirstRechargeBannerShow(
                    liveRoom != null ? liveRoom.getRoomId() : 0,
                    ApiClient.getBridge().getUserId(),
                    "recharge_board");
        }
    }

    /**
     * The toast and RechargeEvent(1) fire even when model is null; the balance text, the wallet
     * model and the result dialog all need a model.
     */
    private void onPaySuccess(RechargeConfirmModel model) {
        ToastUtils.show(ResourceUtils.getString(R.string.live_recharge_succeed));
        if (tvBalance != null && model != null) {
            tvBalance.setText(NumberFormatUtils.format(String.valueOf(model.getGoldCoinBalance())));
        }

        if (liveUserWalletViewModel != null && model != null) {
            // Setting the shared LiveData lets other screens that observe this wallet model see
            // the new balance without refetching.
            liveUserWalletViewModel.getDiamondCoinCount().setValue(model.getGoldCoinBalance());
        }

        EventBus.getDefault().post(new RechargeEvent(1));

        if (model == null) return;
        TextConfigModel textConfig = model.getTextConfig();
        if (textConfig == null) return;
        // the recharge result dialog is shown at most once a day
        long lastTime = ApiClient.getBridge().getPreferences().getLong("LAST_SHOW_RECHARGE_RESULT", 0);
        if (!TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
            if("room".equals(from)) {
                if(!TextUtils.isEmpty(textConfig.room_text)){
                    LiveLotteryForRoomDialog.show(activity, textConfig.room_text, textConfig.jump_url);
                }
            } else {
                if(!TextUtils.isEmpty(textConfig.profile_text)){
                    LiveLotteryForH5.show(activity, textConfig.profile_text);
                }
            }
            // The timestamp is stored even when the chosen text is empty, so that day's slot is
            // used up without showing anything.
            ApiClient.getBridge().getPreferences().edit().putLong("LAST_SHOW_RECHARGE_RESULT", System.currentTimeMillis()).apply();
        }
    }

    private boolean getShowRechargeFeedbackGuide() {
        // Defaults to true when the key was never written, which is what lets the guide appear
        // once.
        return ApiClient.getBridge().getPreferences().getBoolean("sp_recharge_feedback_guide_show", true);
    }

    private void setShowRechargeFeedbackGuide(boolean isShow) {
        ApiClient.getBridge().getPreferences().edit().putBoolean("sp_recharge_feedback_guide_show", isShow).apply();
    }
}
