/*
 * Builds a set of UTF-16 char values from single code points and inclusive ranges, once per
 * instance, so text can be checked one char at a time. getInstance uses double-checked locking on
 * the class with a volatile field, so only one shared instance is published. reset empties the set
 * and drops the instance, so the next getInstance builds a fresh one. Each value is cast to char
 * before it is added, which keeps only its low 16 bits.
 */
package app.text.emoji;

import java.util.HashSet;
import java.util.Set;

public class EmojiSymbols {
    /**
     * volatile makes the fully built object visible to threads that read instance outside the lock
     * in getInstance.
     */
    public volatile static EmojiSymbols instance;

    public Set<Character> symbols;

    public static EmojiSymbols getInstance() {
        if (null == instance) {
            synchronized (EmojiSymbols.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (null == instance) {
                    instance = new EmojiSymbols();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so separate instances can exist beside the shared one, each
     * filling its own set.
     */
    public EmojiSymbols() {
        populate();
    }

    public final void addCodePoint(Set<Character> symbols, int codePoint) {
        if (null == symbols) return;
        // The cast keeps the low 16 bits, so 0x12345 would be stored as 0x2345.
        symbols.add((char) codePoint);
    }

    public final void addCodePointRange(Set<Character> symbols, int startPoint, int endPoint) {
        if (null == symbols) return;
        // Both ends are inclusive, so 0x2194 to 0x2199 adds six chars; when startPoint is greater
        // than endPoint, nothing is added.
        for (int codePoint = startPoint; codePoint <= endPoint; ++codePoint) {
            addCodePoint(symbols, codePoint);
        }
    }

    // Fills the set once with single emoji, symbol and private-use chars.
    public void populate() {
        // populate is public and may be called again; the null check and the size check make a
        // repeat call on a filled set add nothing.
        if (null == symbols) {
            symbols = new HashSet<>();
        }
        // Once the set holds any entry, populate returns without adding, so a set that holds only
        // part of the table is not completed.
        if (0 < symbols.size()) return;

        addCodePoint(symbols, 0x007F);

        addCodePoint(symbols, 0x00a9);
        addCodePoint(symbols, 0x00ae);

        addCodePoint(symbols, 0x200d);

        addCodePoint(symbols, 0x203c);
        addCodePoint(symbols, 0x2049);
        addCodePoint(symbols, 0x20e3);

        addCodePoint(symbols, 0x2122);

        addCodePoint(symbols, 0x2139);
        addCodePointRange(symbols, 0x2194, 0x2199);
        addCodePointRange(symbols, 0x21a9, 0x21aa);
        addCodePointRange(symbols, 0x231a, 0x231b);
        addCodePoint(symbols, 0x2328);
        addCodePoint(symbols, 0x2388);
        addCodePoint(symbols, 0x23cf);
        addCodePointRange(symbols, 0x23e9, 0x23f3);
        addCodePointRange(symbols, 0x23f8, 0x23fa);
        addCodePoint(symbols, 0x24c2);
        addCodePointRange(symbols, 0x25aa, 0x25ab);
        addCodePoint(symbols, 0x25b6);
        addCodePoint(symbols, 0x25c0);
        addCodePointRange(symbols, 0x25fb, 0x25fe);
        addCodePointRange(symbols, 0x2600, 0x2605);
        addCodePointRange(symbols, 0x2607, 0x2612);
        addCodePointRange(symbols, 0x2614, 0x2685);
        addCodePointRange(symbols, 0x2690, 0x2705);
        addCodePointRange(symbols, 0x2708, 0x2712);
        addCodePoint(symbols, 0x2714);
        addCodePoint(symbols, 0x2716);
        addCodePoint(symbols, 0x271d);
        addCodePoint(symbols, 0x2721);
        addCodePoint(symbols, 0x2728);
        addCodePointRange(symbols, 0x2733, 0x2734);
        addCodePoint(symbols, 0x2744);
        addCodePoint(symbols, 0x2747);
        addCodePoint(symbols, 0x274c);
        addCodePoint(symbols, 0x274e);
        addCodePointRange(symbols, 0x2753, 0x2755);
        addCodePoint(symbols, 0x2757);
        addCodePointRange(symbols, 0x2763, 0x2767);
        addCodePointRange(symbols, 0x2795, 0x2797);
        addCodePoint(symbols, 0x27a1);
        addCodePoint(symbols, 0x27b0);
        // The explicit cast yields the same value as the other calls, because 0x27bf already fits
        // in 16 bits.
        addCodePoint(symbols, (char) 0x27bf);
        addCodePointRange(symbols, 0x2934, 0x2935);
        addCodePointRange(symbols, 0x2b05, 0x2b07);
        addCodePointRange(symbols, 0x2b1b, 0x2b1c);
        addCodePoint(symbols, 0x2b50);
        addCodePoint(symbols, 0x2b55);
        addCodePoint(symbols, 0x3030);
        addCodePoint(symbols, 0x303d);
        addCodePoint(symbols, 0x3297);
        addCodePoint(symbols, 0x3299);
        addCodePointRange(symbols, 0xF000, 0xF02B);
        addCodePointRange(symbols, 0xF030, 0xF093);
        addCodePointRange(symbols, 0xF0A0, 0xF0AE);
        addCodePointRange(symbols, 0xF0B1, 0xF0BF);
        addCodePointRange(symbols, 0xF0C1, 0xF0CF);
        addCodePointRange(symbols, 0xF0D1, 0xF0F5);
        addCodePoint(symbols, 0xF12F);
        addCodePointRange(symbols, 0xF170, 0xF171);
        addCodePointRange(symbols, 0xF17E, 0xF17F);
        addCodePoint(symbols, 0xF18E);
        addCodePointRange(symbols, 0xF191, 0xF19A);
        addCodePointRange(symbols, 0xF1E6, 0xF1FF);
        addCodePointRange(symbols, 0xF201, 0xF202);
        addCodePoint(symbols, 0xF21A);
        addCodePoint(symbols, 0xF22F);
        addCodePointRange(symbols, 0xF232, 0xF23A);
        addCodePointRange(symbols, 0xF250, 0xF251);
        addCodePointRange(symbols, 0xF260, 0xF265);
        addCodePointRange(symbols, 0xF300, 0xF53D);
        addCodePointRange(symbols, 0xF546, 0xF64F);
        addCodePointRange(symbols, 0xF680, 0xF6D4);
        addCodePointRange(symbols, 0xF6E0, 0xF6EC);
        addCodePointRange(symbols, 0xF6F0, 0xF6F9);
        addCodePointRange(symbols, 0xF7D5, 0xF7D8);
        addCodePointRange(symbols, 0xF910, 0xF93A);
        addCodePointRange(symbols, 0xF93C, 0xF93E);
        addCodePointRange(symbols, 0xF940, 0xF945);
        addCodePointRange(symbols, 0xF947, 0xF970);
        addCodePointRange(symbols, 0xF973, 0xF976);
        addCodePoint(symbols, 0xF97A);
        addCodePointRange(symbols, 0xF97C, 0xF9A2);
        addCodePointRange(symbols, 0xF9B0, 0xF9B9);
        addCodePointRange(symbols, 0xF9C0, 0xF9C2);
        addCodePointRange(symbols, 0xF9D0, 0xF9FF);
        addCodePointRange(symbols, 0xFA60, 0xFA6D);
        addCodePointRange(symbols, 0xFE0E, 0xFE0F);
    }

    /**
     * Clearing empties the same set object that callers of the old instance may still hold; the
     * next getInstance then creates and fills a new set.
     */
    public void reset() {
        if (null != symbols) {
            symbols.clear();
        }
        instance = null;
    }
}
