/*
 * Bundles one proof submission: the activity id, a submission time kept as a plain string, and an
 * untyped data payload, each with a getter and setter.
 */
package com.velnetix.makeme.android.data.api.model;

public class PostProof {

    private String submitted_at;

    private String activity_id;

    private Object data;

    /**
     * Takes the activity id before the time; both are strings, so swapping them compiles without
     * complaint.
     */
    public PostProof(String activity_id, String submitted_at, Object data) {
        this.submitted_at = submitted_at;
        this.activity_id = activity_id;
        this.data = data;
    }

    public String getSubmitted_at() {
        return submitted_at;
    }

    public void setSubmitted_at(String submitted_at) {
        this.submitted_at = submitted_at;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
