package common.live.core.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

/**
 * What the live module asks of the app that hosts it: the signed-in member, sign-in, follows,
 * downloads, uploads, sharing and page jumps. The app hands its implementation to
 * {@link Live#init}.
 */
public interface AppBridge {

    /** A file the live module asked for has been fetched (or failed). */
    interface FileDownloadListener {
        void onLiveFileDownloadFinished(boolean success, String url, String localPath);
    }

    interface DownloadCallback extends FileDownloadListener {
    }

    interface DownloadListener extends FileDownloadListener {
    }

    interface LiveFileDownloadListener extends FileDownloadListener {
    }

    interface OnFileDownloadListener extends FileDownloadListener {
    }

    /** A follow or unfollow has finished. */
    interface FollowActionListener {
        void onUserFollowActionPerformed(boolean followed, boolean success);
    }

    interface UserFollowCallback extends FollowActionListener {
    }

    interface OnFollowActionListener extends FollowActionListener {
    }

    interface FollowActionCallback extends FollowActionListener {
    }

    interface OnUserFollowActionListener extends FollowActionListener {
    }

    interface UploadCallback {
        void onUploadSuccess(List<Long> value, List<Long> valueMei);

        void onError(Throwable ex);
    }

    interface ShareCallback {
        void onResponse();
    }

    /** Makes the pull-to-refresh header and footer in the app's style. */
    interface RefreshViewFactory {
        com.scwang.smart.refresh.layout.api.RefreshHeader createHeader(Context context);

        com.scwang.smart.refresh.layout.api.RefreshFooter createFooter(Context context);
    }

    cn.galbelor.live.net.data.LiveUserSimpleInfo getCurrentUser();

    RefreshViewFactory getRefreshViewFactory();

    /** The live square list view of one square page (the host builds the module's view). */
    ApiClient.LiveFeedView createLiveFeedView(Context context, androidx.lifecycle.LifecycleOwner owner,
                                              com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout);

    boolean isLoggedIn();

    /** True when the member is signed in; for a guest it opens sign-in and answers false. */
    boolean checkLogin(Activity activity, int from);

    void openLogin(Activity activity);

    SharedPreferences getPreferences();

    void followUser(FragmentActivity activity, long mid, boolean follow, String from, FollowActionListener listener);

    void download(String url, String key, FileDownloadListener listener);

    String getLocalFilePath(String url);

    void openUrl(Context context, String url, String from);

    void openUserProfile(Context context, long mid);

    /** Opens a web page in the app. */
    default void openPage(Context context, common.web.page.WebPageInfo page) {
        openUrl(context, page.url, page.title);
    }

    void share(Activity activity, Object content, int shareType, ShareCallback callback);

    void uploadCover(Activity activity, File file, UploadCallback callback);

    /** The url of an uploaded image, its small size when thumbnail. */
    String getCoverUrl(long imageId, boolean thumbnail);

    void cropPhoto(Activity activity, Uri src, Uri dest, String title);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void reportException(Throwable throwable);

    // ---- the same asks under the other names the module uses

    default long getUserId() {
        cn.galbelor.live.net.data.LiveUserSimpleInfo user = getCurrentUser();
        return user == null ? 0 : user.mid;
    }

    default String getUserName() {
        cn.galbelor.live.net.data.LiveUserSimpleInfo user = getCurrentUser();
        return user == null ? "" : user.name;
    }

    default long getUid() {
        return getUserId();
    }

    default long getSelfMid() {
        return getUserId();
    }

    default long getCurrentMid() {
        return getUserId();
    }

    default cn.galbelor.live.net.data.LiveUserSimpleInfo mine() {
        return getCurrentUser();
    }

    default cn.galbelor.live.net.data.LiveUserSimpleInfo currentUser() {
        return getCurrentUser();
    }

    default cn.galbelor.live.net.data.LiveUserSimpleInfo getUserInfo() {
        return getCurrentUser();
    }

    default boolean needLogin() {
        return !isLoggedIn();
    }

    default void showLogin(Activity activity) {
        openLogin(activity);
    }

    default void login(Activity activity) {
        openLogin(activity);
    }

    default SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    default void downloadFile(String url, String key, FileDownloadListener listener) {
        download(url, key, listener);
    }

    default void downloadLiveFile(String key, String url, FileDownloadListener listener) {
        download(url, key, listener);
    }

    default void reportCrash(Throwable throwable) {
        reportException(throwable);
    }

    default void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    default void openUserProfile(long mid) {
        openUserProfile(Live.getContext(), mid);
    }

    /** The chat session with a member the room's profile card shows, or null when there is none. */
    default com.solvevio.basedatawrapper.chat.data.XSession toChatUser(Object user) {
        return null;
    }

    /** Opens the private chat with a session, or the chat list when the session is null. */
    default void openChat(androidx.fragment.app.FragmentActivity activity, com.solvevio.basedatawrapper.chat.data.XSession session, String from) {
    }

    /** Takes the member to the live square of the host app. */
    default void goToSquare() {
    }

    /** Records a named event in the host app's statistics. */
    default void logEvent(String event) {
    }

    /** The signed-in member's live profile changed (bubbles, medals, avatar frame). */
    default void updateCurrentUser(cn.galbelor.live.net.data.LiveUserSimpleInfo user) {
    }

    /** The page where a member can report a recharge problem. */
    default String getFeedbackUrl() {
        return ApiClient.getRechargeFeedbackUrl();
    }

    default void openFeedback(Context context) {
        String url = getFeedbackUrl();
        if (url != null && !url.isEmpty()) openUrl(context, url, "recharge_feedback");
    }

    /** Follows (or unfollows) a member, then tells the listener. */
    default void setFollowStatus(FragmentActivity activity, long mid, boolean follow, String from, FollowActionListener listener) {
        followUser(activity, mid, follow, from, listener);
    }

    /** Whether the signed-in member may not send private messages now. */
    default boolean isChatBlocked() {
        return false;
    }

    /** Tells a member who may not chat why. */
    default void handleChatBlocked(FragmentActivity activity) {
    }

    /** The member followed the anchor of the room on screen. */
    default void onAnchorFollowed(Context context) {
    }
}
