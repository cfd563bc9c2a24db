/*
 * Shows a live room's viewers as a horizontal strip of avatars, with an icon that opens the full
 * audience list. refresh() rebuilds memberList from a LiveRoomMembers snapshot and hands it to
 * AudienceAdapter. Leave actions from the activity-scoped UserEnterViewModel remove users from
 * that same list while the room is showing. Tapping an avatar reports the user's mid through
 * OnUserClickedListener, and tapping the icon calls OnAllAudienceClickListener. ItemDecoration
 * pulls framed avatars closer to their neighbours and fades the strip's right edge through an
 * offscreen layer that spans onDraw and onDrawOver.
 */
package cn.galbelor.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction;
import cn.galbelor.live.net.data.LiveRoomMembers;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.ui.view_model.UserEnterViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.StringUtils;
import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;
import app.live.core.utils.ImageBinder;
import util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 直播间，观众头像布局
 */
public class ViewLiveRoomViewers extends FrameLayout {
    public ViewLiveRoomViewers(Context context) {
        super(context);
        initView(context);
    }

    public ViewLiveRoomViewers(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewLiveRoomViewers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public ViewLiveRoomViewers(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private View extremeView;
    private SimpleDraweeView extremeViewer;
    private ImageView ivCover;

    private RecyclerView recyclerView;
    private AudienceAdapter adapter;

    private LiveUserSimpleInfo kingMember;

    private List<LiveUserSimpleInfo> memberList = Collections.synchronizedList(new ArrayList<LiveUserSimpleInfo>());
    private Set<LiveUserSimpleInfo> tempSet = new HashSet<>();
    private static final int MAX_COUNT = 14;
    private ImageView allViewers;

    private UserEnterViewModel userEnterViewModel;
    private FragmentActivity activity;

    private void filterAndSort() {
        /**去重**/
        tempSet.clear();
        tempSet.addAll(memberList);
        memberList.clear();
        memberList.addAll(tempSet);

        /**排序**/
        Collections.sort(memberList, (o1, o2) -> o2.rank - o1.rank);
        if (memberList.size() > MAX_COUNT) {
            //截取前14个
            memberList = memberList.subList(0, MAX_COUNT);
        }
        adapter.setNewData(memberList);
    }

    private void initView(final Context context) {
        {
            // The hosting Context must be a FragmentActivity, because the cast fails for any other
            // context. The activity is needed both as the ViewModel scope and as the LiveData
            // lifecycle owner.
            activity = (FragmentActivity) context;
            // Scoping to the activity returns the same UserEnterViewModel instance to every caller
            // using this activity, so actions posted elsewhere in the room reach this view.
            userEnterViewModel = ViewModelProviders.of(activity).get(UserEnterViewModel.class);
            // With the activity as owner, LiveData delivers only while the activity is at least
            // started, and it drops the observer when the activity is destroyed.
            userEnterViewModel.getNewAction().observe(activity, new Observer<UserEnterAction>() {
                @Override
                public void onChanged(@Nullable UserEnterAction action) {
                    if (action == null) {
                        return;
                    }
                    LiveUserSimpleInfo user = action.user;
                    // Only a leave for a user currently in the list changes anything; enter
                    // actions are ignored here, since entries come only from refresh().
                    if (action.isLeave() && memberList.contains(user)) {
                        //用户离开
                        memberList.remove(user);
                        if (adapter != null) {
                            adapter.setList(memberList);
                        }
                    }

                }
            });
        }

        View v = LayoutInflater.from(context).inflate(R.layout.view_item_live_room_extreme_viewer, this, true);

        allViewers = v.findViewById(R.id.iv_users);
        allViewers.setOnClickListener(view -> dispatchAllAudienceClick(view));

        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new ItemDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new AudienceAdapter();
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // Adapter positions index memberList directly, so the bounds check discards a
                // click whose position no longer exists after the list shrank.
                if (onUserClickedListener != null && !memberList.isEmpty() && position < memberList.size()) {
                    LiveUserSimpleInfo info = memberList.get(position);
                    if (info == null) {
                        return;
                    }
                    // Only the user's mid and a fixed source tag are passed; the two middle
                    // arguments are always null from this strip.
                    onUserClickedListener.onUserClicked(info.mid, null, null, "click_viewerlist_avatar");
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void dispatchAllAudienceClick(View view) {
        if (onAllAudienceClickListener != null) {
            onAllAudienceClickListener.onAllAudienceClicked();
        }
    }

    /**
     * Replaces the whole list in a fixed order: the supremacy user, then the nobility list, then
     * ordinary users. For example, supremacy A, nobility [B, C] and users [D] give A, B, C, D. A
     * null snapshot returns at once and leaves the current strip and icon untouched.
     */
    public void refresh(LiveRoomMembers members) {
        if (members == null) {
            return;
        }
        kingMember = null;
        LiveUserSimpleInfo kingMember = members.supremacy;

        memberList.clear();

        if (kingMember != null) {
            memberList.add(kingMember);
        }

        //添加贵族列表
        List<LiveUserSimpleInfo> nobiles = members.nobility_list;
        // An empty nobility list counts the same as a missing one, both for adding entries and for
        // choosing the icon below.
        boolean hasNobiles = nobiles != null && nobiles.isEmpty() == false;
        if (hasNobiles) {
            memberList.addAll(nobiles);
        }

        //添加普通元数
        if (hasNobiles && ApiClient.isNobilityEnabled()) {
            allViewers.setImageResource(R.mipmap.ic_audience_noble);
        } else {
            allViewers.setImageResource(R.mipmap.ic_live_watch_alluser);
        }
        // Ordinary users are appended last, so in the strip they always follow the supremacy user
        // and the nobles.
        List<LiveUserSimpleInfo> users = members.users;
        if (users != null && users.isEmpty() == false) {
            memberList.addAll(users);
        }

        // setList: the adapter library (3.x) takes setNewData of the list it already holds as no change
        adapter.setList(memberList);
    }

    /**
     * Both the adapter and memberList are cleared, so later leave actions no longer match the old
     * list.
     */
    public void resetViews() {
        memberList.clear();
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    private OnUserClickedListener onUserClickedListener;
    private OnSuperManClickListener onSuperManClickListener;
    private OnAllAudienceClickListener onAllAudienceClickListener;

    /**
     * All three listeners are replaced in one call. The avatar and all-audience handlers check for
     * null at tap time, so passing null turns that callback off.
     */
    public void setOnUserClickedListener(OnUserClickedListener onUserClickedListener, OnSuperManClickListener onSuperManClickListener, OnAllAudienceClickListener onAllAudienceClickListener) {
        this.onUserClickedListener = onUserClickedListener;
        this.onSuperManClickListener = onSuperManClickListener;
        this.onAllAudienceClickListener = onAllAudienceClickListener;
    }

    public interface OnSuperManClickListener {
        void onSupermanClicked(LiveUserSimpleInfo info);
    }

    /**
     * Fired when the all-viewers icon is tapped.
     */
    public interface OnAllAudienceClickListener {
        void onAllAudienceClicked();
    }

    /**
     * Binds each user to one avatar cell, and as a download listener it records where a downloaded
     * frame image was stored locally.
     */
    public static class AudienceAdapter extends BaseQuickAdapter<LiveUserSimpleInfo, BaseViewHolder> implements AppBridge.FileDownloadListener {

        public AudienceAdapter() {
            super(R.layout.view_item_live_room_viewer);

        }

        /**
         * Each user whose frame avatar URL equals the finished download's url gets localPath
         * stored on its srAvatarModel. Several users sharing one frame URL are all updated in the
         * same pass.
         */
        @Override
        public void onLiveFileDownloadFinished(boolean isSuccess, String url, String localPath) {
            if (getData() == null) {
                return;
            }

            for (LiveUserSimpleInfo user : getData()) {
                LiveUserSimpleInfo.LiveUserSrAvatarModel srAvatarModel = user.srAvatarModel;
                if (srAvatarModel != null && url.equals(srAvatarModel.getAvatar())) {
                    user.srAvatarModel.localPath = localPath;
                }

            }
            // The RecyclerView has to be notified on the main thread, so the rebind is posted
            // there whichever thread delivered the download callback.
            ThreadUtils.runOnUiThread(this::notifyDataSetChanged);
        }

        @Override
        public void convert(BaseViewHolder helper, LiveUserSimpleInfo item) {
            ImageView ivAvatar = helper.getView(R.id.image_avatar);
            ImageBinder.loadAvatar(ivAvatar, item.getAvatar());
            ImageView ivFrame = helper.getView(R.id.sdv_frame);
            LiveUserSimpleInfo.LiveUserSrAvatarModel srAvatarModel = item.srAvatarModel;
            if (srAvatarModel != null) {
                int padding = 0;
                if (StringUtils.isNotEmpty(srAvatarModel.borderUrl)) {
                    padding = DensityUtils.dpToPx(6);
                }
                ivFrame.setPadding(padding, padding, padding, padding);
                ivFrame.setVisibility(View.VISIBLE);
                ImageBinder.loadAvatarFrame(ivFrame, item.srAvatarModel.getAvatar());
            } else {
                // Hiding the frame here matters because holders are reused, and a holder that last
                // showed a framed user would otherwise keep its ring visible.
                ivFrame.setVisibility(GONE);
                ImageBinder.loadAvatarFrame(ivFrame, "");
            }
        }
    }

    /**
     * Sets each avatar's left spacing and fades the last 7dp on the right. onDraw opens an
     * offscreen layer before the children are drawn, and onDrawOver masks that layer and restores
     * it, so the two calls must stay paired through layerId.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private LinearGradient linearGradient;
        /**
         * Converted to pixels once when the decoration is created; the gradient rectangle in
         * onDrawOver is this wide.
         */
        private int rightGradientWidth = DensityUtils.dpToPx(7);
        private Paint mPaint = new Paint();

        /**
         * DST_IN keeps the already drawn pixels and scales their alpha by the alpha of whatever is
         * drawn with this mode.
         */
        public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        public ItemDecoration() {
            mPaint.setXfermode(xfermode);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            /**取item分割线间隔的像素**/
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof AudienceAdapter) {
                //头像之间是添加的白色圆圈，增加margin 否则会把头像遮住
                AudienceAdapter audienceAdapter = (AudienceAdapter) adapter;
                boolean nextHasRing = false;
                LiveUserSimpleInfo info = audienceAdapter.getItem(position);
                if (info != null && info.srAvatarModel != null && !TextUtils.isEmpty(info.srAvatarModel.getAvatar())) {
                    nextHasRing = true;
                }

                if (nextHasRing) {
                    outRect.left = -DensityUtils.dpToPx(4);//如果自己有头像框，下一个item的ring就会出现在头像的左侧
                } else {
                    boolean preHasRing = false;
                    // The predecessor is checked only for positions strictly between the first and
                    // the last item.
                    if (position < audienceAdapter.getItemCount() - 1 && position > 0) {
                        //不是第一个不是最后一个才判断上一个
                        LiveUserSimpleInfo previousInfo = audienceAdapter.getItem(position - 1);
                        if (previousInfo != null && previousInfo.srAvatarModel != null && !TextUtils.isEmpty(previousInfo.srAvatarModel.getAvatar())) {
                            preHasRing = true;
                        }
                    }

                    if (preHasRing) {
                        outRect.left = -DensityUtils.dpToPx(4);//如果自己之前有头像框，下一个item的ring就会出现在头像的左侧
                    } else {
                        outRect.left = DensityUtils.dpToPx(4);
                    }
                }

            }

        }

        private int layerId;

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            // The layer paint is composited on restore, so its xfermode is cleared first.
            // Otherwise the whole layer would be merged with DST_IN instead of drawn normally over
            // the parent.
            mPaint.setXfermode(null);
            RectF bounds = new RectF(0, 0, parent.getWidth(), parent.getHeight());
            // From API 21 saveLayer takes no flags argument; older versions use the variant with
            // ALL_SAVE_FLAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layerId = canvas.saveLayer(bounds, mPaint);
            } else {
                layerId = canvas.saveLayer(bounds, mPaint, Canvas.ALL_SAVE_FLAG);
            }

        }

        private boolean recycleViewFirstDraw = true;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            mPaint.setXfermode(xfermode);

            // Rebuilt on every pass so it follows width changes. With width 300px and 7dp equal to
            // 21px, the gradient runs from opaque at x=279 to transparent at x=300, and children
            // in that band fade out toward the edge.
            linearGradient = new LinearGradient(parent.getWidth() - rightGradientWidth, 0, parent.getWidth(), 0,
                    new int[]{0xFF000000, 0},
                    null, Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);

            // Drawing with DST_IN inside the layer multiplies the children's alpha by the
            // gradient; the shader also keeps the rectangle's left part at full alpha.
            canvas.drawRect(parent.getWidth() - rightGradientWidth, 0, parent.getWidth(), parent.getHeight(), mPaint);

            mPaint.setXfermode(null);
            // Composites the masked layer back onto the RecyclerView canvas and pops the layer
            // that onDraw saved.
            canvas.restoreToCount(layerId);
            // The flag is never set back, so each decoration instance posts exactly one extra
            // invalidate, after its first draw.
            if (recycleViewFirstDraw) {
                recycleViewFirstDraw = false;
                parent.postInvalidate();
            }
        }
    }

}
