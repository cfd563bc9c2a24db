/*
 * Reports whether a send finished or failed with a Throwable; StatSender.send takes one.
 */
package analytics2;

public interface StatCallback {
    void onComplete();

    void onError(Throwable e);
}
