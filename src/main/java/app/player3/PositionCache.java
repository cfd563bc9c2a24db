/*
 * Remembers a playback position for each of up to ten keys in two parallel arrays, newest key
 * first. savePosition overwrites the position of a key already present, or shifts the entries down
 * and puts the new key at the head, so the entry in the last slot is dropped. getPosition returns
 * the stored position, or 0 when the key is absent.
 */
package app.player3;

import java.util.Arrays;

@SuppressWarnings("ALL")
class PositionCache {
    private static final int MAX_SIZE = 10;
    private long[] positions;
    private long[] keys;

    PositionCache() {
        initArrays();
    }

    void savePosition(long key, long position) {
        if (positions == null || keys == null) {
            initArrays();
        }
        //检查已有映射
        for (int i = 0; i < MAX_SIZE; i++) {
            if (keys[i] == key) {
                positions[i] = position;
                return;
            }
        }
        //向头插入
        for (int i = MAX_SIZE - 1; i > 0; i--) {
            if (keys[i - 1] != -1) {
                keys[i] = keys[i - 1];
                positions[i] = positions[i - 1];
            }
        }
        keys[0] = key;
        positions[0] = position;
    }

    private void initArrays() {
        positions = new long[MAX_SIZE];
        keys = new long[MAX_SIZE];
        Arrays.fill(positions, 0);
        // -1 marks an empty key slot; the shift loop in savePosition relies on this marker to skip
        // empty entries.
        Arrays.fill(keys, -1);
    }

    long getPosition(long key) {
        if (keys == null || positions == null) {
            return 0;
        }
        //检查已有映射
        for (int i = 0; i < MAX_SIZE; i++) {
            if (keys[i] == key) {
                return positions[i];
            }
        }
        return 0;
    }

}
