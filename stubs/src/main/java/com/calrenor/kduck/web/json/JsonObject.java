// Stand-in for the kduck framework's JsonObject: the body of every answer, as code, message and
// data; code 0 is success.
package com.calrenor.kduck.web.json;

public class JsonObject {

    private final Object data;

    private final int code;

    private final String message;

    public JsonObject(Object data) {
        this(data, 0, "success");
    }

    public JsonObject(Object data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
