/*
 * Marks objects that expose a non-null StatTraceContext for stat reporting.
 */
package stat.foreground;

import androidx.annotation.NonNull;

public interface HasStatTraceContext {
    @NonNull StatTraceContext getStatTraceContext();
}
