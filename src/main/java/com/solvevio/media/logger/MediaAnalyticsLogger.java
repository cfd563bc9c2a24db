/*
 * Builds an analytics line from the name of the method that called logAnalyticEvent and the given
 * message, then passes it to VideoEvent.getInstance().log under the tag "MEDIA_Analytic".
 */
package com.solvevio.media.logger;

import app.media4.VideoSource;

public class MediaAnalyticsLogger {

    public static void logAnalyticEvent(VideoSource source, String evt_msg) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Element 3 is the method that called this one.
        String fileName = elements[3].getFileName();
        String methodName = elements[3].getMethodName();
        int lineNumber = elements[3].getLineNumber();

        // Only the first character is upper-cased, so a caller named onPrepared with message
        // "start" yields "OnPrepared->start".
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        String mid = methodName + "->" + evt_msg;
        VideoEvent.getInstance().log("MEDIA_Analytic", mid);
    }


}
