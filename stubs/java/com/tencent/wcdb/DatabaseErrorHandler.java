// Stand-in for WCDB's DatabaseErrorHandler (WCDB is Tencent's native SQLite, which this JVM host
// cannot load): told when a database file is found corrupt.
package com.tencent.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase database);
}
