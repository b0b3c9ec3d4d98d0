// Stand-in for the kduck framework's JsonException: a refusal that a controller answers as a
// JsonObject with its data, code and message.
package com.calrenor.kduck.web.exception;

public class JsonException extends Exception {

    private final Object data;

    private final int code;

    public JsonException(Object data, int code, String message) {
        super(message);
        this.data = data;
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
