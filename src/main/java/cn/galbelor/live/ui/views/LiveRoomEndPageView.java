/*
 * Inflates an end-of-live summary layout into this frame, keeps handles to its name, avatar and
 * four statistic text views, and fills them from a RoomIncomeInfo passed to setRoomIncomeInfo. The
 * close button finishes the hosting activity, so the view must be created with an Activity
 * context.
 */
package cn.galbelor.live.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.RoomIncomeInfo;

import base.common.live.utils.NumberFormatUtils;
import app.collections.TimeFormatter;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;

public class LiveRoomEndPageView extends FrameLayout {

    private TextView tvName;
    private ImageView avatarImage;
    private TextView tvDuration;
    private TextView tvAudienceCount;
    private TextView tvFans;
    private TextView tvIncome;


    public LiveRoomEndPageView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the layout is inflated and the fields bound as soon as the
     * view exists, whether it is built in code or from XML.
     */
    public LiveRoomEndPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The view's context is cast to Activity; a non-Activity context, such as an application
     * context, throws ClassCastException here.
     */
    private void onCloseClicked(View view){
        ((Activity) getContext()).finish();
    }


    private void initView(Context context){
        // attachToRoot is true, so the inflated children go straight into this FrameLayout and the
        // returned view is this frame itself; the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_room_host_end,this,true);
        tvName = view.findViewById(R.id.tv_name);
        avatarImage = view.findViewById(R.id.image_avatar);
        tvDuration = view.findViewById(R.id.tv_live_time_value);
        tvAudienceCount = view.findViewById(R.id.tv_live_viewers_value);
        tvFans = view.findViewById(R.id.tv_live_fans_value);
        tvIncome = view.findViewById(R.id.tv_live_coins_value);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
    }


    /**
     * A null argument only logs and leaves the views unchanged; a null member skips the name and
     * avatar, but the statistics are still written. Each text view is null-checked because
     * findViewById returns null when the layout lacks that id.
     */
    public void setRoomIncomeInfo(RoomIncomeInfo roomIncomeInfo){
        if (null == roomIncomeInfo){
            LogUtils.log("live_end", "setRoomIncomeInfo failed, is null." );
            return;
        }

        if(null != roomIncomeInfo.member) {
            if (null != tvName) {
                tvName.setText(roomIncomeInfo.member.name);
            }

            if (null != avatarImage) {
                ImageBinder.bindAvatar(avatarImage, roomIncomeInfo.member.getAvatar());
            }
        } else {
            LogUtils.log("live_end", "setRoomIncomeInfo member is null." );
        }

        if(null != tvDuration){
            // The multiplication converts seconds to milliseconds before formatting, e.g. a
            // duration of 125 becomes 125000.
            tvDuration.setText(TimeFormatter.formatDuration(roomIncomeInfo.duration * 1000));
        }
        if(null != tvAudienceCount){
            tvAudienceCount.setText(NumberFormatUtils.format(roomIncomeInfo.count));
        }
        if(null != tvFans){
            tvFans.setText(NumberFormatUtils.format(roomIncomeInfo.new_fans));
        }
        if(null != tvIncome){
            tvIncome.setText(NumberFormatUtils.format(roomIncomeInfo.coin));
        }
    }
}
