package app.transfer;

/**
 * Every callback carries the id of the transfer it reports on.
 */
public interface TransferListener2 {

    void onLoadProgress(long id, int counter);

    void onSuccess(long id);

    void onFailure(long id);
}
