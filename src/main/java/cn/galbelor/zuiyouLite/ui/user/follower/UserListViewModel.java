/*
 * Contract for paged member-list models. loadMore fetches the next page and refresh starts again
 * from the first, and both report through ListCallback with a flag saying whether the rows replace
 * the list.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;

public abstract class UserListViewModel {

    public abstract void loadMore(@NonNull ListCallback cb);

    public abstract void refresh(@NonNull ListCallback cb);

    public interface ListCallback {
        void onLoadError(Throwable error);
        void onLoadSuccess(List<MemberInfoBean> memberInfoList, boolean more, boolean isRefresh);
    }
}
