package com.velnetix.makeme.android.data.api;

/**
 * The backend's error body, {"error": "message"}.
 */
public class APIError {

    private String error;

    public APIError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
