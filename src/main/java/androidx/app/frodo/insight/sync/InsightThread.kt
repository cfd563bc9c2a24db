package androidx.app.frodo.insight.sync

import android.os.HandlerThread
import android.os.Process

/**
 * The background thread that syncs records and crash reports.
 */
class InsightThread : HandlerThread("frodo-insight", Process.THREAD_PRIORITY_BACKGROUND)
