/*
 * Single-method callback; onComplete receives an Exception that may be null.
 */
package transport.event;

import androidx.annotation.Nullable;

public interface SendCallback {
    void onComplete(@Nullable Exception e);
}
