/*
 * Clears the shared EmojiSymbols instance by calling its reset.
 */
package app.collections;

import app.text.emoji.EmojiSymbols;

public class CacheRefresher {
    public static void refreshCache() {
        EmojiSymbols.getInstance().reset();
    }
}
