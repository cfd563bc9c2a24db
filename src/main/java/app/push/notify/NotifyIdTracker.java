/*
 * Tracks posted notification ids in two lists chosen by message type, so their combined size can
 * serve as a badge count. Callers take the shared instance, attach a context, and record ids with
 * addId; removeId drops one and refreshes the badge from getCount.
 */
package app.push.notify;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class NotifyIdTracker {
    /**
     * Messages of this type go into primaryIds; every other type goes into secondaryIds.
     */
    public static int primaryType = 900;
    public List<Integer> primaryIds = new LinkedList<>();
    public List<Integer> secondaryIds = new LinkedList<>();
    public static int sequence;
    public Context context;

    public static volatile NotifyIdTracker instance;

    public static NotifyIdTracker getInstance() {
        if (null == instance) {
            synchronized (NotifyIdTracker.class) {
                if (null == instance) {
                    instance = new NotifyIdTracker();
                }
            }
        }
        return instance;
    }

    public NotifyIdTracker withContext(Context context) {
        if (context != null) {
            this.context = context;
        }
        return this;
    }

    public List<Integer> getPrimaryIds() {
        if (primaryIds == null) {
            primaryIds = new LinkedList<>();
        }
        return primaryIds;
    }

    /**
     * Duplicates are skipped, so each id counts once; if primaryIds is null, a primary-type id
     * falls through to secondaryIds.
     */
    public void addId(int type, int notifyId) {
        if (primaryIds != null && type == primaryType) {
            if (!primaryIds.contains(notifyId)) {
                primaryIds.add(notifyId);
            }
        } else if (secondaryIds != null) {
            if (!secondaryIds.contains(notifyId)) {
                secondaryIds.add(notifyId);
            }
        }
    }

    /**
     * Taking an Integer makes List.remove(Object) delete by value rather than by index. Ids of
     * zero or below are never removed, and the badge is refreshed only when something was removed
     * and a context is attached.
     */
    public void removeId(Integer notifyId) {
        try {
            boolean removed = false;
            if (secondaryIds != null && secondaryIds.contains(notifyId)) {
                if (notifyId > 0) {
                    removed = secondaryIds.remove(notifyId);
                }
            } else if (primaryIds != null) {
                if (notifyId > 0 && primaryIds.contains(notifyId)) {
                    removed = primaryIds.remove(notifyId);
                }
            }
            if (removed && context != null) {
                ImageBadgeInfo.updateBadge(getCount(), null, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public int getCount() {
        int count = 0;
        if (primaryIds != null && !primaryIds.isEmpty()) {
            count += primaryIds.size();
        }
        if (secondaryIds != null && !secondaryIds.isEmpty()) {
            count += secondaryIds.size();
        }
        return count;
    }

}
