/*
 * Handles the profile background image. It crops a picked photo into a timestamped temp file,
 * uploads a file, and applies the returned image id to the account. It also draws the background
 * from member data or a local file. The calls chain in order: startPhotoZoom, then uploadBgImage
 * or launchBgUpload, whose callback gets the new image id, then tryModify with that id, whose
 * callback gets the updated MemberInfoBean. The tempBgFile property is the shared state:
 * startPhotoZoom writes it and launchBgUpload reads it. The progress hub shown before each upload
 * or modify request is dismissed on every success and error path.
 */
package cn.galbelor.zuiyouLite.ui.me

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import account.api.AccountApi
import analytics.log.XlogLogger
import app.collections.CollectionUtils
import app.image.ImageLoadBuilder
import sg.selsavik.R
import app.resource.StringResources
import app.upload.MediaUploadManager
import mediaupload.MediaUploadCallback
import cn.galbelor.zuiyouLite.data.media.LocalMedia
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import com.solvevio.network.ClientErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import member.file.MemberFileInfo
import util.ToastUtils
import imagescale.ImageScaleType
import java.io.File
import crop.PhotoCropper

object EditBgImageUtils {
    /**
     * Passes on only the first image id, and only when at least one came back. Errors and empty
     * results dismiss the hub without ever invoking call.
     */
    class UploadCallback(activity: Activity, call: (Long) -> Unit) : MediaUploadCallback {
        private val activity: Activity = activity
        private val call: (Long) -> Unit = call

        override fun onProgress(media: LocalMedia, count: Long, total: Long) {
        }

        override fun onSuccess(videoIds: List<Long>, imageIds: List<Long>) {
            // The hub is dismissed before the ids are checked, so an empty result doesn't leave it
            // showing.
            SdProgressHub.dismissHub(this.activity)

            if (CollectionUtils.isEmpty(imageIds)) {
                XlogLogger.logInfo(this.javaClass.simpleName,  "upload media error: imageIds is empty")
                return
            }

            // For imageIds [41, 42] the callback receives 41 and the rest are ignored.
            val newBgImageId = imageIds[0]
            XlogLogger.logInfo(this.javaClass.simpleName,  "upload media success, new imageId : $newBgImageId")

            this.call(newBgImageId)
        }

        override fun onError(e: Throwable) {
            CrashReportDelegate.reportException(e);
            SdProgressHub.dismissHub(this.activity)
            XlogLogger.logInfo(this.javaClass.simpleName,  "upload media exception: $e")
        }
    }

    /**
     * A null or missing file does nothing, with no hub shown and no callback. Otherwise the hub
     * shown here is dismissed by UploadCallback.
     */
    fun uploadFile(tempBgFile: File?, activity: Activity, call: (Long) -> Unit) {
        if (tempBgFile != null && tempBgFile.exists()) {
            val media = LocalMedia()

            media.path = tempBgFile.absolutePath

            media.type = 2

            SdProgressHub.showDefault(activity)

            MediaUploadManager().upload(listOf(media), null, UploadCallback(activity, call))
        }
    }


    @JvmStatic
    fun launchBgUpload(tempBgFile: File?, activity: Activity, call: (Long) -> Unit) {
        // checks the last crop output, not the passed file
        val bgFile = this.tempBgFile
        // A null tempBgFile lets the upload go ahead. Only a recorded file that no longer exists
        // stops it.
        if (bgFile != null && !bgFile.exists()) {
            return
        }

        // uploadFile runs on the main thread, where the hub is shown.
        MainScope().launch(Dispatchers.Main) {
            uploadFile(tempBgFile, activity, call)
        }
    }

    @JvmStatic
    fun uploadBgImage(tempBgFile: File?, activity: Activity, call: (Long) -> Unit) {
        // Behaves exactly like launchBgUpload.
        launchBgUpload(tempBgFile, activity, call)
    }

    /**
     * A ClientErrorException's own message is shown as is. Every other error shows the generic
     * editinfoactivity_1007 string.
     */
    fun showModifyError(activity: Activity, throwable: Throwable) {
        SdProgressHub.dismissHub(activity)

        if (throwable is ClientErrorException) {
            ToastUtils.showToast(throwable.message)
        } else {
            ToastUtils.showToast(
                StringResources.getString2(R.string.editinfoactivity_1007)
            )
        }
    }

