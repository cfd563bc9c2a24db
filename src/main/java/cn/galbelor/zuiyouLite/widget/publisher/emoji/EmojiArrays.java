/*
 * Joins several CocoEmoji arrays into one new array, keeping the order of the inputs.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import java.util.Arrays;

public final class EmojiArrays {
    public static CocoEmoji[] concat(CocoEmoji[] emojisA, CocoEmoji[]... emojiSets) {
        int len = emojisA.length;

        for (CocoEmoji[] set : emojiSets) {
            len += set.length;
        }

        // Copying the first array with the total length leaves room that the loop fills, e.g.
        // lengths 30 and 5 give 35.
        CocoEmoji[] result = Arrays.copyOf(emojisA, len);
        int i = emojisA.length;

        for (CocoEmoji[] set : emojiSets) {
            System.arraycopy(set, 0, result, i, set.length);
            i += set.length;
        }

        return result;
    }
}
