package net;

/**
 * A holder that the network kit (netkit.RequestCache) keeps the app's pending media requests in.
 */
public interface RequestCollector {
}
