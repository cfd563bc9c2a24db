package com.solvevio.network;

import org.json.JSONObject;

/**
 * An error the API answered with: its "ret" code, its "msg" and its "data", if any.
 */
public class ClientErrorException extends RuntimeException {
    private final int code;
    private final String message;
    private final JSONObject data;

    public ClientErrorException(int code, String message, JSONObject data) {
        super(message);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int errCode() {
        return code;
    }

    public String errMessage() {
        return message;
    }

    public JSONObject errData() {
        return data;
    }
}
