package tracer;

/**
 * Traces stat events as they are sent; StatLogger has none installed.
 */
public interface StatTracer {
}
