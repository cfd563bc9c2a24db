/*
 * Hands out integer ids from three separate ranges, using lock-free atomic counters that can be
 * called from any thread; each range wraps back to its own start when it runs out.
 */
package app.audio2;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static final AtomicInteger smallIdCounter = new AtomicInteger(255); // 以255开始
    public static final AtomicInteger mediumIdCounter = new AtomicInteger(0x10000);
    public static final AtomicInteger largeIdCounter = new AtomicInteger(0x20000);

    public static int nextSmallId() {
        int id;
        while (true) {
            int current = smallIdCounter.get();
            int next = current + 1;
            // 确保ID在0x00FF到0xFFFF范围内
            if (next > 0xFFFF) {
                next = 0x00FF;
            }
            // compareAndSet fails if another thread moved the counter since the get, and the loop
            // then retries. The id returned is the value before the increment, so at 0xFFFF the
            // method returns 0xFFFF and resets the counter to 0x00FF.
            if (smallIdCounter.compareAndSet(current, next)) {
                id = current;
                break;
            }
        }
        return id;
    }

    public static int nextMediumId() {
        while (true) {
            int current = mediumIdCounter.get();
            int next = current + 1;
            // Medium ids run from 0x10000 to 0x1FFFF, between the small and large ranges.
            if (next > 0x1FFFF) {
                next = 0x10000;
            }
            if (mediumIdCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    public static int nextLargeId() {
        while (true) {
            int current = largeIdCounter.get();
            int next = current + 1;
            // Wraps from 0xFFFFFF back to 0x20000, so large ids stay above the medium range.
            if (next > 0xFFFFFF) {
                next = 0x20000;
            }
            if (largeIdCounter.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}