    @JvmStatic
    fun tryModify(backImageId: Long, activity: Activity, call: (MemberInfoBean) -> Unit) {
        SdProgressHub.showDefault(activity);
        // On success it toasts, dismisses the hub and stores the new member in Account. Only then
        // does it pass that same member to call.
        AccountApi.modifyBackground(backImageId).subscribe({ updateJson ->
            ToastUtils.showToast(StringResources.getString2(R.string.successfully_edited))
            SdProgressHub.dismissHub(activity);
            Account.INSTANCE.setMemberInfo(updateJson.member, false)
            call(updateJson.member)
        }, { throwable -> showModifyError(activity, throwable) })

    }

    @JvmStatic
    fun startPhotoZoom(activity: Activity, file: File, tempBgFile: File?) {
        XlogLogger.logInfo(this.javaClass.simpleName,  "startPhotoZoom to clip photo : ${file.absolutePath}")

        // The previous temp file named by the caller is deleted before a new one is made.
        if (tempBgFile != null) {
            tempBgFile.delete()
        }

        // Each crop gets a fresh file beside the source. For example, "photo.jpg" becomes
        // "photo.jpg.<current millis>".
        val newTempFile = File("${file.path}.${System.currentTimeMillis()}")
        val cropImageUri = Uri.fromFile(newTempFile)
        val fromFile = Uri.fromFile(file)
        // The target is recorded before cropping starts, so launchBgUpload can check it.
        // EditInfoActivity also gets the file and its path.
        this.tempBgFile = newTempFile
        val tempBgFilePath = newTempFile.absolutePath

        if (activity is EditInfoActivity) {
            activity.setTempBgFile(newTempFile)
            activity.setTempBgFilePath(tempBgFilePath)
        }

        try {
            if (fromFile != null && fromFile.isAbsolute) {
                PhotoCropper.cropPhoto(
                    activity, fromFile, cropImageUri,
                    activity.resources.displayMetrics.widthPixels,
                    StringResources.getString2(R.string.editinfoactivity_1009),
                    3.0f, 1.0f, 102
                )
            }
        } catch (ex: Exception) {
            // If the in-app cropper throws, the system cropper is tried next. If that also throws,
            // tempBgFile is reset to the uncropped source file.
            try {
                PhotoCropper.cropBySystem(
                    activity, fromFile, cropImageUri, 70
                )

                XlogLogger.logInfo(this.javaClass.simpleName,  "startPhotoZoom to clip photo by system: $ex")
            } catch (ex: Exception) {
                this.tempBgFile = file
                XlogLogger.logInfo(this.javaClass.simpleName,  "startPhotoZoom failed: $ex")
            }
        }
    }

    @JvmStatic
    fun loadBgImage(event: MemberFileInfo, imageView: ImageView) {
        if (event.memberData != null) {
            var bgImage: String? = null

            val bgImageUrl = event.memberData!!.bgImageUrl

            if(bgImageUrl != null){
                val origin = bgImageUrl.origin

                if(origin != null){
                    val urlList = origin.urlList

                    if(urlList != null && !CollectionUtils.isEmpty(urlList)){
                        bgImage = urlList[0]
                    }
                }
            }
            if (bgImage == null) {
                if(bgImageUrl != null){
                    val aspectLow = bgImageUrl.aspectLow

                    if(aspectLow != null){
                        val urlList = aspectLow.urlList

                        if(urlList != null && !CollectionUtils.isEmpty(urlList)){
                            bgImage = urlList[0]
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(bgImage)) {
                ImageLoadBuilder.with(imageView.context)
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .setImageUri(Uri.parse(bgImage))
                    .into(imageView)
            }
        } else if (event.fileData != null) {
            // With no memberData, the local file in fileData is shown instead.
            ImageLoadBuilder.with(imageView.context)
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .setImageUri(Uri.fromFile(event.fileData))
                .into(imageView)
        }
    }

    @JvmStatic
    var tempBgFile: File? = null
        private set
}
