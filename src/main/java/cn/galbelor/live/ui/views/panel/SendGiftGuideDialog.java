/*
 * Shows a prompt with the anchor's avatar and name, offering to send one gift, and closes itself
 * after 60 seconds. The constructor finds the views and sets up the send handler, and setData then
 * stores the anchor, gift, view models and sid, fills the text with inline icons and starts the
 * timer, so setData has to run before the send button is used. Sending checks login, then balance,
 * opens recharge for a short diamond balance, sends one gift through the view model, and dismisses
 * on success.
 */
package cn.galbelor.live.ui.views.panel;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.CoinType;
import cn.galbelor.live.net.data.Gift;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel;
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel;
import cn.galbelor.live.ui.widgets.MsgBulletTextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import app.core.live.stat.GiftBoardTracker;
import lib.core.live.ui.dialog.BaseLiveDialog;
import base.common.live.panel.event.RechargeClickEvent;
import cn.galbelor.live.utils.ResourceUtils;

public class SendGiftGuideDialog extends BaseLiveDialog {

    public static final String TAG = "SendGiftGuideDialog";

    private SimpleDraweeView sdvAvatar;

    private TextView tvNick;
    private MsgBulletTextView tvGift;

    private TextView tvSend;

    /**
     * Created without a looper argument, so it posts to the looper of the thread constructing the
     * dialog.
     */
    private Handler handler = new Handler();
    /**
     * One shared instance so removeCallbacks can cancel exactly the runnable that setData posted.
     */
    private DismissRunnable dismissRunnable = new DismissRunnable();

    private LiveUserSimpleInfo anchor;

    private Gift gift;

    private LiveUserWalletViewModel walletViewModel;
    private UserRoomActionViewModel userRoomActionViewModel;

    private long sid;

    public SendGiftGuideDialog(final Activity activity) {
        super(activity);
        sdvAvatar = findViewById(R.id.sdv_avatar);
        tvNick = findViewById(R.id.tv_nickname);
        tvGift = findViewById(R.id.tv_gift);
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setData supplies a view model, tapping send does nothing.
                if (userRoomActionViewModel != null) {
                    if (ApiClient.getInstance().needLogin()) {
                        ApiClient.getInstance().goLogin(activity);
                        return;
                    }

                    // Recharge is offered only for a short DIAMOND balance; for other coin types a
                    // short balance still falls through to sending.
                    if (!walletViewModel.checkBalance(gift.getFinalCoin(), gift.getCoinTypeEnum())) {
                        if (gift.getCoinTypeEnum() == CoinType.DIAMOND) {
                            //展示充值
                            tryShowRechargeView("room");
                            GiftBoardTracker.trackSendGift(false, "click_bottomguide_send");
                            return;
                        }
                    }
                    GiftBoardTracker.trackSendGift(true, "click_bottomguide_send");

                    // Sends a single gift to room sid, tagged with the same source string used for
                    // tracking.
                    userRoomActionViewModel.sendGift(sid, gift, 1, -1, null, System.currentTimeMillis(), "click_bottomguide_send")
                            .subscribe(new ResultCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed send cancels the 60-second auto dismiss, so the
                                    // dialog stays open until closed another way.
                                    handler.removeCallbacks(dismissRunnable);
                                }

                                @Override
                                public void onResult(JSONObject jsonObject) {
                                    dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * Posts a recharge event when recharge is enabled, otherwise opens the free-coin task dialog,
     * which requires the host activity to be a FragmentActivity.
     */
    private void tryShowRechargeView(String from){
        if (ApiClient.isRechargeEnabled()) {
            EventBus.getDefault().post(new RechargeClickEvent(from, "sendgift_lack_balance"));
        } else {
            FreeCoinTaskDialog.show((FragmentActivity) getMActivity());
        }
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.dialog_gift_guide;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending auto dismiss from firing after the dialog has left the window.
        handler.removeCallbacks(dismissRunnable);
    }

    public void setData(LiveUserSimpleInfo anchor, Gift gift, UserRoomActionViewModel userRoomActionViewModel, LiveUserWalletViewModel walletViewModel, long sid) {
        this.anchor = anchor;
        this.gift = gift;
        this.userRoomActionViewModel = userRoomActionViewModel;
        this.walletViewModel = walletViewModel;
        this.sid = sid;

        sdvAvatar.setImageURI(anchor.getAvatar());

        tvNick.setText(anchor.name);

        String formatMessage = ResourceUtils.getString(R.string.live_gift_guide_send_me);
        // position is the length of the prefix text, so the gift placeholder sits at position and
        // the coin placeholder at position + 8.
        int position = ResourceUtils.getString(R.string.live_gift_guide_send_me).length();

        // '0' 为礼物图标与金币图标的占位符
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatMessage);
        // Text becomes prefix, '0', " X 1 ( " (7 characters), '0', then the coin amount; with a
        // 4-character prefix the placeholders fall at 4 and 12.
        spannableStringBuilder.append('0');
        spannableStringBuilder.append(" X 1 ( ");
        spannableStringBuilder.append('0');
        spannableStringBuilder.append(" " + gift.coin + " )");

        // The coin icon replaces the second placeholder and position + 1 is the index just after
        // the first one; any exception is printed and not rethrown, and the auto-dismiss timer is
        // still scheduled afterwards.
        try {
            spannableStringBuilder.setSpan(new ImageSpan(getContext(), R.mipmap.icon_live_coin_12, ImageSpan.ALIGN_CENTER), position + 8, position + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGift.setTextGiftSuffix(spannableStringBuilder, gift.getIconUrl(), position + 1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        //60秒后自动关闭
        handler.postDelayed(dismissRunnable, 60 * 1000);
    }

    /**
     * Dismisses the dialog when the handler runs it after the 60-second delay.
     */
    public class DismissRunnable implements Runnable {

        private DismissRunnable() {
        }

        @Override
        public void run() {
            dismiss();
        }
    }
}
