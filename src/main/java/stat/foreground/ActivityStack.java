/*
 * Keeps a stack of ActivityRecords that may only be used on the main thread. Each push creates a
 * record whose id is the current task's activity count. A pop folds a finished record's duration
 * into the record beneath it when their ids are consecutive. getInstance throws
 * IllegalThreadStateException off the main thread, so the lazy creation without locking is only
 * reached there.
 */
package stat.foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack instance;
    public LinkedList<ActivityRecord> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        Thread thread = Thread.currentThread();
        Thread uiThread = Looper.getMainLooper().getThread();
        if (thread != uiThread) {
            throw new IllegalThreadStateException();
        }

        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    public final int getTaskActivityCount(Context ctx) {

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is queried, and a null or empty result yields -1, which then becomes
        // the record's id.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

        if (taskList != null && !taskList.isEmpty()) {
            return taskList.get(0).numActivities;
        }

        return -1;
    }

    public ActivityRecord pushActivity(Context ctx) {
        int activityCnt = getTaskActivityCount(ctx);
        ActivityRecord record = new ActivityRecord(activityCnt);
        record.setSourceName(ctx.getClass().getSimpleName());
        activities.addLast(record);
        return record;
    }

    public void popAndMerge() {
        if (activities.isEmpty()) {
            return;
        }
        ActivityRecord last = activities.removeLast();
        if (last.getState() == 2) {
            if (!activities.isEmpty()) {
                ActivityRecord nextLast = activities.getLast();
                // Merges only into the immediately preceding activity. A popped record with id 3
                // and state 2 adds its duration to a record with id 2; otherwise the duration is
                // discarded along with the popped record.
                if (nextLast.getActivityId() == last.getActivityId() - 1) {
                    nextLast.addDuration(last.getDuration());
                }
            }
        }
    }
}
