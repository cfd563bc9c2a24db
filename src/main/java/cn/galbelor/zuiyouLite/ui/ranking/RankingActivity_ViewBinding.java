/*
 * Fills eight fields of the ranking activity from the inflated root and connects four clickable
 * views (post, back, ranking description and spark) to the activity's onClick through
 * ThrottledClickListener instances. The constructor writes the view fields straight into the
 * activity and keeps the click views in this object's own fields, because unbind needs them to
 * remove the listeners. unbind must run after the constructor and only once. It nulls the
 * activity's view fields, which the activity's own null checks on mIndicator and mRootView then
 * see, and it detaches and forgets each click view.
 */
package cn.galbelor.zuiyouLite.ui.ranking;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.LinearGradientView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class RankingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; a null value marks the bindings as already
     * cleared.
     */
    public RankingActivity target;
    public View postView;
    public View backView;
    public View rankingDescView;
    public View sparkView;

    @UiThread
    public RankingActivity_ViewBinding(final RankingActivity rankingActivity, View view) {
        this.target = rankingActivity;
        // These assignments target the activity's package-visible @BindView fields, so the fields
        // used by the activity's callbacks are the ones unbind later sets to null.
        rankingActivity.mPager2 = Utils.findOptionalViewAsType(view, R.id.pager, "field 'mPager2'", ViewPager2.class);
        rankingActivity.mIndicator = Utils.findOptionalViewAsType(view, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        rankingActivity.mMyIndex = Utils.findOptionalViewAsType(view, R.id.index, "field 'mMyIndex'", AppCompatTextView.class);
        rankingActivity.mMyAvatar = Utils.findOptionalViewAsType(view, R.id.avatar, "field 'mMyAvatar'", AvatarView.class);
        rankingActivity.mMyName = Utils.findOptionalViewAsType(view, R.id.name, "field 'mMyName'", NickView.class);
        rankingActivity.mMyPostCount = Utils.findOptionalViewAsType(view, R.id.post_count, "field 'mMyPostCount'", AppCompatTextView.class);
        rankingActivity.mRootView = Utils.findOptionalViewAsType(view, R.id.root_view, "field 'mRootView'", LinearGradientView.class);
        rankingActivity.mMyInfo = Utils.findOptionalViewAsType(view, R.id.my_info, "field 'mMyInfo'", View.class);
        // The click views are not activity fields; they are stored here only so unbind can remove
        // their listeners.
        View post = Utils.findOptionalViewAsType(view, R.id.post, "method 'onClick'", View.class);
        this.postView = post;
        // Every listener forwards the clicked view itself, so the activity's onClick tells post,
        // back, ranking description and spark apart by view id.
        post.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                rankingActivity.onClick(clicked);
            }
        });
        View back = Utils.findOptionalViewAsType(view, R.id.back, "method 'onClick'", View.class);
        this.backView = back;
        back.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                rankingActivity.onClick(clicked);
            }
        });
        View rankingDesc = Utils.findOptionalViewAsType(view, R.id.ranking_desc, "method 'onClick'", View.class);
        this.rankingDescView = rankingDesc;
        rankingDesc.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                rankingActivity.onClick(clicked);
            }
        });
        View spark = Utils.findOptionalViewAsType(view, R.id.spark, "method 'onClick'", View.class);
        this.sparkView = spark;
        spark.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                rankingActivity.onClick(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Read into a local so the repeated-call check and the field clearing use the same
        // activity reference.
        RankingActivity rankingActivity = this.target;
        if (rankingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means any second unbind call throws at the guard above,
        // whatever happens during the rest of the clearing.
        this.target = null;
        rankingActivity.mPager2 = null;
        rankingActivity.mIndicator = null;
        rankingActivity.mMyIndex = null;
        rankingActivity.mMyAvatar = null;
        rankingActivity.mMyName = null;
        rankingActivity.mMyPostCount = null;
        rankingActivity.mRootView = null;
        rankingActivity.mMyInfo = null;
        // Each click view loses its listener before its reference is dropped, so the view stops
        // calling the activity after the bindings are cleared.
        this.postView.setOnClickListener(null);
        this.postView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.rankingDescView.setOnClickListener(null);
        this.rankingDescView = null;
        this.sparkView.setOnClickListener(null);
        this.sparkView = null;
    }
}
