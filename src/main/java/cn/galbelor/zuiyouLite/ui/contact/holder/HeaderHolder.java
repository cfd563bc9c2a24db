/*
 * Shows the header row: a WhatsApp invite button and a prompt to allow access to contacts. setData
 * hides the prompt while READ_CONTACTS is granted; otherwise a tap on it posts an InviteEvent on
 * the default EventBus for a subscriber to handle. The WhatsApp click is wired by
 * HeaderHolder_ViewBinding and calls onClick, which shares the invite text.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;


import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import app.resource.StringResources;
import app.social.whatsapp.WhatsAppAuth;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import events.InviteEvent;

import cn.galbelor.aop.permission.PermissionChecker;
import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;

import melmedex.ContactsTracker;

import media.metadata.LabelInfo;

import utils.ActivityUtils;

import java.util.Collections;

import sg.selsavik.R;

public class HeaderHolder extends BaseSeekFriendsHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_seek_friends_header;

    @BindView(R.id.contacts)
    LinearLayout mContacts;


    @OnClick(R.id.whatsapp)
    public void onClick() {
        // WhatsAppAuth.share takes an Activity, so it is resolved from the item view's context.
        Activity activity = ActivityUtils.getActivity(itemView.getContext());
        LabelInfo labelInfo = new LabelInfo(StringResources.getString2(R.string.invite_friend_tip));
        new WhatsAppAuth().share("whatsapp", activity, Collections.singletonList(labelInfo), null);
        ContactsTracker.trackWhatsappInvite();
    }

    public HeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ContactEntry entry) {
        // Checked on every bind, so once access is granted the next bind hides the prompt.
        if (PermissionChecker.hasPermission(itemView.getContext(), Manifest.permission.READ_CONTACTS)) {
            mContacts.setVisibility(View.GONE);
        } else {
            mContacts.setVisibility(View.VISIBLE);
            mContacts.setOnClickListener(v -> EventBus.getDefault().post(new InviteEvent()));
        }
    }
}
