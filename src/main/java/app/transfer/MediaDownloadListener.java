/*
 * Receives a media download's progress and its success or failure, each reported with the
 * download's id.
 */
package app.transfer;

public interface MediaDownloadListener {

    void onLoadProgress(long id, int counter);

    void onSuccess(long id);

    void onFailure(long id);
}
