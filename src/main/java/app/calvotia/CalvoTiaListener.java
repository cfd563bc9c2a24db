package app.calvotia;

/**
 * Receives the two button clicks of CalvoTiaDialog.
 */
public interface CalvoTiaListener {
    void continuPerform();
    void goResourseLib();
}
