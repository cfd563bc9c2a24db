/*
 * Abstract event carrying an optional integer code, a payload and a Priority; both factory methods
 * build an EventData with a null code and differ only in priority.
 */
package transport.event;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

  public static <T> Event<T> ofDefault(T payload) {
    return new EventData<>(null, payload, Priority.DEFAULT);
  }

  public static <T> Event<T> ofHighest(T payload) {
    return new EventData<>(null, payload, Priority.HIGHEST);
  }

  @Nullable
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();
}
