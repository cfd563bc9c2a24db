/*
 * Builds a template package from the board JSON and its media files, uploads it, and then asks the
 * server to create a template from the uploaded URL. Callers first store the board, file list and
 * selected item through setPublishData. publish then runs doPublish on an IO executor, which
 * clears the cache folder, copies the pending files into it, writes template.json, zips the folder
 * and uploads the zip. The upload callback feeds TemplateCreator, whose result arrives on the main
 * thread and ends in reset. All state lives in static fields shared between these steps and
 * openPublishPage.
 */
package app.editor;


import livebus.LiveDataBus;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.analytics3.StatusAnalytics;
import app.json.JsonHelper;
import app.statusedit.OssUploader;
import app.statusedit.TemplateCreator;

import analytics.log.ErrorLogger;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.debug.AppLogReporter2;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.CacheDirs;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import util.FileUtils;
import util.ZipUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PublishUtils {
    public final static String baseDir = CacheDirs.getInstance().getInternalCacheDir();
    public final static String cacheDir = baseDir + "cache/";
    /**
     * cacheDir sits inside baseDir while the zip path sits beside it, so zipping the cache folder
     * never includes the zip itself.
     */
    public final static String templateZipPath = baseDir + "template.zip";
    /**
     * Set by setPublishData and cleared by reset; the stored list is the caller's own reference,
     * not a copy.
     */
    public static List<String> pendingFiles = null;
    public static SRBoardJson boardJson = null;
    public static Item publishItem = null;
    /**
     * Only read by notifyEditFinished; reset leaves it untouched.
     */
    public static Map<String, Object> extraParams;

    /**
     * Returns without work when no board has been set. The hash is handed on as the publisherId
     * argument of uploadTemplateZip and TemplateCreator.
     */
    public static void publish(long lastJsonHash) {
        if (boardJson == null) {
            return;
        }
        AppStorage.getExecutor().ioExecutor().execute(() -> doPublish(lastJsonHash));
    }

    /**
     * Runs the whole packaging sequence synchronously on the calling thread. The order matters
     * because the zip step packs whatever the cache folder holds at that moment.
     */
    public static void doPublish(final long lastJsonHash) {

        String cachePath = cacheDir;
        if (FileUtils.exists(cachePath)) {
            // A directory with children keeps itself and only loses its contents here, so the
            // existence check below covers both outcomes.
            deleteRecursively(new File(cachePath));
        }

        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            boolean mkdirs = cacheFile.mkdirs();
            Log.i("EditLitePublishUtils", "CachePath Mkdirs : " + mkdirs);
        }

        copyPendingFiles();
        writeTemplateJson();
        copyTemplateZip();
        long boardId = boardJson.boardId;
        // A non-positive developBoardId falls back to the board id, e.g. boardId 42 with
        // developBoardId 0 sends 42 for both.
        long developBoardId = boardJson.developBoardId <= 0 ? boardJson.boardId : boardJson.developBoardId;
        uploadTemplateZip(lastJsonHash, boardId, developBoardId);
    }

    /**
     * Stops quietly when the zip was never produced, for example when the cache folder could not
     * be created. On upload failure it only reports, leaving the stored publish state set.
     */
    public static void uploadTemplateZip(final long publisherId, final long boardId,
                                          final long developBoardId) {
        File file = new File(templateZipPath);
        if (!file.exists()) {
            return;
        }

        new OssUploader().upload(file.getAbsolutePath(), new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                onTemplateUploaded(url, publisherId, boardId, developBoardId);
            }

            @Override
            public void onFailure() {
                ErrorLogger.report("Upload Failure");
            }
        });
    }

    public static void onTemplateUploaded(String templateUrl, final long publisherId,
                                           final long boardId, final long developBoardId) {
        fetchTemplateInfo(templateUrl, publisherId, boardId, developBoardId);
    }

    /**
     * An empty URL ends the flow without calling reset. The request is subscribed on the IO
     * scheduler and both outcomes are delivered on the main thread, so reset runs there.
     */
    public static void fetchTemplateInfo(final String url, final long publisherId, final long boardId,
                                          final long developBoardId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        new TemplateCreator().createTemplate(url, publisherId, boardId, developBoardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolJson -> {
                    onUploadSuccess(schoolJson);
                }, throwable -> {
                    onUploadError(throwable);
                });
    }

    /**
     * The response body is not inspected; any success simply clears the publish state.
     */
    public static void onUploadSuccess(EmptyJson schoolJson) {
        reset();
    }

    public static void onUploadError(Throwable throwable) {
        Log.e("EditLitePublishUtils", "Create Template Failure", throwable);
        ErrorLogger.report("Create Template Failure : " + throwable);
        reset();
    }

    /**
     * Clearing the list also empties the list the caller passed to setPublishData, since only the
     * reference was stored.
     */
    public static void reset() {
        boardJson = null;
        publishItem = null;
        if (pendingFiles != null) {
            pendingFiles.clear();
            pendingFiles = null;
        }
    }

    public static void setPublishData(SRBoardJson json, List<String> files, Item selector) {
        pendingFiles = files;
        boardJson = json;
        publishItem = selector;
    }

    public static void setExtraParams(Map<String, Object> extraParams) {
        PublishUtils.extraParams = extraParams;
    }

    /**
     * Serialises boardJson to a JSONObject and renames each items entry's srSource key to source,
     * so the written template.json uses source. When srSource is absent, putting null removes the
     * name, leaving the entry with neither key. A JSONException on one entry is printed and the
     * loop continues.
     */
    public static void writeTemplateJson() {
        JSONObject json = JsonHelper.parseJsonObject(JsonHelper.toJsonString(boardJson));
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject source;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    source = item.optJSONObject("srSource");
                    item.remove("srSource");
                    try {
                        item.put("source", source);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        File jsonFile = new File(cacheDir + "template.json");
        FileUtils.writeJson(json, jsonFile, FileUtils.DEFAULT_CHARSET);
    }

    /**
     * Copies each pending file flat into cacheDir under its last path segment, so two paths ending
     * in the same name map to one target. Empty or missing paths and copy failures are reported
     * through the runtime log and skipped rather than aborting the publish.
     */
    public static void copyPendingFiles() {
        if (pendingFiles == null || pendingFiles.isEmpty()) {
            return;
        }

        File sourceFile;
        File targetFile;
        String fileName;
        for (String filePath : pendingFiles) {
            sourceFile = TextUtils.isEmpty(filePath) ? null : new File(filePath);
            if (sourceFile == null || !sourceFile.exists()) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("msg", "file is null " + (sourceFile == null) + "or file not exists"
                            + (sourceFile == null || !sourceFile.exists()) + " , file path is :"
                            + (sourceFile == null ? filePath : sourceFile.getAbsolutePath()));
                    AppLogReporter2.reportAppRuntimeLog("status_log", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // With no slash, lastIndexOf gives -1 and the whole path becomes the name.
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            targetFile = new File(cacheDir + fileName);
            try {
                FileUtils.copyFile(sourceFile, targetFile);
            } catch (Exception e) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("msg", "copy file ," + sourceFile.getAbsolutePath() + " copy to " +
                            targetFile.getAbsolutePath() + "failure :" + e.getMessage());
                    AppLogReporter2.reportAppRuntimeLog("status_log", json.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when the cache folder is missing. An old zip is deleted first so the new one
     * starts from scratch.
     */
    public static void copyTemplateZip() {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            return;
        }

        File zip = new File(templateZipPath);
        if (zip.exists()) {
            FileUtils.deleteFile(zip.getAbsolutePath());
        }

        ZipUtils.zip(dir, zip);
    }

    /**
     * Files are removed through FileUtils. A directory is deleted itself only when it lists as
     * empty or unreadable, so a non-empty directory keeps its now-emptied folder.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File value : files) {
                    deleteRecursively(value);
                }
            } else {
                final boolean delete = file.delete();
                Log.i("EditLitePublishUtils", "Delete Folder-Cache result : " + delete);
            }
        } else {
            FileUtils.deleteFile(file.getAbsolutePath());
        }
    }

    /**
     * Tracks the template click only when called from the status_edit flow, passing whatever
     * extraParams holds at that time.
     */
    public static void notifyEditFinished(String fromWhere) {
        if (fromWhere != null && fromWhere.equals("status_edit")) {
            StatusAnalytics.trackTemplateClick(BaseApplication.getAppContext(), extraParams);
        }
    }

    /**
     * Needs the item stored by setPublishData. Opens the publish screen with that item as the
     * single selection, then posts the open event on the LiveDataBus channel.
     */
    public static void openPublishPage(Context context) {
        if (context == null || publishItem == null) {
            return;
        }
        ArrayList<Item> selected = new ArrayList<>();
        selected.add(publishItem);
        PostPublishActivity.open(context, null, selected, false, "status_edit");
        LiveDataBus.getInstance().with("event_on_open_publish_activity").setValue(new PublishActivityEvent());
    }

    /**
     * Returns null when the file is missing. The file name without its extension must parse as a
     * long, e.g. /cache/123.mp4 gives id 123; a name without a dot or with non-digits throws. When
     * the content resolver returns a cursor for the file Uri, its _ID column replaces that id.
     */
    public static Item createPublishItem(String videoPath, int width, int height, long duration) {
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return null;
        }

        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        long id = Long.parseLong(fileName);
        ContentResolver cr = BaseApplication.getAppContext().getContentResolver();
        Uri uri = Uri.fromFile(videoFile);
        Cursor cursor = cr.query(uri, null, null, null, "title_key");
        if (cursor != null) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
        }

        Item item = new Item(id, MimeType.MP4.mMimeTypeName, videoPath, videoFile.length(), width, height, duration, 0);
        item.uselessUri = true;

        return item;
    }

}
