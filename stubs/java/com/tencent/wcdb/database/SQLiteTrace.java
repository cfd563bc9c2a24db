// Stand-in for WCDB's SQL trace callbacks (WCDB is native; the stand-in never traces).
package com.tencent.wcdb.database;

import java.util.List;

public interface SQLiteTrace {
    void onSQLExecuted(SQLiteDatabase database, String sql, int type, long time);

    void onConnectionObtained(SQLiteDatabase database, String sql, long waitTime, boolean isPrimary);

    void onConnectionPoolBusy(SQLiteDatabase database, String sql, long waitTime, boolean isPrimary,
                              List<TraceInfo<String>> requests, List<TraceInfo<StackTraceElement[]>> messages);

    void onDatabaseCorrupted(SQLiteDatabase database);

    class TraceInfo<T> {
        public T info;
    }
}
