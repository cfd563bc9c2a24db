/*
 * Shows the live-room free coin task sheet: it fetches the room's tasks, splits them into a
 * horizontal row of watch-time boxes and a vertical list of other tasks, and lets the user claim
 * rewards or start the action a task asks for. initContentView binds the views and adapters and
 * then calls getRoomTasks, which fills the shared lists mWatchData and mData, counts
 * watchProgress, and redraws the coin total, watch header, progress lines and both adapters on the
 * main thread. Claims go through taskRecharge, which adds the reward to the shown total and then
 * reloads the whole task list, so every status is redrawn from the server's answer.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.TaskInfo;
import cn.galbelor.live.net.data.TaskModel;
import cn.galbelor.live.net.data.TaskRechargeResult;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import lib.base.live.ui.event.FollowEvent;
import lib.base.live.ui.event.GiftBagEvent;
import lib.base.live.ui.event.SendGiftEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播间免费金币任务弹窗
 */
public class FreeCoinTaskDialog extends LiveBottomEnterDlg {
    public static final String TAG = "FreeCoinTaskDialog";
    // 任务状态常量
    public static final int STATUS_CAN_NOT_RECEIVE = 0;
    /**
     * These codes are compared with TaskModel.status from the server: 0 means the task is not yet
     * done, 1 means it is done and can be claimed, 2 means it has been claimed.
     */
    public static final int STATUS_CAN_RECEIVE = 1;
    public static final int STATUS_RECEIVED = 2;

    // 开始观看宝箱数据
    private List<TaskModel> mWatchData = new ArrayList<>();
    // 任务数据
    private List<TaskModel> mData = new ArrayList<>();

    /**
     * Both adapters are created in initContentView before the first request, so the
     * notifyDataSetChanged calls in getRoomTasks always have an adapter to refresh.
     */
    private BoxAdapter boxAdapter;
    private TaskAdapter taskAdapter;

    /**
     * The task whose type starts with "stay"; it is set in the same branch that fills mWatchData,
     * so it is non-null whenever mWatchData is non-empty.
     */
    private TaskModel watchTask;
    private TextView tvCoin;// 累计获取数
    /**
     * Mirrors the number in tvCoin; getRoomTasks resets it from the server total and taskRecharge
     * raises it locally by each reward.
     */
    private long coinCount;
    private View vWatchBoxLineFirst, vWatchBoxLineSecond, vWatchBoxLineThird, vWatchBoxLineForth;
    private TextView tvWatchTitle, tvWatchBtn;// 开始观看相关
    /**
     * Number of watch sub tasks that are claimable or claimed, counted in getRoomTasks; with five
     * sub tasks it ranges from 0 to 5 and marks the index of the first box still being watched.
     */
    private int watchProgress;

