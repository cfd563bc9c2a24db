package util;

import java.util.UUID;

/**
 * Makes the id of one app session.
 */
public final class SessionIdGenerator {
    private SessionIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
