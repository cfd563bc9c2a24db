package chat;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the members this account has blocked, as the server last listed them.
 */
public final class BlockedUsers {
    private static final Set<Long> ids = ConcurrentHashMap.newKeySet();

    private BlockedUsers() {
    }

    public static void add(long memberId) {
        ids.add(memberId);
    }
}
