package cn.melsania.framework.exception;

/**
 * Thrown by ServiceLocator when no provider of a service interface is registered.
 */
public class ServiceNotFoundException extends Exception {
    public ServiceNotFoundException() {
        super();
    }

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
