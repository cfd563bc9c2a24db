/*
 * A FIFO of items built on ConcurrentLinkedQueue that notifies its Observers each time an item is
 * added; removal notifies no one.
 */
package cn.galbelor.zuiyouLite.draft;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SendQueue<T> extends Observable {
    public int cachedSize;
    public ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    /**
     * Copies the elements present during toArray, which is weakly consistent, so later changes do
     * not affect the returned list.
     */
    public List<T> snapshot() {
        List<T> snapshot = new ArrayList<>();
        Object[] objects = queue.toArray();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                try {
                    snapshot.add((T) objects[i]);
                } catch (Exception e) {

                }
            }
        }
        return snapshot;
    }

    /**
     * Observers run on the calling thread before this returns; ConcurrentLinkedQueue.offer throws
     * on a null item.
     */
    public boolean enqueue(T drift) {
        boolean enqueueSuccess = queue.offer(drift);
        notifyChanged("size changed");
        return enqueueSuccess;
    }

    /**
     * Returns null when empty and does not notify observers.
     */
    public T dequeue() {
        return queue.poll();
    }

    /**
     * 通知观察者
     *
     * @param msg 消息
     */
    public void notifyChanged(String msg) {
        setChanged();
        notifyObservers(msg);
    }

    /**
     * ConcurrentLinkedQueue.size walks the whole queue; cachedSize is refreshed but the fresh
     * count is returned.
     */
    public int size() {
        if (cachedSize != queue.size()) {
            cachedSize = queue.size();
        }
        return queue.size();
    }
}
