package callchain;

import okhttp3.EventListener;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Reads the event listener that OkHttp keeps on a real call (module-internal in OkHttp 4).
 */
final class RealCalls {
    private RealCalls() {
    }

    static EventListener eventListener(RealInterceptorChain chain) {
        return chain.getCall$okhttp().getEventListener$okhttp();
    }
}
