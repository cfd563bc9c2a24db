/*
 * Toolbar that inflates its own layout and shows a member's nickname. It hides the "more" action
 * when that member is the signed-in account.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;

import sg.selsavik.R;

public class MemberToolbar extends LinearLayout implements View.OnClickListener {

    public interface ClickListener {

    }

    public AppCompatTextView nickView;
    public View moreView;

    public MemberToolbar(Context context) {
        this(context, null);
    }

    /**
     * Every constructor reaches this through the three-argument one, so the child views exist as
     * soon as construction ends.
     */
    public final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_member_toolbar, this);
        findViews();
    }

    public final void findViews() {
        nickView = findViewById(R.id.nick);
        moreView = findViewById(R.id.more);
        // The back button is wired at inflate time; the more button only when setMemberValue shows
        // it.
        findViewById(R.id.back).setOnClickListener(this);
    }

    public MemberToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }


    public void setToolbarClickListener(ClickListener listener) {

    }

    /**
     * A null bean leaves the toolbar unchanged. A bean whose id equals the account's user id hides
     * the more button; any other id shows it and routes its clicks to this view.
     */
    public void setMemberValue(MemberInfoBean bean) {
        if (bean == null)
            return;

        if (Account.INSTANCE.getUserId() == bean.id) {
            moreView.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
            moreView.setOnClickListener(this);
        }

        nickView.setText(bean.nickName);
    }

    @Override
    public void onClick(View v) {

    }

}
