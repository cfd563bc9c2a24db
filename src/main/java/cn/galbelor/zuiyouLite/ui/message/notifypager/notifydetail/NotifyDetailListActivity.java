/*
 * Opens a detail list for one notification group and turns its Intent extras into rows. Either
 * open overload packs a member list, the post or comment concerned, a time and two type codes into
 * the Intent. getDataList, called once by the base activity while it builds its view, reads them
 * back and builds one read NotifyItem per member; every item shares the same time, types and
 * source object. getNavTitle picks the toolbar title from the operation type extra alone.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.json.JsonHelper;
import app.resource.StringResources;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.base.BaseNotifyDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public class NotifyDetailListActivity extends BaseNotifyDetailActivity {

    /**
     * Extra keys shared by the open overloads and the getters below; both sides must use the same
     * constant, or the read falls back to its default.
     */
    public static final String BUNDLE_MEMBERS = "bundle_members";
    public static final String BUNDLE_OBJECT = "bundle_object";
    public static final String BUNDLE_TIMESTAMP = "bundle_timestamp";
    public static final String BUNDLE_NOTIFY_TYPE = "bundle_notify_type";
    public static final String BUNDLE_OPERATION_TYPE = "bundle_operation_type";


    /**
     * Post variant: the post is stored under BUNDLE_OBJECT, so getDataList later sets only a post
     * id from it.
     */
    public static void open(Context context,
                            ArrayList<MemberInfoBean> memberInfoBean,
                            PostDataBean postDataBean,
                            long timeStamp,
                            int notifyType,
                            int operationType
    ) {
        Intent intent = new Intent(context, NotifyDetailListActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_MEMBERS, memberInfoBean);
        intent.putExtra(BUNDLE_OBJECT, postDataBean);
        intent.putExtra(BUNDLE_TIMESTAMP, timeStamp);
        intent.putExtra(BUNDLE_NOTIFY_TYPE, notifyType);
        intent.putExtra(BUNDLE_OPERATION_TYPE, operationType);
        context.startActivity(intent);
    }

    /**
     * Comment variant: it uses the same keys as the post overload, but getDataList sets both the
     * post id and the comment id from this object.
     */
    public static void open(Context context,
                            ArrayList<MemberInfoBean> memberInfoBean,
                            CommentBean commentBean,
                            long timeStamp,
                            int notifyType,
                            int operationType
    ) {
        Intent intent = new Intent(context, NotifyDetailListActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_MEMBERS, memberInfoBean);
        intent.putExtra(BUNDLE_OBJECT, commentBean);
        intent.putExtra(BUNDLE_TIMESTAMP, timeStamp);
        intent.putExtra(BUNDLE_NOTIFY_TYPE, notifyType);
        intent.putExtra(BUNDLE_OPERATION_TYPE, operationType);
        context.startActivity(intent);
    }


    @Override
    public List<NotifyItem> getDataList() {
        // This list must be present because the loop iterates it directly; an empty list yields an
        // empty result, and the base class then shows the empty view.
        List<MemberInfoBean> datas = getIntent().getParcelableArrayListExtra(BUNDLE_MEMBERS);
        long timeStamp = getIntent().getLongExtra(BUNDLE_TIMESTAMP, System.currentTimeMillis());
        int notifyType = getIntent().getIntExtra(BUNDLE_NOTIFY_TYPE, 0);
        int operationType = getIntent().getIntExtra(BUNDLE_OPERATION_TYPE, 0);


        List<NotifyItem> notifyItemList = new ArrayList<>();
        for (MemberInfoBean memberInfoBean : datas) {
            // Each row gets its own one-element members array, so a list of three members becomes
            // three separate items, each with count 1.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(JsonHelper.toJsonObject(memberInfoBean));
            NotifyItem.NotifyItemBuilder builder = new NotifyItem.NotifyItemBuilder()
                    .setMembers(jsonArray)
                    .setCount(1)
                    .setType(notifyType)
                    .setSubtype(operationType)
                    .setRead(true)
                    .setTime(timeStamp);

            // The source object is read again for every member, and it is converted to JSON as the
            // item's src whatever its class.
            Serializable extraObject = getIntent().getSerializableExtra(BUNDLE_OBJECT);
            builder.setSrc(JsonHelper.toJsonObject(extraObject));

            // A PostDataBean contributes only the post id, a CommentBean contributes the post id
            // and the comment id, and any other object leaves both unset.
            if (extraObject instanceof PostDataBean) {
                builder.setPid(((PostDataBean) extraObject).postId);
            } else if (extraObject instanceof CommentBean) {
                CommentBean commentBean = (CommentBean) extraObject;
                builder.setPid(commentBean.postId);
                builder.setRid(commentBean.commentId);
            }

            notifyItemList.add(builder.build());
        }
        return notifyItemList;
    }


    @NonNull
    @Override
    public String getEmptyTip() {
        return StringResources.getString(R.string.empty_data);
    }


    @NonNull
    @Override
    public String getNavTitle() {
        // Only the operation type decides the title: 10 gives the like string, 1030 the download
        // string, and any other value gives the share string, including a missing extra read as 0.
        int intExtra = getIntent().getIntExtra(BUNDLE_OPERATION_TYPE, 0);
        if (intExtra == 10) {
            return StringResources.getString(R.string.notify_title_like);
        } else if (intExtra == 1030) {
            return StringResources.getString(R.string.notify_title_download);
        } else {
            return StringResources.getString(R.string.notify_title_share);
        }
    }
}
