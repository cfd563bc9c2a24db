/*
 * Holds the current menu level, which starts at 0, and notifies a single listener after each
 * change made by stepBack or selectItem.
 */
package cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom;

public class OperateLevelController {

    public int level;

    // A level that is a multiple of ten goes back to the top level; any other steps down by one.
    public void stepBack() {
        // For example, 21 steps to 20, 20 goes to 0, and 0 stays 0.
        if (level % 10 == 0) {
            level = 0;
        } else {
            level = level - 1;
        }
        if (levelListener != null) {
            levelListener.onLevelChanged(level);
        }
    }

    public void selectItem(OperateItem item) {
        switch (item) {
            case AUDIO:
                // These binary literals are 10 here and 20 for TEXT. Any other item leaves the
                // level unchanged, but the listener is still notified.
                level = 0b00000001010;
                break;
            case TEXT:
                level = 0b00000010100;
                break;
        }
        if (levelListener != null) {
            levelListener.onLevelChanged(level);
        }
    }

    public void previewItem(OperateItem item) {

    }

    public interface OnLevelChangeListener {
        void onLevelChanged(int level);
    }

    public OnLevelChangeListener levelListener;

    public void setLevelListener(OnLevelChangeListener l) {
        levelListener = l;
    }

}
