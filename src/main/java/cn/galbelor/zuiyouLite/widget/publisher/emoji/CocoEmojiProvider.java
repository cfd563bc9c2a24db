/*
 * Hands the emoji library a single category, the custom CocoEmojiSet.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiProvider;

import com.vanniktech.emoji.emoji.EmojiCategory;

public class CocoEmojiProvider implements EmojiProvider {
    @NonNull
    @Override
    public EmojiCategory[] getCategories() {
        // A new category object each call, but all of them return the same static emoji array.
        return new EmojiCategory[]{new CocoEmojiSet()};
    }
}
