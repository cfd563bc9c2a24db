package consent;

import androidx.annotation.Nullable;

/**
 * A ConsentForm represents a form that is loaded and ready to show.
 */
public interface ConsentForm {
  /** Callback for loading consent form. */
  interface LoadCallback {
    /**
     * The error may be null, so check it before reading code or message.
     */
    void onResult(@Nullable FormError loadAdError);
  }
}
