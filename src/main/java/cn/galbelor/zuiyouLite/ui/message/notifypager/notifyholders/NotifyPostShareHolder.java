/*
 * Fills a notification row telling the user that others shared their post. The members JSON array
 * is parsed into a list, and its size picks the description text, which names are bolded and where
 * taps go. A single sharer opens the post or that member's profile, while two or more open a
 * detail list of all sharers. The timestamp is written last, whether or not any members were
 * present.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.NotifyDetailListActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonHelper;
import app.resource.StringResources;
import sg.selsavik.R;
import app.notify3.NotifyItem;
import app.collections.TimeFormatter;

public class NotifyPostShareHolder extends NotifyPostLikeHolder {
  public NotifyPostShareHolder(View itemView, Activity activity) {
    super(itemView, activity);
  }

  @Override
  public void setContentValue(NotifyItem item) {
    if (item == null) return;

    if (item.members != null && item.members.length() > 0) {

      // This listener is used by the thumbnail and, for a single sharer, by the content area; it
      // opens the post detail at the notification's comment id, marked as coming from a
      // notification.
      final View.OnClickListener listener = view -> {
        new PostDetailNavigator.PostDetailIntentBuilder(itemView.getContext())
            .withPostId(item.pid)
            .withCommentId(item.rid)
            .withFromNotify(true)
            .start();
      };

      mThumb.setOnClickListener(listener);
      List<MemberInfoBean> datas = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
      if (datas != null && !datas.isEmpty()) {
        final MemberInfoBean member01 = datas.get(0);
        MemberInfoBean member02 = null;
        // member02 is filled only when there are exactly two sharers; for three or more it stays
        // null, since that branch names only the first member.
        if (datas.size() == 2) {
          member02 = datas.get(1);
        }
        if (datas.size() == 1) {
          mContentContainer.setOnClickListener(listener);

          if (member01 != null && !TextUtils.isEmpty(member01.nickName)) {
            int length01 = member01.nickName.length();

            String des = StringResources.getStringFormat(R.string.share_your_post, member01.nickName);

            SpannableString spannableString = new SpannableString(des);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            // Only the first nickName.length() characters are bolded, which relies on the
            // formatted string starting with the nickname.
            spannableString.setSpan(span, 0, length01, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mLikeDes.setText(spannableString);
            mAvatarsView.setOnClickListener(v -> {
              MemberProfileActivity.open(itemView.getContext(), member01.id);
            });
          }
        } else {
          final MemberInfoBean finalMember02 = member02;

          View.OnClickListener listener1 = view -> {
            PostDataBean post = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
            // A copy of the parsed list is passed with the post parsed from item.src, so the
            // detail screen gets its own list instance.
            NotifyDetailListActivity.open(itemView.getContext(), new ArrayList<>(datas), post, item.time, 100, 60);
          };

          mAvatarsView.setOnClickListener(listener1);
          mContentContainer.setOnClickListener(listener1);

          if (datas.size() == 2) {
            if (member01 != null && !TextUtils.isEmpty(member01.nickName)
                && finalMember02 != null && !TextUtils.isEmpty(finalMember02.nickName)) {
              int length01 = member01.nickName.length();
              int length02 = finalMember02.nickName.length();

              String des = StringResources.getStringFormat(R.string.two_share_your_post, member01.nickName, finalMember02.nickName);
              SpannableString spannableString = new SpannableString(des);
              StyleSpan span01 = new StyleSpan(Typeface.BOLD);
              StyleSpan span02 = new StyleSpan(Typeface.BOLD);
              spannableString.setSpan(span01, 0, length01, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
              // The second name's position is found by searching the formatted text, because the
              // format string decides where it lands.
              spannableString.setSpan(span02, des.indexOf(finalMember02.nickName),
                  des.indexOf(finalMember02.nickName) + length02, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

              mLikeDes.setText(spannableString);
            }
          } else {
            if (member01 != null && !TextUtils.isEmpty(member01.nickName)) {
              int length01 = member01.nickName.length();
              // The count leaves out the named first sharer and gains a plus sign from 50 members
              // up: 5 members give "4", 49 give "48" and 50 give "49+".
              String des = StringResources.getStringFormat(R.string.more_share_your_post, member01.nickName, (String.valueOf(datas.size() - 1) + (datas.size() < 50 ? "" : "+")));
              SpannableString spannableString = new SpannableString(des);
              StyleSpan span01 = new StyleSpan(Typeface.BOLD);
              spannableString.setSpan(span01, 0, length01, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

              mLikeDes.setText(spannableString);
            }
          }
        }
      }
    }
    // item.time is in seconds; multiplying by 1000L gives milliseconds as a long, and a time of 0
    // shows an empty label.
    mTime.setText(item.time == 0 ? "" : TimeFormatter.format(item.time * 1000L));
  }
}
