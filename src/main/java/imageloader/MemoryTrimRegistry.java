package imageloader;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The image pipeline's memory caches register here, and the app asks them to trim when memory is
 * low or it goes to the background.
 */
public final class MemoryTrimRegistry implements MemoryTrimmableRegistry {
    private static final MemoryTrimRegistry INSTANCE = new MemoryTrimRegistry();

    private final Set<MemoryTrimmable> trimmables = new CopyOnWriteArraySet<>();

    private MemoryTrimRegistry() {
    }

    public static MemoryTrimRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.add(trimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    public void trim(MemoryTrimType type) {
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(type);
        }
    }
}
