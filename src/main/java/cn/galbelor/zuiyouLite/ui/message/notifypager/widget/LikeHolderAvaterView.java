/*
 * Shows the avatars of the members behind a notification in one of three inflated groups: a single
 * avatar, a pair or a trio. The JSON setters parse a member array and hand the list to
 * setMemberInfoDatas. That method hides every group except the one matching the list size and
 * fills its avatars. Only the single avatar gets a tap handler, which opens that member's profile.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;

import java.util.LinkedList;
import java.util.List;

import app.json.JsonHelper;

import org.json.JSONArray;

import sg.selsavik.R;
public class LikeHolderAvaterView extends RelativeLayout {

  public AvatarView oneAvatarView;

  public View twoAvatarView;

  public AvatarView avatar1;
  public AvatarView avatar2;

  public View threeAvatarView;

  public AvatarView avatar31;
  public AvatarView avatar32;
  public AvatarView avatar33;

  public LikeHolderAvaterView(Context context) {
    this(context, null);
  }

  public LikeHolderAvaterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The one- and two-argument constructors both end here; inflating into this view must come
   * before initViews, since findViewById only finds children that are already attached.
   */
  public LikeHolderAvaterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_notify_postlike_avater_view, this);

    initViews();
  }

  public final void initViews() {
    oneAvatarView = findViewById(R.id.one_avater);

    twoAvatarView = findViewById(R.id.two_avater_view);
    avatar1 = findViewById(R.id.avater1);
    avatar2 = findViewById(R.id.avater2);

    threeAvatarView = findViewById(R.id.three_avater_view);
    avatar31 = findViewById(R.id.avater_3_1);
    avatar32 = findViewById(R.id.avater_3_2);
    avatar33 = findViewById(R.id.avater_3_3);
  }

  public void setJsonArrayData(JSONArray jsonArray) {
    if (jsonArray != null && jsonArray.length() > 0) {
      List<MemberInfoBean> datas = JsonHelper.parseList(jsonArray.toString(), MemberInfoBean.class);
      setMemberInfoDatas(datas);
    } else {
      setMemberInfoDatas(null);
    }
  }

  /**
   * Keeps only the first parsed member, so the single-avatar group is shown whatever the array
   * length; a null parse result leaves the view unchanged.
   */
  public void setJsonOneData(JSONArray jsonArray) {
    if (jsonArray != null && jsonArray.length() > 0) {
      List<MemberInfoBean> datas = JsonHelper.parseList(jsonArray.toString(), MemberInfoBean.class);
      if (datas != null) {
        List<MemberInfoBean> entities = new LinkedList<>();
        entities.add(datas.get(0));
        setMemberInfoDatas(entities);
      }
    } else {
      setMemberInfoDatas(null);
    }
  }

  public void setMemberInfoDatas(final List<MemberInfoBean> datas) {
    // For null or empty data, all three groups are hidden.
    if (datas == null || datas.isEmpty()) {
      oneAvatarView.setVisibility(View.GONE);
      twoAvatarView.setVisibility(View.GONE);
      threeAvatarView.setVisibility(View.GONE);

      return;
    }

    if (datas.size() == 1) {
      twoAvatarView.setVisibility(View.GONE);
      threeAvatarView.setVisibility(View.GONE);
      oneAvatarView.setVisibility(View.VISIBLE);
      oneAvatarView.setAvatar(datas.get(0));
      oneAvatarView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Members whose id is in the configured system id list are not opened as profiles, so
          // tapping their avatar does nothing.
          if (!ConfigDataManager.getInstance().getSystemMids().contains(datas.get(0).id)) {
            MemberProfileActivity.open(getContext(), datas.get(0).id);
          }
        }
      });
    } else if (datas.size() == 2) {
      // No click handler is set for the pair group here, so taps on it keep whatever handler was
      // set before.
      oneAvatarView.setVisibility(View.GONE);
      threeAvatarView.setVisibility(View.GONE);
      twoAvatarView.setVisibility(View.VISIBLE);
      avatar1.setAvatar(datas.get(0));
      avatar2.setAvatar(datas.get(1));
    } else {
      datas.size();
      oneAvatarView.setVisibility(View.GONE);
      twoAvatarView.setVisibility(View.GONE);
      // Three or more members all use the trio group, and only the first three are drawn; for
      // example, a list of five shows members 0 to 2.
      threeAvatarView.setVisibility(View.VISIBLE);
      avatar31.setAvatar(datas.get(0));
      avatar32.setAvatar(datas.get(1));
      avatar33.setAvatar(datas.get(2));
    }

  }

}
