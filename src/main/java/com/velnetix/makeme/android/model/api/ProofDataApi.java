/*
 * Pairs an activity id and a submission time string with a PostTeamFeedItem payload under data;
 * Gson uses the field names activity_id, submitted_at and data as keys.
 */
package com.velnetix.makeme.android.model.api;

public class ProofDataApi {
    private String activity_id;
    private String submitted_at;
    private PostTeamFeedItem data;

    public ProofDataApi (String activity_id, String submitted_at, PostTeamFeedItem data) {
        this.activity_id = activity_id;
        this.submitted_at = submitted_at;
        this.data = data;
    }

    /**
     * Lets Gson or callers create an empty instance and then fill it through the setters.
     */
    public ProofDataApi() {

    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSubmitted_at() {
        return submitted_at;
    }

    public void setSubmitted_at(String submitted_at) {
        this.submitted_at = submitted_at;
    }

    public PostTeamFeedItem getData() {
        return data;
    }

    public void setData(PostTeamFeedItem data) {
        this.data = data;
    }
}
