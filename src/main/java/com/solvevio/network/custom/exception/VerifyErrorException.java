package com.solvevio.network.custom.exception;

import java.io.IOException;

/**
 * A reply that is not what its request asked for: no API JSON, or no image.
 */
public class VerifyErrorException extends IOException {
    public VerifyErrorException(String message) {
        super(message);
    }
}
