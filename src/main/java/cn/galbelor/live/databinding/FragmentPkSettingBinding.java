/*
 * Holds direct references to the back image, two SwitchCompat toggles and three labels of the
 * fragment_pk_setting layout. Inflation flows through the three-argument inflate into bind, which
 * checks each id in turn and either returns a filled holder or throws naming the first absent
 * view. The holder keeps no listeners or state of its own beyond these view references, so toggle
 * state lives only in the switches themselves.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FragmentPkSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSettingBack;

    @NonNull
    public final SwitchCompat scAcceptPk;

    @NonNull
    public final SwitchCompat scAcceptPkFollow;

    @NonNull
    public final TextView tvAcceptPk;

    @NonNull
    public final TextView tvAcceptPkFollow;

    @NonNull
    public final TextView tvSettingTitle;

    private FragmentPkSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSettingBack, @NonNull SwitchCompat scAcceptPk,
            @NonNull SwitchCompat scAcceptPkFollow, @NonNull TextView tvAcceptPk,
            @NonNull TextView tvAcceptPkFollow, @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.ivSettingBack = ivSettingBack;
        this.scAcceptPk = scAcceptPk;
        this.scAcceptPkFollow = scAcceptPkFollow;
        this.tvAcceptPk = tvAcceptPk;
        this.tvAcceptPkFollow = tvAcceptPkFollow;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPkSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView rather than by the inflater, so parent only lends
        // layout params; true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_pk_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPkSettingBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        // The order of lookups decides which id is reported: with both switches missing,
        // sc_accept_pk is named, not sc_accept_pk_follow.
        missingId: {
            id = R.id.iv_setting_back;
            ImageView ivSettingBack = rootView.findViewById(id);
            if (ivSettingBack == null) {
                break missingId;
            }

            id = R.id.sc_accept_pk;
            SwitchCompat scAcceptPk = rootView.findViewById(id);
            if (scAcceptPk == null) {
                break missingId;
            }

            id = R.id.sc_accept_pk_follow;
            SwitchCompat scAcceptPkFollow = rootView.findViewById(id);
            if (scAcceptPkFollow == null) {
                break missingId;
            }

            id = R.id.tv_accept_pk;
            TextView tvAcceptPk = rootView.findViewById(id);
            if (tvAcceptPk == null) {
                break missingId;
            }

            id = R.id.tv_accept_pk_follow;
            TextView tvAcceptPkFollow = rootView.findViewById(id);
            if (tvAcceptPkFollow == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            TextView tvSettingTitle = rootView.findViewById(id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a ConstraintLayout;
            // otherwise a ClassCastException replaces the missing-view error.
            return new FragmentPkSettingBinding((ConstraintLayout) rootView, ivSettingBack,
                    scAcceptPk, scAcceptPkFollow, tvAcceptPk, tvAcceptPkFollow, tvSettingTitle);
        }
        // Resolving the id to its resource name makes the exception message readable, for example
        // a name ending in tv_setting_title when that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
