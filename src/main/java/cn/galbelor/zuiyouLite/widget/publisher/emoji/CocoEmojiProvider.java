package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiProvider;

import common.CalendarTaskStore;

public class CocoEmojiProvider implements EmojiProvider {
    @NonNull
    @Override
    public CalendarTaskStore[] a() {
        // Builds a new wrapper on each call, but the emoji array inside is static and shared.
        return new CalendarTaskStore[]{new CocoEmojiSet()};
    }
}
