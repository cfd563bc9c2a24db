package app.status.detail;

import cn.galbelor.zuiyouLite.status.detail.guide.StatusDetailDownloadAnim;

/**
 * 视频下载能力的动画回调
 */
public final class EmptyDownloadAnimCallback implements StatusDetailDownloadAnim.OnAnimEndListener {
}