    /**
     * The activity is assigned before showImp so the dialog has it when initContentView builds the
     * layout managers; the sheet is anchored to the bottom of the screen.
     */
    public static void show(FragmentActivity activity) {
        LiveBottomEnterDlg dialog = new FreeCoinTaskDialog();
        dialog.activity = activity;
        showImp(dialog, Gravity.BOTTOM, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_tasks;
    }

    @Override
    public void initContentView() {
        tvCoin = contentView.findViewById(R.id.tv_get_value);
        tvWatchTitle = contentView.findViewById(R.id.tv_watch_title);
        tvWatchBtn = contentView.findViewById(R.id.tv_watch_btn);

        vWatchBoxLineFirst = contentView.findViewById(R.id.v_line_first);
        vWatchBoxLineSecond = contentView.findViewById(R.id.v_line_second);
        vWatchBoxLineThird = contentView.findViewById(R.id.v_line_third);
        vWatchBoxLineForth = contentView.findViewById(R.id.v_line_forth);

        RecyclerView rvBox = contentView.findViewById(R.id.rv_box);
        rvBox.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        boxAdapter = new BoxAdapter();
        rvBox.setAdapter(boxAdapter);

        RecyclerView rvTasks = contentView.findViewById(R.id.rv_tasks);
        rvTasks.setLayoutManager(new LinearLayoutManager(activity));
        taskAdapter = new TaskAdapter();
        rvTasks.setAdapter(taskAdapter);

        // Runs after every view and adapter is bound, because the result handler writes into these
        // views and adapters.
        getRoomTasks();
    }

    private void getRoomTasks() {
        ApiClient.getApi().getRoomTasks().subscribeOn(Schedulers.io())   //请求在io线程上执行
                .observeOn(AndroidSchedulers.mainThread())    //结果在主线程上处理
                .subscribe(new ResultCallback<TaskInfo>() {
                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        ApiClient.log(TAG, "getRoomTasks error: " + exception.getMessage());
                    }

                    @Override
                    public void onResult(TaskInfo result) {
                        // The response can arrive after the dialog is closed; without this check
                        // getString, getResources and the view updates below would run on a
                        // detached fragment.
                        if (!isAdded()) return;

                        if (result == null) return;

                        List<TaskModel> list = result.list;
                        // A missing or empty list returns before the clears below, so the
                        // previously shown tasks, coin total and progress stay on screen.
                        if (list == null || list.isEmpty()) return;

                        // Both lists and the counter are reset on each successful load, because
                        // taskRecharge reloads through this method and stale entries would
                        // otherwise be appended again.
                        mData.clear();
                        mWatchData.clear();
                        watchProgress = 0;
                        for (TaskModel task : list) {
                            // Only a "stay" task feeds the box row; its sub tasks become the
                            // boxes, and every other task goes to the vertical list in server
                            // order.
                            if (task.task_type.startsWith("stay")) {
                                watchTask = task;
                                mWatchData.addAll(task.sub_task);
                                for (TaskModel sub : task.sub_task) {
                                    if (sub.status == STATUS_RECEIVED || sub.status == STATUS_CAN_RECEIVE) {
                                        watchProgress++;
                                    }
                                }
                                // A placeholder box with status 0 is appended after the real sub
                                // tasks, so when all five are earned (watchProgress 5) the box at
                                // index 5 still exists to carry the watching label.
                                TaskModel end = new TaskModel();
                                end.status = STATUS_CAN_NOT_RECEIVE;
                                mWatchData.add(end);
                            } else {
                                mData.add(task);
                            }
                        }

                        // Order matters: initWatch and initWatchProgress read watchTask and
                        // watchProgress set in the loop above, and the adapters are refreshed last
                        // so they bind against the new lists.
                        initCoin(result);
                        initWatch();
                        initWatchProgress();
                        boxAdapter.notifyDataSetChanged();
                        taskAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Takes the server's running total as the new coinCount; a null result leaves the previous
     * number shown.
     */
    private void initCoin(TaskInfo taskInfo) {
        if (taskInfo != null) {
            coinCount = taskInfo.coin;
            tvCoin.setText(String.valueOf(coinCount));
        }
    }

    /**
     * With no "stay" task the list is empty and the header keeps its layout text; otherwise the
     * title gets the count, for example "title (2/5)", with the denominator fixed at 5.
     */
    private void initWatch() {
        if (mWatchData == null || mWatchData.isEmpty()) return;
        tvWatchTitle.setText(watchTask.title + " (" + watchProgress + "/5)");
        tvWatchBtn.setText(getString(R.string.live_task_watching));
        tvWatchBtn.setTextColor(getResources().getColor(R.color.task_can_not_receive));
        // The watch button never claims anything; pressing it only closes the sheet.
        tvWatchBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * The four lines sit between the boxes and the first watchProgress of them are drawn as
     * received; for example, progress 2 fills the first two lines and leaves the third and fourth
     * empty. Progress 4 and 5 both fill all four lines, and any other value matches no case and
     * leaves the backgrounds as they were.
     */
    private void initWatchProgress() {
        switch (watchProgress) {
            case 0:
                vWatchBoxLineFirst.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineSecond.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineThird.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineForth.setBackgroundResource(R.drawable.live_task_line_not_received);
                break;
            case 1:
                vWatchBoxLineFirst.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineSecond.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineThird.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineForth.setBackgroundResource(R.drawable.live_task_line_not_received);
                break;
            case 2:
                vWatchBoxLineFirst.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineSecond.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineThird.setBackgroundResource(R.drawable.live_task_line_not_received);
                vWatchBoxLineForth.setBackgroundResource(R.drawable.live_task_line_not_received);
                break;
            case 3:
                vWatchBoxLineFirst.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineSecond.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineThird.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineForth.setBackgroundResource(R.drawable.live_task_line_not_received);
                break;
            case 4:
            case 5:
                vWatchBoxLineFirst.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineSecond.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineThird.setBackgroundResource(R.drawable.live_task_line_received);
                vWatchBoxLineForth.setBackgroundResource(R.drawable.live_task_line_received);
                break;
        }
    }

    /**
     * Claims the reward of one task by its id; on success the returned delta is added to the shown
     * total at once, the server message is toasted, and the list is reloaded so the claimed task
     * shows its new status.
     */
    private void taskRecharge(String taskId) {
        ApiClient.getApi().taskRecharge(taskId)
                .subscribeOn(Schedulers.io())   //请求在io线程上执行
                .observeOn(AndroidSchedulers.mainThread())    //结果在主线程上处理
                .subscribe(new ResultCallback<TaskRechargeResult>() {
                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        ApiClient.log(TAG, "getRoomTasks error: " + exception.getMessage());
                    }

                    @Override
                    public void onResult(TaskRechargeResult result) {
                        coinCount += result.delta;
                        tvCoin.setText(String.valueOf(coinCount));
                        ToastUtils.show(result.msg);
                        // The reload also replaces coinCount with the server total through
                        // initCoin, so the local addition above only bridges the time until that
                        // response.
                        getRoomTasks();
                    }
                });

    }

    /**
     * Binds mWatchData by position; each row is one watch box, and the trailing placeholder is
     * bound like any not-yet-done box.
     */
    public class BoxAdapter extends RecyclerView.Adapter<BoxViewHolder> {
        private BoxAdapter() {
        }

        @Override
        public int getItemCount() {
            return mWatchData == null ? 0 : mWatchData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull BoxViewHolder holder, int position) {
            TaskModel model = mWatchData.get(position);

            holder.taskModel = model;
            // Statuses outside the three constants match no case, so a recycled holder keeps the
            // icon and label from its previous binding.
            switch (model.status) {
                case STATUS_CAN_NOT_RECEIVE: {
                    holder.ivIcon.setImageResource(R.mipmap.live_icon_box_off);
                    // Among not-yet-done boxes only the one at index watchProgress shows the
                    // watching label; with two boxes earned, index 2 is labelled and later boxes
                    // hide their text.
                    if (position == watchProgress) {
                        holder.tvDesc.setTextColor(getResources().getColor(R.color.box_can_not_receive));
                        holder.tvDesc.setBackgroundResource(R.drawable.live_task_box_coin_not_received_bg);
                        holder.ivIcon.setImageResource(R.mipmap.live_icon_box_off);
                        holder.tvDesc.setText(getString(R.string.live_task_watching));
                        holder.tvDesc.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDesc.setVisibility(View.GONE);
                    }
                }
                break;
                // A claimable box keeps the closed icon but shows the reward text from desc in the
                // claimable colour; the click handler in BoxViewHolder uses this status to allow
                // the claim.
                case STATUS_CAN_RECEIVE: {
                    holder.ivIcon.setImageResource(R.mipmap.live_icon_box_off);
                    holder.tvDesc.setText(model.desc);
                    holder.tvDesc.setTextColor(getResources().getColor(R.color.box_can_receive));
                    holder.tvDesc.setBackgroundResource(R.drawable.live_task_box_coin_not_received_bg);
                    holder.tvDesc.setVisibility(View.VISIBLE);
                }
                break;
                // A claimed box switches to the open icon and shows its reward text on the
                // received background.
                case STATUS_RECEIVED: {
                    holder.ivIcon.setImageResource(R.mipmap.live_icon_box_open);
                    holder.tvDesc.setText(model.desc);
                    holder.tvDesc.setTextColor(getResources().getColor(R.color.box_received));
                    holder.tvDesc.setBackgroundResource(R.drawable.live_task_btn_received_bg);
                    holder.tvDesc.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        @NonNull
        @Override
        public BoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_task_box,
                    parent, false);
            return new BoxViewHolder(view);
        }
    }

    public class BoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivIcon;
        public TextView tvDesc;

        /**
         * Set on every bind, so a click always acts on the task currently shown in this recycled
         * row.
         */
        public TaskModel taskModel;

        private BoxViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_box_icon_first);
            tvDesc = itemView.findViewById(R.id.tv_box_coin_first);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only claimable boxes start a claim; the placeholder box has status 0 and no task id,
            // so it never reaches taskRecharge.
            if (taskModel.status != STATUS_CAN_RECEIVE) return;
            taskRecharge(taskModel.task_id);
        }
    }

    /**
     * Binds mData by position; the icon and the action label for unfinished tasks come from the
     * two arrays below by row index rather than by task type, so the server's task order decides
     * which icon each row shows.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskViewHolder> {
        private int[] taskIcon = new int[]{
                R.mipmap.live_icon_task_sign,
                R.mipmap.live_icon_task_comment,
                R.mipmap.live_icon_task_follow,
                R.mipmap.live_icon_task_gift
        };

        private int[] taskAction = new int[]{
                R.string.live_task_sign,
                R.string.live_task_comment,
                R.string.live_task_follow,
                R.string.live_task_gifts
        };

        private TaskAdapter() {
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            TaskModel model = mData.get(position);

            // The icon is chosen by position, so a row's icon is taskIcon[0] for the first task,
            // taskIcon[1] for the second, and so on.
            holder.ivIcon.setImageResource(taskIcon[position]);
            holder.taskModel = model;
            holder.tvTitle.setText(model.title);
            holder.tvDesc.setText(model.desc);
            switch (model.status) {
                case STATUS_CAN_NOT_RECEIVE:
                    // An unfinished task shows the action it asks for, taken from taskAction at
                    // the same index as its icon.
                    holder.tvBtn.setText(getString(taskAction[position]));
                    holder.tvBtn.setTextColor(getResources().getColor(R.color.task_can_not_receive));
                    holder.tvBtn.setBackgroundResource(R.drawable.live_task_btn_can_not_receive_bg);
                    break;
                case STATUS_CAN_RECEIVE:
                    holder.tvBtn.setText(getString(R.string.live_task_receive));
                    holder.tvBtn.setTextColor(getResources().getColor(R.color.task_can_receive));
                    holder.tvBtn.setBackgroundResource(R.drawable.live_task_btn_can_receive_bg);
                    break;
                case STATUS_RECEIVED:
                    holder.tvBtn.setText(getString(R.string.live_task_received));
                    holder.tvBtn.setTextColor(getResources().getColor(R.color.task_received));
                    holder.tvBtn.setBackgroundResource(R.drawable.live_task_btn_received_bg);
                    break;
            }
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_task,
                    parent, false);
            return new TaskViewHolder(view);
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvBtn;

        /**
         * Set in onBindViewHolder, so the button acts on the task of the row as currently bound.
         */
        private TaskModel taskModel;

        private TaskViewHolder(@NonNull View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_sign_icon);
            tvTitle = itemView.findViewById(R.id.tv_sign_title);
            tvDesc = itemView.findViewById(R.id.tv_sign_desc);
            tvBtn = itemView.findViewById(R.id.tv_sign_btn);

            // Only the button reacts to taps, not the whole row as in the box list.
            tvBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Pressing the button on an unfinished task starts its action, on a claimable task
            // claims the reward, and on a claimed task does nothing.
            switch (taskModel.status) {
                case STATUS_CAN_NOT_RECEIVE:
                    actionTask(taskModel);
                    break;
                case STATUS_CAN_RECEIVE:
                    taskRecharge(taskModel.task_id);
                    break;
            }
        }

        /**
         * Each known type hands its event to EventBus.getDefault().l, and the dialog closes in every case. A type
         * with no case here, such as a sign task, only closes the dialog.
         */
        private void actionTask(TaskModel task) {
            switch (task.task_type) {
                case "attention":
                    EventBus.getDefault().post(new FollowEvent());
                    break;
                case "send_gift":
                    EventBus.getDefault().post(new SendGiftEvent(""));
                    break;
                case "send_text":
                    EventBus.getDefault().post(new GiftBagEvent(0, -1));
                    break;
            }
            dismiss();
        }
    }
}
