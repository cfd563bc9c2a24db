/*
 * Keeps one draft TopicPublishData in memory and mirrors it as JSON under the
 * "key_editrecord_last" preference. Reads go through getEditRecord(), which loads the stored copy
 * lazily on first use and falls back to an empty object. Writes replace the cached object and then
 * persist it.
 */
package cn.galbelor.zuiyouLite.draft.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.collections.CollectionUtils;
import app.json.JsonHelper;
import app.publish.draft.TopicPublishData;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

//最新的草稿保存在内存中，并持久化到 SharedPreferences
public enum EditRecordManager {
    INSTANCE;

    private TopicPublishData editRecord;

    //获取最后一次保存到文件的数据
    public final TopicPublishData loadEditRecord() {
        TopicPublishData result = null;
        String record = AppStorage.getCommonPrefs().getString("key_editrecord_last", "");
        if (TextUtils.isEmpty(record)) {
            return null;
        }
        try {
            // Malformed JSON is logged and yields null, which getEditRecord() turns into a new
            // empty record.
            result = JsonHelper.parseObject(record, TopicPublishData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //保存数据
    public void saveEditRecord(TopicPublishData record) {
        editRecord = record;

        persistEditRecord();
    }

    public void clearEditRecord() {
        editRecord = null;

        persistEditRecord();
    }

    public final void persistEditRecord() {
        // A null record is stored as an empty string, which loadEditRecord() reads back as no
        // draft.
        String json = editRecord == null ? "" : JsonHelper.toJsonString(editRecord);
        AppStorage.getCommonPrefs().edit().putString("key_editrecord_last", json).apply();
    }

    //获取数据
    @NonNull
    public TopicPublishData getEditRecord() {

        if (editRecord == null) {
            editRecord = loadEditRecord();
        }

        //为空则新new一个
        if (editRecord == null) {
            // This empty record is only cached; it is not stored until saveEditRecord() or
            // persistEditRecord() runs.
            editRecord = new TopicPublishData();
        }
        return editRecord;
    }


    /**
     * Each has* check goes through getEditRecord(), so it may read preferences on first use and
     * never sees a null record.
     */
    public boolean hasTopicId() {
        return getEditRecord().getTopicId() != 0L;
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(getEditRecord().getContent());
    }

    public boolean hasPollData() {
        return getEditRecord().getPollData() != null;
    }

    public boolean hasMedia() {
        return !CollectionUtils.isEmpty(getEditRecord().getResultItems());
    }
}
