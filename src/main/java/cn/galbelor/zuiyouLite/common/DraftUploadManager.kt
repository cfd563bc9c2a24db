/*
 * Tracks the in-flight upload work of each publish draft in a map keyed by draftId, so a draft's
 * uploads can be stopped or released from anywhere. The setters create the PostDraftData entry on
 * first use and each one stores one handle: OSS async tasks, Rx subscriptions, the OSS client with
 * its resumable request, a latch and a progress listener. cancelUploads stops the stored handles
 * that are still active. releaseDraft counts the latch down and drops the entry, and removeDraft
 * drops the entry without touching the latch. The map is a plain HashMap with no locking.
 */
package cn.galbelor.zuiyouLite.common

import app.publish.draft.PublishDraft
import upload.ProgressListener
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import cn.galbelor.zuiyouLite.data.post.PostDraftData
import rx.Subscription
import java.util.concurrent.CountDownLatch

object DraftUploadManager {
    @JvmField
    val instance = this


    // key is draftId, value is PostDraftData
    @JvmField
    var drafts = hashMapOf<Long, PostDraftData>()

    /**
     * Inserts a new PostDraftData when the id has no entry, so later setters for the same draftId
     * all write into one object.
     */
    fun getOrCreateDraft(draftId: Long): PostDraftData? {
        if (drafts[draftId] == null) {
            drafts[draftId] = PostDraftData(draftId)
        }
        return drafts[draftId]
    }

    //  取消上传
    fun cancelUploads(draft: PublishDraft?) {
        // Does nothing when the draft is null or has no entry; unlike the setters, it creates
        // none. The entry stays in the map after cancelling.
        draft?.runCatching {
            drafts[draftId]
        }?.getOrNull()?.runCatching {
            // Each handle is checked first, so tasks already cancelled and subscriptions already
            // unsubscribed are skipped. An exception in any step skips the remaining steps and is
            // printed.
            uploadCallback?.cancelled = true
            aliVideoRequest?.takeIf { !it.isCanceled }?.cancel()
            aliImgRequest?.takeIf { !it.isCanceled }?.cancel()
            aliCoverRequest?.takeIf { !it.isCanceled }?.cancel()
            ossImgSubscribe?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            ossVideoSubscribe?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            serverVideoRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            serverImgRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            serverCoverRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            serverCompleteRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            serverRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            createPostRequest?.takeIf { !it.isUnsubscribed }?.unsubscribe()
            // The resumable upload is aborted only when both the client and the request were set;
            // a failure here is printed, and the outer block still completes.
            ossInitClient?.takeIf { resumeRequest != null }?.runCatching {
                abortResumableUpload(resumeRequest)
            }?.onFailure {
                it.printStackTrace()
            }
        }?.onFailure {
            it.printStackTrace()
        }
    }

    fun setAliCoverRequest(draft: PublishDraft?, aliRequest: OSSAsyncTask<ResumableUploadResult>) {
        draft?.let { getOrCreateDraft(it.draftId)?.aliCoverRequest = aliRequest }
    }

    fun setAliImgRequest(draft: PublishDraft?, aliRequest: OSSAsyncTask<ResumableUploadResult>) {
        draft?.let { getOrCreateDraft(it.draftId)?.aliImgRequest = aliRequest }
    }

    fun setAliVideoRequest(draft: PublishDraft?, aliRequest: OSSAsyncTask<ResumableUploadResult>) {
        draft?.let { getOrCreateDraft(it.draftId)?.aliVideoRequest = aliRequest }
    }

    fun setCreatePostRequest(draft: PublishDraft?, createPost: Subscription) {
        draft?.let { getOrCreateDraft(it.draftId)?.createPostRequest = createPost }
    }

    fun setOssInitClient(draft: PublishDraft?, ossClient: OSSClient?) {
        draft?.let { getOrCreateDraft(it.draftId)?.ossInitClient = ossClient }
    }

    fun setResumeRequest(draft: PublishDraft?, resumeRequest: ResumableUploadRequest?) {
        draft?.let { getOrCreateDraft(it.draftId)?.resumeRequest = resumeRequest }
    }

    fun setOssImgSubscribe(draft: PublishDraft?, ossSubscribe: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.ossImgSubscribe = ossSubscribe }
    }

    fun setOssVideoSubscribe(draft: PublishDraft?, ossSubscribe: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.ossVideoSubscribe = ossSubscribe }
    }

    fun setServerCoverRequest(draft: PublishDraft?, serverCover: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.serverCoverRequest = serverCover }
    }

    fun setServerImgRequest(draft: PublishDraft?, ossSubscribe: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.serverImgRequest = ossSubscribe }
    }

    fun setServerRequest(draft: PublishDraft?, serversRequest: Subscription) {
        draft?.let { getOrCreateDraft(it.draftId)?.serverRequest = serversRequest }
    }

    fun setServerCompleteRequest(draft: PublishDraft?, serverComplete: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.serverCompleteRequest = serverComplete }
    }

    fun setServerVideoRequest(draft: PublishDraft?, ossSubscribe: Subscription?) {
        draft?.let { getOrCreateDraft(it.draftId)?.serverVideoRequest = ossSubscribe }
    }

    fun setCountLatch(draft: PublishDraft?, latch: CountDownLatch) {
        draft?.let { getOrCreateDraft(it.draftId)?.countLatch = latch }
    }

    fun setUploadCallback(draft: PublishDraft?, uploadCallback: ProgressListener?) {
        draft?.let { getOrCreateDraft(it.draftId)?.uploadCallback = uploadCallback }
    }

    /**
     * Lowers the stored latch's count by one, then removes the entry; each step catches and prints
     * its own failure, so one cannot stop the other.
     */
    fun releaseDraft(draft: PublishDraft?) {
        draft?.run {
            drafts[draft.draftId]?.countLatch?.runCatching {
                countDown()
            }?.onFailure {
                it.printStackTrace()
            }
            drafts.runCatching {
                remove(draftId)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Removes by id without counting down any stored latch.
     */
    fun removeDraft(draftId: Long) {
        drafts.runCatching {
            remove(draftId)
        }.onFailure {
            it.printStackTrace()
        }
    }

}
