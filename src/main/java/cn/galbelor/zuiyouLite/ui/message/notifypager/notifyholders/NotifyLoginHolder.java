/*
 * Binds the sign-in state row of the notification list. Guests see a prompt with a login button. A
 * signed-in user whose item has sub-state 2 sees an empty-state message with an image, and any
 * other signed-in case hides the row. Views are bound through ButterKnife in the constructor.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginTracker;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import app.resource.StringResources;

import sg.selsavik.R;

public class NotifyLoginHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_login_item;
    @BindView(R.id.custom_empty_view)
    CustomEmptyView customEmptyView;

    public NotifyLoginHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void setData(final NotifyItem notifyItem) {

        if (customEmptyView == null) {
            return;
        }
        // The row is made visible first because an earlier bind of this holder may have set it to
        // GONE.
        itemView.setVisibility(View.VISIBLE);
        if (Account.INSTANCE.isGuest()) {
            customEmptyView.setEmptyDesc(StringResources.getString2(R.string.empty_not_login_des), R.mipmap.image_no_data);
            // The login button opens the login dialog on the activity's fragment manager, which
            // requires the row's context to be an AppCompatActivity. It also records a signup
            // entry, and both dialog callbacks do nothing.
            customEmptyView.setLoginButton(true, v -> {
                LikeLoginDialogFragment dialog = LikeLoginDialogFragment.newInstance();
                dialog.show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), new LikeLoginDialogFragment.LikeLoginListener() {
                    @Override
                    public void onLoginSucceeded() {
                    }

                    @Override
                    public void cancel() {

                    }
                });
                LoginTracker.trackSignupEnter("notify_direct");
            });
            customEmptyView.show();
            customEmptyView.hideImage();
        } else {
            // Sub-state 2 is the only signed-in case that shows content; every other value
            // collapses the row.
            if (notifyItem.getSubState() == 2) {
                customEmptyView.setEmptyDesc(StringResources.getString2(R.string.customemptyview_1002), R.mipmap.image_no_data);
                customEmptyView.setLoginButton(false, null);
                customEmptyView.show();
                customEmptyView.showImage();
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
