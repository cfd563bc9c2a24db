/*
 * Gives typed access to the activity_setting_push layout: five SwitchSettingItem toggles, a
 * CommonNavBar and the root LinearLayout. Both inflate overloads end in bind. bind finds the six
 * child views by id in a fixed order and passes the root to the private constructor twice, so
 * rootView_ and rootView refer to one object. The first missing view raises a NullPointerException
 * naming its resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.setting.SwitchSettingItem;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public final class ActivitySettingPushBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same LinearLayout as the public rootView field.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final SwitchSettingItem attentionReply;

    @NonNull
    public final SwitchSettingItem message;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final SwitchSettingItem recommend;

    @NonNull
    public final SwitchSettingItem review;

    /**
     * Filled from the cast root rather than from an id lookup, so it always equals getRoot().
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchSettingItem syncContact;

    /**
     * Private, so bind, with its null checks, is the only way to create an instance.
     */
    private ActivitySettingPushBinding(@NonNull LinearLayout rootView_,
            @NonNull SwitchSettingItem attentionReply, @NonNull SwitchSettingItem message,
            @NonNull CommonNavBar navBar, @NonNull SwitchSettingItem recommend,
            @NonNull SwitchSettingItem review, @NonNull LinearLayout rootView,
            @NonNull SwitchSettingItem syncContact) {
        this.rootView_ = rootView_;
        this.attentionReply = attentionReply;
        this.message = message;
        this.navBar = navBar;
        this.recommend = recommend;
        this.review = review;
        this.rootView = rootView;
        this.syncContact = syncContact;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent with a null parent would call addView on null, so attaching needs a real
     * container.
     */
    @NonNull
    public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPushBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leads to the throw. The id assigned last
        // tells which view was missing.
        missingId: {
            id = R.id.attention_reply;
            SwitchSettingItem attentionReply = ViewBindings.findChildViewById(rootView, id);
            if (attentionReply == null) {
                break missingId;
            }

            id = R.id.message;
            SwitchSettingItem message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.recommend;
            SwitchSettingItem recommend = ViewBindings.findChildViewById(rootView, id);
            if (recommend == null) {
                break missingId;
            }

            id = R.id.review;
            SwitchSettingItem review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }

            // The root is cast after the review lookup and before sync_contact, so a root of the
            // wrong type gives ClassCastException even when sync_contact is also missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Example: if only sync_contact is absent, id is R.id.sync_contact here, and the
            // message ends with that id's resource name.
            id = R.id.sync_contact;
            SwitchSettingItem syncContact = ViewBindings.findChildViewById(rootView, id);
            if (syncContact == null) {
                break missingId;
            }

            // The same rootLayout reference fills both root fields, in the first and seventh
            // parameter slots.
            return new ActivitySettingPushBinding(rootLayout, attentionReply, message,
                    navBar, recommend, review, rootLayout, syncContact);
        }
        // getResourceName turns the id into package:type/entry text, so the error points at the
        // absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
