package consent;

import androidx.annotation.NonNull;

/**
 * Listener for successfully loaded {@link ConsentForm}.
 */
public interface LoadSuccessListener {
  /**
   * The form is marked non-null and is passed only after a successful load.
   */
  void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
}
