package app.push.notify;

import cn.melsania.push.PushMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The push notifications this process has shown, by notification id: their type, the message
 * they carry and whether they were tapped. The oldest are dropped past 100.
 */
public final class NotifyRecordStore {
    public static final NotifyRecordStore INSTANCE = new NotifyRecordStore();
    public static final NotifyRecordStore instance = INSTANCE;

    /** One shown notification. */
    public static final class Record {
        public int type;
        public PushMessage message;
        public boolean clicked;
    }

    private static final Map<Integer, Record> records = new LinkedHashMap<Integer, Record>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, Record> eldest) {
            return size() > 100;
        }
    };

    private NotifyRecordStore() {
    }

    private static Record of(int notifyId) {
        Record record = records.get(notifyId);
        if (record == null) {
            record = new Record();
            records.put(notifyId, record);
        }
        return record;
    }

    /** A notification of this push type was shown under notifyId. */
    public synchronized void record(int type, int notifyId) {
        of(notifyId).type = type;
    }

    public synchronized void saveMessage(PushMessage message) {
        if (message != null) {
            Record record = of(message.notifyId);
            record.type = message.type;
            record.message = message;
        }
    }

    public synchronized void deleteRecord(int notifyId) {
        records.remove(notifyId);
    }

    public static void recordMessage(PushMessage message) {
        INSTANCE.saveMessage(message);
    }

    public static void recordClick(int notifyId) {
        synchronized (INSTANCE) {
            of(notifyId).clicked = true;
        }
    }
}
