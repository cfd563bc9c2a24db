/*
 * Immutable holder of a push channel, title and content; of() is a shorthand for the constructor,
 * and only title and content are marked non-null.
 */
package app.push2;

import androidx.annotation.NonNull;

public class PushParams {
    public final String channel;
    public final String title;
    public final String content;

    public PushParams(String channel, @NonNull String title, @NonNull String content) {
        this.channel = channel;
        this.title = title;
        this.content = content;
    }

    public static PushParams of(String channel, @NonNull String title, @NonNull String content) {
        return new PushParams(channel, title, content);
    }
}
