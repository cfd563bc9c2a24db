package cn.galbelor.zuiyouLite.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.base.BaseFragment;
import cn.galbelor.zuiyouLite.ui.user.member.MeTabToolbar;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

/**
 * The "me" tab: a signed-in user sees their own profile (posts, comments, likes) under the tab's
 * toolbar; a guest sees a prompt with a login button.
 */
public class MeTabFragment extends BaseFragment implements AccountManager.LoginStateListener {

    FrameLayout mFragment;
    CustomEmptyView mEmpty;
    RelativeLayout mUnregisterContainer;
    MeTabToolbar mToolbar;

    private Unbinder unbinder;
    /** The member whose profile the tab shows, 0 while it shows the login prompt. */
    private long shownMemberId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmpty.setEmptyDesc(getString(R.string.login_hint_from_me_tab_post_or_like), R.mipmap.image_nobody);
        mEmpty.show();
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoginStateChange(boolean login) {
        if (mFragment != null) {
            refresh();
        }
    }

    /** The login button of the guest prompt. */
    void onClick() {
        LoginActivity.open(getContext(), false, false, "metab_others", 0);
    }

    /** Shows the prompt to a guest, else the signed-in member's own profile. */
    private void refresh() {
        if (mFragment == null) {
            return;
        }
        mToolbar.updateUserInfo();
        if (Account.INSTANCE.isGuest()) {
            mUnregisterContainer.setVisibility(View.VISIBLE);
            mFragment.setVisibility(View.GONE);
            removeProfile();
            return;
        }
        mUnregisterContainer.setVisibility(View.GONE);
        mFragment.setVisibility(View.VISIBLE);
        long memberId = Account.INSTANCE.getUserId();
        // The profile drops what it loads while its page is not on screen (isRefreshable), so it
        // is added only while this tab is: a sign-in behind the login screen shows it on return.
        if (memberId != shownMemberId && isRefreshable()) {
            shownMemberId = memberId;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment, MemberProfileFragment.getFragment(memberId, "me_tab"))
                    .commitAllowingStateLoss();
        }
    }

    private void removeProfile() {
        Fragment profile = getChildFragmentManager().findFragmentById(R.id.fragment);
        if (profile != null) {
            getChildFragmentManager().beginTransaction().remove(profile).commitAllowingStateLoss();
        }
        shownMemberId = 0;
    }
}
