/*
 * Keeps one process-wide flag that playback code reads through isForceHttps.
 * detectExtractorFailure inspects a playback error and sets the flag when the error says the
 * stream's format was not recognised; connection failures are left alone. Nothing in this class
 * sets the flag back to false.
 */
package media.https;

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import analytics.log.XlogLogger;

/**
 * Switches playback to https once a media error shows that the stream could not be parsed.
 */
public class HttpsFallbackHelper {

    public static boolean forceHttps = false;

    public static boolean isForceHttps() {
        return forceHttps;
    }

    public static void detectExtractorFailure(Throwable e) {
        try {
            // Errors whose message mentions "Unable to connect to" are skipped, so a plain network
            // failure never switches playback to https.
            if (e != null && !e.getMessage().contains("Unable to connect to")) {
                // Either the exception type or that type's name inside the message counts, which
                // also matches wrapped exceptions that carry the name in their text.
                if (e instanceof UnrecognizedInputFormatException || e.getMessage().contains("UnrecognizedInputFormatException")) {
                    forceHttps = true;
                } else if (e.getMessage().contains("None of the available extractors")
                        || (e.getCause() != null && e.getCause().getMessage() != null
                        && e.getCause().getMessage().contains("None of the available extractors"))) {
                    XlogLogger.logDebug("HttpsForceEnableHelper", "beacause None of the available extractors --> use https, [usehttpsLOG]");
                    forceHttps = true;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
