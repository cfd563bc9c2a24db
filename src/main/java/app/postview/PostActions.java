/*
 * Contract a post view implements so other code can read its post id and trigger downloads,
 * refreshes and holder selection.
 */
package app.postview;

public interface PostActions {
    long postId();

    void download();

    void animationFinish();

    void onSelectHolder();

    void onReleaseHolder();

    void refreshFollowStatus(long id, int status);

    void refreshPostShow(int code, Object[] vals);
}
