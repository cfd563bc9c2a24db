/*
 * Turns incoming push messages into system notifications on the "post" channel, with an optional
 * picture. showPushMessage saves the raw data, then either shows at once without an image or loads
 * the image and calls showNotification from the load callbacks, optionally first showing a bundled
 * default picture. showNotification hands chat-like types to the app callback. Otherwise it builds
 * pending intents and a builder through buildNotification, which tries the custom RemoteViews
 * layout and falls back to the standard one. It then posts the notification, records the id in
 * NotifyIdTracker and reports statistics. The static shownIds set, keyed by dataId, keeps repeated
 * calls for one message from reporting twice or re-showing the fallback.
 */
package app.push.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import analytics.log.XlogLogger;
import featureflags.FeatureFlags;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import app.json.JsonHelper;
import app.push2.PushManager;
import push.remoteview.NotificationViewBuilder;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import app.task.scheduler.AppScheduler;
import push.notify.PushDataHelper;
import push.notify.ShowNotificationWorkScheduler;

import cn.melsania.push.PushMessage;
import cn.melsania.push.pushdereplication.PushFilterDbService;
import cn.melsania.push.receiver.MessageReceiver;

import com.solvevio.push.R;

import java.util.HashSet;

public final class PushNotificationManager extends ContextWrapper {

    public static volatile PushNotificationManager instance;

    public Context context;

    public static boolean inBackground = true;

    public Handler mainHandler;

    /**
     * Data ids that showNotification has already handled, consulted before reporting statistics
     * and before showing the default or fallback picture. An id is added at the end of
     * showNotification after posting, after a caught exception, or after the blocked-notification
     * branch; the early returns skip this.
     */
    public static HashSet<String> shownIds = new HashSet<>();

    public static Context getContext(PushNotificationManager manager) {
        return manager.context;
    }

    public static HashSet getShownIds() {
        return shownIds;
    }

    /**
     * Registers the high-importance "post" channel on Android O and later; both builders below
     * post to that channel id, so notifications depend on this having run.
     */
    public PushNotificationManager(final Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel channel = new NotificationChannel("post", "post", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                nm.createNotificationChannel(channel);
            }
        }
        // try clear
        PushFilterDbService.INSTANCE.clearInvalidDataAsync();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PushNotificationManager getInstance(Context context) {
        if (null == instance) {
            synchronized (PushNotificationManager.class) {
                if (null == instance) {
                    instance = new PushNotificationManager(context);
                }
            }
        }
        return instance;
    }

    public static void logParseError() {
        XlogLogger.logError("FCMService:", "parse push message data error");
    }

    /**
     * True only for a non-empty channel equal to "zy", ignoring case; the chat branch of
     * showNotification does not add such messages to shownIds.
     */
    public static boolean isZyChannel(PushMessage message) {
        return !TextUtils.isEmpty(message.channel) && "zy".equalsIgnoreCase(message.channel);
    }

    /**
     * Builds the notification from the collapsed and expanded custom views; if either view comes
     * back null, it returns the standard layout instead.
     */
    public final NotificationCompat.Builder buildCustomNotification(Context context, PushMessage data, String title,
                                                               String description, Bitmap imageBitmap, PendingIntent pi,
                                                               PendingIntent delIntent) {
        NotificationViewBuilder builder = NotificationViewBuilder.INSTANCE;
        RemoteViews contentView = builder.createCollapsedView(context, data, title, description, imageBitmap);
        RemoteViews bigView = builder.createExpandedView(context, data, title, description, imageBitmap);
        if (contentView == null || bigView == null) {
            return buildDefaultNotification(context, title, description, imageBitmap, pi, delIntent);
        }
        // setShowWhen(false) hides the timestamp even though setWhen supplies one.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "post")
                .setSmallIcon(R.drawable.mipush_small_notification)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setCustomBigContentView(bigView)
                .setCustomContentView(contentView)
                .setContentIntent(pi)
                .setShowWhen(false)
                .setContentTitle(title)
                .setContentText(description)
                .setDeleteIntent(delIntent);
        // Grouping needs Android N or later. With the grouping flag on, type 2 becomes the summary
        // of "content_type" and every other type joins "features_type". With it off, only type 2
        // is grouped, as a non-summary, and other types stay ungrouped. The type and id are
        // recorded whenever data is non-null on N or later.
        if(null != data && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (FeatureFlags.isGroupingEnabled()) {
                if (data.type == 2) {
                    nb.setGroupSummary(true);
                    nb.setGroup("content_type");
                } else {
                    nb.setGroupSummary(false);
                    nb.setGroup("features_type");
                }
            } else {
                if (data.type == 2) {
                    nb.setGroupSummary(false);
                    nb.setGroup("content_type");
                }
            }
            NotifyRecordStore.instance.record(data.type, data.notifyId);
        }
        return nb;
    }

