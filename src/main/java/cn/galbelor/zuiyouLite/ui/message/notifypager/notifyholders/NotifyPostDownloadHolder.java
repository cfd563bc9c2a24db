/*
 * Binds a notification that members downloaded one of the user's posts. It reuses the post-like
 * row and replaces only how the text and clicks are filled. The thumbnail opens the post. With one
 * downloader, the content opens the post and the avatars open that member's profile. With several,
 * the content and avatars open a list of all downloaders.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.NotifyDetailListActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;


import app.collections.SpanUtils;
import app.collections.TimeFormatter;

import app.json.JsonHelper;

import app.resource.StringResources;

import java.util.ArrayList;
import java.util.List;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public class NotifyPostDownloadHolder extends NotifyPostLikeHolder {

    public NotifyPostDownloadHolder(View convertView, Activity mActivity) {
        super(convertView, mActivity);
    }

    /**
     * Reads the members JSON array, the post and comment ids, the embedded post source and the
     * time from the notification; a null item leaves the views unchanged.
     */
    @Override
    public void setContentValue(final NotifyItem item) {
        if (item == null) {
            return;
        }

        if (item.members != null && item.members.length() > 0) {
            View.OnClickListener clickListener = v -> {

                //打开帖子
                PostDetailNavigator.PostDetailIntentBuilder builder = new PostDetailNavigator.PostDetailIntentBuilder(itemView.getContext());
                builder.withPostId(item.pid).withCommentId(item.rid).withFromNotify(true).start();
            };
            mThumb.setOnClickListener(clickListener);
            List<MemberInfoBean> users = JsonHelper.parseList(item.members.toString(), MemberInfoBean.class);
            if (users != null && !users.isEmpty()) {
                MemberInfoBean user = users.get(0);
                // With more than one user, the first is named and the rest are counted.
                if (users.size() != 1) {
                    View.OnClickListener listener = v -> {
                        //打开下载详情页
                        PostDataBean post = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
                        NotifyDetailListActivity.open(itemView.getContext(), new ArrayList<MemberInfoBean>(users), post, item.time, 100, 1030);
                    };
                    mContentContainer.setOnClickListener(listener);
                    mAvatarsView.setOnClickListener(listener);
                    mNick.setNick(user);
                    mNick.measure(0, 0);
                    // The count leaves out the named first user and gains a plus sign from 50
                    // users up: 3 users give "2", and 50 give "49+".
                    String userCount = (users.size() - 1) + ((users.size() >= 50) ? "+" : "");
                    mLikeDes.setText(SpanUtils.createIndentSpan(StringResources.getStringFormat(R.string.two_download_your_post, userCount)
                            , mNick.getMeasuredWidth()));
                } else {
                    mContentContainer.setOnClickListener(clickListener);
                    mAvatarsView.setOnClickListener(v -> MemberProfileActivity.open(itemView.getContext(),user.id));
                    mNick.setNick(user);
                    mNick.measure(0, 0);
                    mLikeDes.setText(SpanUtils.createIndentSpan(
                            StringResources.getString2(R.string.download_your_post)
                            , mNick.getMeasuredWidth()));
                }
            }
        }
        // The time is treated as seconds and scaled to milliseconds; zero leaves the label empty.
        mTime.setText(item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000));
    }
}
