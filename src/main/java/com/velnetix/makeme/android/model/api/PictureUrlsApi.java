/*
 * Carries two URL strings that Gson reads from the JSON keys target_url and presigned_url; the
 * setters let code replace either one after parsing.
 */
package com.velnetix.makeme.android.model.api;

import com.google.gson.annotations.SerializedName;

public class PictureUrlsApi {

    @SerializedName("target_url")
    private String targetUrl;

    @SerializedName("presigned_url")
    private String presignedUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getPresignedUrl() {
        return presignedUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setPresignedUrl(String presignedUrl) {
        this.presignedUrl = presignedUrl;
    }
}
