package com.solvevio.analytics.test;

/**
 * A stat event that fails one of the debug checks run before it is stored.
 */
public class AnalyticException extends Exception {
    public AnalyticException(String message) {
        super(message);
    }
}
