/*
 * Groups the upload state of one draft post, keyed by a nullable id: a progress listener, a latch,
 * an OSS client with its resumable request, and handles for OSS upload tasks and Rx subscriptions
 * covering the video, cover, image, server and post-creation steps. The class only stores these;
 * every field starts null and is set and read elsewhere.
 */
package cn.galbelor.zuiyouLite.data.post

import upload.ProgressListener

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult

import java.util.concurrent.CountDownLatch

import rx.Subscription

class PostDraftData(
    var id: Long?
) {
    var uploadCallback: ProgressListener? = null
    var countLatch: CountDownLatch? = null
    var serverRequest: Subscription? = null
    var ossInitClient: OSSClient? = null
    var resumeRequest: ResumableUploadRequest? = null
    var aliVideoRequest: OSSAsyncTask<ResumableUploadResult>? = null
    var serverVideoRequest: Subscription? = null
    var aliCoverRequest: OSSAsyncTask<ResumableUploadResult>? = null
    var serverCoverRequest: Subscription? = null
    var aliImgRequest: OSSAsyncTask<ResumableUploadResult>? = null
    var serverImgRequest: Subscription? = null
    var createPostRequest: Subscription? = null
    var ossVideoSubscribe: Subscription? = null
    var ossImgSubscribe: Subscription? = null
    var serverCompleteRequest: Subscription? = null
}
