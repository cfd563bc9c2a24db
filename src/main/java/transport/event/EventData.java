/*
 * Concrete Event holding its three values in final fields; payload and priority must be non-null,
 * while code may be null.
 */
package transport.event;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

public final class EventData<T> extends Event<T> {
  public final @Nullable Integer code;
  public final T payload;
  public final Priority priority;

  public EventData(@Nullable Integer code, T payload, Priority priority) {
    this.code = code;
    // A null payload throws before priority is checked, so only the first missing field is
    // reported.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public @Nullable Integer getCode() {
    return code;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Event subclass can compare equal, since the other object's fields are read through its
    // getters; a null code matches only another null code.
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
          && (this.payload.equals(that.getPayload()))
          && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing, with a null code counted
    // as 0, so equal events hash the same.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Event{"
        + "code=" + code + ", "
        + "payload=" + payload + ", "
        + "priority=" + priority
        + "}";
  }
}
