package consent;

import androidx.annotation.NonNull;

/**
 * An error from loading a form, made of an error code and an error message.
 */
public class FormError {
  public final int code;
  public final String message;

  /** Constructor. */
  public FormError(int code, @NonNull String message) {
    this.code = code;
    this.message = message;
  }
}
