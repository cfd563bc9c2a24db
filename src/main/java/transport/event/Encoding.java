/*
 * Immutable value wrapper around a non-null name. Two instances are equal exactly when their names
 * are equal, and hashCode and toString derive from the name alone.
 */
package transport.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
  public final String name;

  public Encoding(@NonNull String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  public static Encoding of(@NonNull String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(@Nullable Object thatObj) {
    if (this == thatObj) {
      return true;
    }
    if (!(thatObj instanceof Encoding)) {
      return false;
    }
    Encoding that = (Encoding) thatObj;
    return this.name.equals(that.name);
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplies 1 by 1000003 and then XORs in the name's hash: for name "a", whose hash is 97,
    // the result is 1000003 ^ 97 = 999970.
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }

  @NonNull
  @Override
  public String toString() {
    return "Encoding{"
        + "name=\"" + name + "\""
        + "}";
  }
}
