/*
 * Exposes the custom emojis as one picker category with its icon and name, built once when the
 * class loads.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.EmojiCategory;

import sg.selsavik.R;

public class CocoEmojiSet implements EmojiCategory {
    public static final CocoEmoji[] emojis;

    @NonNull
    @Override
    public CocoEmoji[] getEmojis() {
        return emojis;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_comment_superlike_2;
    }

    @Override
    public int getCategoryName() {
        return R.string.emoji_category_coco;
    }

    static {
        // Passing no extra arrays to concat yields a plain copy of the definitions.
        emojis = EmojiArrays.concat(CocoEmojiDefinitions.createEmojis());
    }
}
