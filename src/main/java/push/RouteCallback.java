/*
 * Receives the outcome of a route lookup: a parsed Route on success, or a failure signal.
 */
package push;

public interface RouteCallback {
    void onRouteReady(Route route);

    void onRouteFailed();
}
