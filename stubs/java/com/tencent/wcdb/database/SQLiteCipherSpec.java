// Stand-in for WCDB's cipher settings (WCDB is native; the stand-in database is not encrypted).
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
}
