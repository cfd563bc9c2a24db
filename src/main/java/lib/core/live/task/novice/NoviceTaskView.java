package lib.core.live.task.novice;

import android.view.View;

import cn.galbelor.live.net.data.LiveNoviceTaskModel;

/**
 * The new anchor's task entry: shown while the anchor has tasks, with their badge.
 */
public class NoviceTaskView {

    private final View entry;
    private LiveNoviceTaskModel task;

    public NoviceTaskView(View entry) {
        this.entry = entry;
    }

    public void setNoviceTask(LiveNoviceTaskModel task) {
        this.task = task;
        if (entry != null) entry.setVisibility(task != null ? View.VISIBLE : View.GONE);
    }

    public LiveNoviceTaskModel getNoviceTask() {
        return task;
    }
}
