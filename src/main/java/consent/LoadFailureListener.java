package consent;

import androidx.annotation.NonNull;

/**
 * Listener for failure to load a consent {@link ConsentForm}.
 *
 */
public interface LoadFailureListener {
  /**
   * The error is marked non-null, so implementations may read it directly.
   */
  void onConsentFormLoadFailure(@NonNull FormError formError);
}
