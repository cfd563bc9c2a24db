/*
 * Turns message text into plain text by swapping each custom emoji character for its bracketed
 * name. The table is built once from EmojiHexMap, so EmojiHexMap's static block runs first and
 * supplies each key. replaceEmojis scans only short, non-empty text that contains the shared first
 * char of the emoji strings. It then replaces every occurrence of each known emoji.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import android.text.TextUtils;

import java.util.HashMap;

public class EmojiTextReplacer {
    /**
     * Keys are the emoji strings from EmojiHexMap and values the bracketed names. The name for
     * 1F591 is written as [Love], while the definitions use the shortcode love.
     */
    public static HashMap<String, String> textByEmoji = new HashMap<>();

    static {
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F592"), "[Senyum]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F593"), "[Imut]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F594"), "[Tahan]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F597"), "[Tertawa]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F581"), "[Bengek]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F598"), "[Gila]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F599"), "[Muncrat]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59A"), "[Bangga]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59B"), "[Busyuk]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59C"), "[Licik]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59D"), "[Cekikan]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F582"), "[Mesum]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59E"), "[Speechless]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F588"), "[Ngupil]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F59F"), "[Sedih]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F583"), "[Ngenes]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F585"), "[Bodo]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F589"), "[Lempar tai]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F586"), "[Apaan sih]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A0"), "[Kaget]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A1"), "[Marah]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A2"), "[Ngantuk]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F584"), "[Berdoa]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F580"), "[Hehe]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A3"), "[Mematung]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A6"), "[Patung]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F58F"), "[tepuk tangan]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F58E"), "[Jempol]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F5A7"), "[Mawar]");
        textByEmoji.put(EmojiHexMap.emojiByCode.get("1F591"), "[Love]");
    }

    // Replaces the custom emoji characters with their bracketed text names.
    public static String replaceEmojis(String content) {
        // Null, empty or over-1000-char content is returned unchanged, so long text keeps its raw
        // emoji characters.
        if (TextUtils.isEmpty(content) || content.length() > 1000) {
            return content;
        }

        // content is non-null here, so this yields an equal string and replacing never touches the
        // argument.
        String newContent = content + "";
        try {
            if (newContent.contains("\uD83D")) {
                // Iteration order over the HashMap does not matter: the inserted names are plain
                // ASCII, so a replacement can never form another key. For example, the text hi
                // followed by the value stored under 1F592 becomes hi [Senyum].
                for (String key : textByEmoji.keySet()) {
                    if (newContent.contains(key)) {
                        newContent = newContent.replace(key, textByEmoji.get(key));
                    }
                }
            }
        } catch (Throwable e) {
        }

        return newContent;
    }

}
