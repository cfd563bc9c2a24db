/*
 * Ties a stat trace to an Android Context and to timing. startChild makes a new context whose
 * duration is the elapsed realtime since this one was created, and which inherits this one's
 * pageCreateTime. The returned builder fills a fresh StatTrace, and build attaches it to that
 * child and returns the child. The trace stays null until build or setTrace runs.
 */
package stat.foreground;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;

public final class StatTraceContext {
    public Context context;

    public StatTrace trace;

    public long duration;

    public long pageCreateTime;

    public long createRealtime;

    public StatTraceContext(Context context) {
        this.context = context;
        this.pageCreateTime = System.currentTimeMillis();
        // Elapsed realtime keeps counting through deep sleep and ignores wall clock changes, so
        // child durations stay consistent.
        this.createRealtime = SystemClock.elapsedRealtime();
    }

    public static void attachTrace(StatTraceContext stc, StatTrace trace) {
        stc.setTrace(trace);
    }

    @Nullable
    public StatTrace getTrace() {
        return trace;
    }

    public StatTraceContextBuilder startChild(Context context) {
        StatTraceContext stc = new StatTraceContext(context);
        // For example, a context created at elapsed 5,000 ms and branched at 65,000 ms gives a
        // child duration of 60,000 ms.
        stc.duration = SystemClock.elapsedRealtime() - createRealtime;
        // Overwrites the child's own creation wall time, so every descendant reports the original
        // page time.
        stc.pageCreateTime = this.pageCreateTime;
        return new StatTraceContextBuilder(stc);
    }

    public final void setTrace(StatTrace trace) {
        this.trace = trace;
    }

    @Override
    public String toString() {
        return "Context:" + context.getClass().getSimpleName() + ", " +
                "pageCreateTime=" + pageCreateTime + ", " +
                "duration=" + duration + "}";
    }

    public static class StatTraceContextBuilder {
        public StatTraceContext context;
        public StatTrace trace;

        public StatTraceContextBuilder(@NonNull StatTraceContext context) {
            this.context = context;
            this.trace = new StatTrace();
        }

        public StatTraceContextBuilder setAction(String action) {
            this.trace.setAction(action);
            return this;
        }

        public StatTraceContextBuilder setExtraData(HashMap<String, Object> extraData) {
            this.trace.setExtraData(extraData);
            return this;
        }

        public StatTraceContextBuilder setObjectType(String otype) {
            this.trace.setObjectType(otype);
            return this;
        }

        public StatTraceContextBuilder setStatSource(String statSource) {
            this.trace.setStatSource(statSource);
            return this;
        }

        public StatTraceContext build() {
            StatTraceContext.attachTrace(context, trace);
            return context;
        }
    }
}
