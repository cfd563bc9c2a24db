/*
 * Wraps an Android Handler so the message queue holds posted runnables only weakly. Each post
 * links a node into a lock-guarded doubly linked list headed by runnableList. The node keeps the
 * runnable alive, and the queue gets a WrappedRunnable that sees the node and the runnable through
 * weak references. Running a wrapper unlinks its node first, and removeCallbacks finds a node by
 * identity to pull its wrapper from the queue. Messages go to a CallbackHandler that forwards them
 * to a weakly held callback.
 */
package app.push2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    /**
     * This strong reference sits beside the handler's weak one, so the callback lives as long as
     * this object does.
     */
    public final Handler.Callback callback;
    public final CallbackHandler handler;
    @VisibleForTesting
    public final RunnableNode runnableList;
    /**
     * The head and every node share this lock, so all list edits go through one lock.
     */
    public Lock lock = new ReentrantLock();

    /**
     * Like the no-argument Handler constructor, this binds to the calling thread's Looper.
     */
    public SafeHandler() {
        callback = null;
        runnableList = new RunnableNode(lock, null);
        handler = new CallbackHandler();
    }

    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        runnableList = new RunnableNode(lock, null);
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public SafeHandler(@NonNull Looper looper) {
        callback = null;
        runnableList = new RunnableNode(lock, null);
        handler = new CallbackHandler(looper);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * Removes only the newest matching node, because add inserts at the head. After post(r) twice,
     * one call cancels the second post and the first one still runs.
     */
    public final void removeCallbacks(Runnable r) {
        final WrappedRunnable remove = runnableList.removeRunnable(r);
        if (remove != null) {
            handler.removeCallbacks(remove);
        }
    }

    /**
     * Passes straight to the handler and does not touch the runnable list.
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final WrappedRunnable wrapRunnable(@NonNull Runnable r) {
        // Annotations are not enforced at run time, so null is rejected here.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }

        final RunnableNode node = new RunnableNode(lock, r);
        runnableList.add(node);
        return node.wrapper;
    }

    public static class RunnableNode {
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final WrappedRunnable wrapper;
        @Nullable
        public RunnableNode next;
        @Nullable
        public RunnableNode previous;
        @NonNull
        public Lock lock;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            wrapper = new WrappedRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts right after this node, so when called on the head the newest node comes first.
         */
        public void add(@NonNull RunnableNode newNode) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = newNode;
                }
                newNode.next = next;
                next = newNode;
                newNode.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Clears its own links, so a second call unlinks nothing and still returns the wrapper.
         */
        public WrappedRunnable remove() {
            lock.lock();

            try {
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                next = previous = null;
            } finally {
                lock.unlock();
            }

            return wrapper;
        }

        @Nullable
        public WrappedRunnable removeRunnable(Runnable r) {
            // The lock is reentrant, so the nested remove call can take it again while it is
            // already held.
            lock.lock();
            try {
                RunnableNode currentNode = next;
                while (currentNode != null) {
                    // Matches by identity, not equals; the head is skipped because the scan starts
                    // at next.
                    if (currentNode.runnable == r) {
                        return currentNode.remove();
                    }
                    currentNode = currentNode.next;
                }
            } finally {
                lock.unlock();
            }

            return null;
        }
    }

    public static class WrappedRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<RunnableNode> nodeRef;

        public WrappedRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            RunnableNode node = nodeRef.get();

            // Because the node is unlinked before running, a removeCallbacks call made during the
            // run finds nothing, and the node is unlinked even if the runnable throws.
            if (node != null) {
                node.remove();
            }

            // Null once the runnable has been collected, in which case nothing runs.
            if (r != null) {
                r.run();
            }
        }
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public CallbackHandler() {
            callbackRef = null;
        }

        public CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        public CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Handlers built without a callback drop every message.
            if (callbackRef == null) {
                return;
            }

            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }
}