    /**
     * Standard layout: with no bitmap, the bundled notification drawable is decoded for the large
     * icon and no big-picture style is applied; with a bitmap, it serves as both the large icon
     * and the expanded picture.
     */
    public final NotificationCompat.Builder buildDefaultNotification(Context context, String title, String description,
                                                                Bitmap imageBitmap,
                                                                PendingIntent pi, PendingIntent delIntent) {

        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "post")
                .setSmallIcon(R.drawable.mipush_small_notification)
                .setLargeIcon(imageBitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.drawable.mipush_notification) : imageBitmap)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pi)
                .setDeleteIntent(delIntent);
        if (imageBitmap != null){
            nb.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap));
        }
        return nb;
    }

    /**
     * Any Throwable from the custom path, including errors inside the RemoteViews builders, is
     * logged and answered with the standard layout, so callers get a builder unless the standard
     * path itself throws.
     */
    public final NotificationCompat.Builder buildNotification(Context context, PushMessage data, String title,
                                                         String description, Bitmap imageBitmap, PendingIntent pi,
                                                         PendingIntent delIntent) {
        NotificationCompat.Builder nb = null;
        try {
            nb = buildCustomNotification(context, data, title, description, imageBitmap, pi, delIntent);
        }catch (Throwable throwable){
            XlogLogger.logError("XMPPPushNotificationManager-newui:", throwable.getMessage());
        }
        if (nb != null) {
            return nb;
        }
        return buildDefaultNotification(context, title, description, imageBitmap, pi, delIntent);
    }

    public void showNotification(String dataId, PushMessage pushMessage, Bitmap imageBitmap, String rawMessageData) {
        if (pushMessage == null) return;
        // 聊天等消息交给回调处理
        if (pushMessage.type == 4 || pushMessage.type == 61) {
            XlogLogger.logError("FCMPush ","show the chat and so on");
            if (PushManager.callback != null) {
                PushManager.callback.onMessageClicked(pushMessage, rawMessageData);
                if (!isZyChannel(pushMessage) && !shownIds.contains(dataId)) {
                    shownIds.add(dataId);
                }
            }
            PushDataHelper.INSTANCE.removeOneData(dataId);
            return;
        }
        try {
            //check if the notifications enabled
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                XlogLogger.logError("FCMPush","Notification are disabled by system");
                if(!shownIds.contains(dataId)) {
                    PushStatReporter.reportStat(151,dataId, pushMessage.channel,pushMessage.id,pushMessage.batchId,pushMessage.type,"",null);
                    PushDataHelper.INSTANCE.removeOneData(dataId);
                }
            } else {
                int notifyId = pushMessage.notifyId;
                String title;
                if (TextUtils.isEmpty(pushMessage.title)) {
                    // An empty title falls back to the app name; the description is passed through
                    // even when null.
                    title = this.context.getString(R.string.app_name);
                } else {
                    title = pushMessage.title;
                }
                String description = pushMessage.description;

                PendingIntent pi;
                // Before Android S, the click goes through MessageReceiver as a broadcast carrying
                // the raw data. From S on, the callback supplies an activity intent directly, and
                // a null intent returns before the id is marked as shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    Intent clickIntent = new Intent(this.context, MessageReceiver.class);
                    clickIntent.setAction("key_is_from_xmpp_push");
                    clickIntent.putExtra("pushdata",rawMessageData);
                    // notifyId is the request code and FLAG_UPDATE_CURRENT is set, so a second
                    // message with the same notifyId replaces the extras of the earlier pending
                    // intent instead of creating a new one.
                    pi = PendingIntent.getBroadcast(this.context, notifyId,
                            clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    Intent clickIntent = PushManager.callback.createIntent(pushMessage);
                    if (clickIntent == null) {
                        return;
                    }
                    pi = PendingIntent.getActivity(this.context, notifyId,
                            clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }
                Intent delIntent = new Intent(this.context, MessageReceiver.class);
                delIntent.setAction("cn.melsania.push.action.delete");
                // The receiver gets the whole message object back when the user dismisses the
                // notification.
                delIntent.putExtra("p_m_extra_data", pushMessage);
                PendingIntent delPi = PendingIntent.getBroadcast(this.context, notifyId,
                        delIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder nb = buildNotification(this.context, pushMessage, title, description, imageBitmap, pi, delPi);
                // setDefaults(0) turns off default sound, vibration and lights at the builder
                // level.
                nb.setDefaults(0);
                nb.setColor(Color.YELLOW);
                // Zero counts as unset; otherwise the value must lie between PRIORITY_MIN (-2) and
                // PRIORITY_MAX (2), so 1 is applied while 5 leaves the builder's default.
                if(pushMessage.displayPriority!=0 && pushMessage.displayPriority >= Notification.PRIORITY_MIN
                        && pushMessage.displayPriority<=Notification.PRIORITY_MAX){
                    nb.setPriority(pushMessage.displayPriority);
                }

                Notification notification = nb.build();
                NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this.context);
                XlogLogger.logError("FCMPush","real show from channel "+pushMessage.channel+" "+rawMessageData);
                // Posting under pushMessage.notifyId means a later call with the same id, such as
                // the downloaded image arriving after the default picture, replaces the
                // notification already shown rather than adding another.
                managerCompat.notify(pushMessage.notifyId, notification);
                //save notification ids
                NotifyIdTracker.getInstance().withContext(this.context).addId(pushMessage.type, pushMessage.notifyId);
                //update badge
                ImageBadgeInfo.updateBadge(NotifyIdTracker.getInstance().getCount(),notification, context);
                // Events 150 and 141 are reported only the first time a dataId is shown; a
                // replacement with the downloaded picture posts again but reports nothing.
                if (!shownIds.contains(dataId)) {
                    PushStatReporter.reportStat(150,
                            dataId, pushMessage.channel, pushMessage.id, pushMessage.batchId,
                            pushMessage.type, null,null);
                    PushStatReporter.reportStat(141,
                            dataId, pushMessage.channel, pushMessage.id, pushMessage.batchId,
                            pushMessage.type, "", null);
                }
                PushDataHelper.INSTANCE.removeOneData(dataId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or posting reports event 142 with the message as JSON,
            // again only for an unseen dataId; execution continues, so the id is still marked as
            // shown.
            if (!shownIds.contains(dataId)) {
                PushStatReporter.reportStat(142,
                        dataId, pushMessage.channel,pushMessage.id, pushMessage.batchId,
                        pushMessage.type, JsonHelper.toJsonString(pushMessage),e.getLocalizedMessage());
            }
            XlogLogger.logError("FCMPush:","call show but exception"+e.getMessage());
        }
        if(!shownIds.contains(dataId) && isZyChannel(pushMessage)){
        }
        // Marking the id here, after success or a caught exception, lets the image callbacks and
        // the default-picture path detect that the message was already handled.
        shownIds.add(dataId);
    }

    /**
     * Saves the raw data and schedules ShowNotificationWorkScheduler work before any showing. A
     * missing or empty image URL shows immediately with no bitmap and reports event 135 and action
     * result 0.
     */
    public void showPushMessage(String dataId, PushMessage pushMessage, String rawMessageData) {
        PushDataHelper.INSTANCE.postSave(dataId, rawMessageData);
        PushFilterDbService.INSTANCE.clearInvalidDataAsync();
        ShowNotificationWorkScheduler.INSTANCE.scheduleWork();
        String imageUrl = pushMessage.imageUrl;
        if (imageUrl == null || imageUrl.length() == 0) {
            XlogLogger.logError("FCMPush","show with no image, image url is null");
            showNotification(dataId, pushMessage, null,rawMessageData);
            PushStatReporter.reportStat(135,dataId, pushMessage.channel, pushMessage.id, pushMessage.batchId,
                    pushMessage.type, JsonHelper.toJsonString(pushMessage),null);
            PushManager.callback.onMessageAction(2, pushMessage, 0);
            return;
        }
        PushStatReporter.reportStat(136, dataId, pushMessage.channel, pushMessage.id,
                pushMessage.batchId, pushMessage.type, "", null);

        /* 1.先启动这个链条，保证下载不成功，直接先显示默认图片
           2.监听下载图片的。 如果获取图片，更新图片
           3.如果获取图片失败，显示默认图片
         */
        if (CommentContentController.instance.isDirectShowEnabled()) {
            XlogLogger.logDebug("FCMPush :", "enable direct show");
            // When direct show is enabled, the bundled default picture is decoded on the io
            // scheduler and shown on AppScheduler. It is skipped if the dataId is already in
            // shownIds, which happens when the downloaded image was shown first. Errors from this
            // chain are discarded.
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Boolean, Bitmap>() {
                        @Override
                        public Bitmap call(Boolean aBoolean) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getContext(PushNotificationManager.this).getResources(),
                                    R.drawable.pic_big_push_default);
                            XlogLogger.logDebug("FCMPush","enable direct show，bitmap load ok");
                            return bitmap;
                        }
                    })
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            if (getShownIds().contains(dataId)) {
                                XlogLogger.logDebug("FCMPush","enable direct show，bitmap load ok, url image has show");
                                return;
                            }
                            showNotification(dataId, pushMessage, bitmap, rawMessageData);
                            XlogLogger.logDebug("FCMPush","enable direct show，show the default image");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
        // The download runs regardless of the direct-show branch. On failure, event 131 is
        // reported and the no-image layout is shown only if nothing was shown yet, leaving an
        // earlier default picture in place. On success, the bitmap is shown unconditionally,
        // replacing the default picture under the same notifyId. Action results are -1 for failure
        // and 1 for success.
        WebImageView.loadImage(this.context, pushMessage.imageUrl, new WebImageView.ImageLoadCallback() {
            @Override
            public void onFailure(String errorMsg) {
                XlogLogger.logError("FCMPush ", " doanload Img onError:" + (pushMessage!=null ? pushMessage.toString():"")+"   error msg:"+errorMsg);
                PushStatReporter.reportStat(131, dataId, pushMessage.channel, pushMessage.id,
                        pushMessage.batchId, pushMessage.type, JsonHelper.toJsonString(pushMessage),errorMsg);
                //下载失败
                if(!getShownIds().contains(dataId)){
                    showNotification(dataId, pushMessage, null, rawMessageData);
                }

                PushManager.callback.onMessageAction(2, pushMessage, -1);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                XlogLogger.logError("FCMPush ", "doanload Img onSuccess:" + (pushMessage!=null?pushMessage.toString():""));
                PushStatReporter.reportStat(130, dataId, pushMessage.channel, pushMessage.id, pushMessage.batchId,
                        pushMessage.type, "", null);
                showNotification(dataId, pushMessage, bitmap, rawMessageData);
                PushManager.callback.onMessageAction(2, pushMessage, 1);
            }
        });
    }

}
