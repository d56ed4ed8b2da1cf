// Stand-in for the Amazon Publisher Services (APS/DTB) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it registers nothing with Amazon and loads no bids.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode {
        NETWORK_ERROR
    }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
