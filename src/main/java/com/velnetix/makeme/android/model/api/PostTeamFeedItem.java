/*
 * Holds a comment, a picture URL and a reply id, all set once in the constructor; the snake_case
 * field names become the JSON keys when Gson serializes it.
 */
package com.velnetix.makeme.android.model.api;

public class PostTeamFeedItem {
    private String comment;
    private String picture_url;
    private String reply_to_id;

    public PostTeamFeedItem(String comment, String picture_url, String reply_to_id) {
        this.comment = comment;
        this.picture_url = picture_url;
        this.reply_to_id = reply_to_id;
    }

    public String getComment() {
        return comment;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getReply_to_id() {
        return reply_to_id;
    }
}
