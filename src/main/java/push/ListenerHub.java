package push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the parts that keep per-member state that the signed-in member changed.
 */
public class ListenerHub {
    public interface UserChangedListener {
        void onUserChanged();
    }

    private final List<UserChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addUserChangedListener(UserChangedListener listener) {
        listeners.add(listener);
    }

    public void notifyUserChanged() {
        for (UserChangedListener listener : listeners) {
            listener.onUserChanged();
        }
    }
}
