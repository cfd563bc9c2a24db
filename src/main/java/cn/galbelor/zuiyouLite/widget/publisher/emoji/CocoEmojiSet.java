package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import androidx.annotation.NonNull;

import common.CalendarTaskStore;

public class CocoEmojiSet implements CalendarTaskStore {
    public static final CocoEmoji[] emojis;

    @NonNull
    @Override
    public CocoEmoji[] getEmojis() {
        return emojis;
    }

    static {
        // Built once when the class is initialized; getEmojis hands every caller this same array.
        emojis = EmojiArrays.concat(CocoEmojiDefinitions.createEmojis());
    }
}
