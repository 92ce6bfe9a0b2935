package com.velnetix.makeme.android.model.listeners;

/**
 * Forum actions a host handles, keyed by post id: create or reply, edit, show details, bump and
 * unbump, plus showing user details and refreshing the data.
 */
public interface TeamForumListener {
    void createPost(String postId, boolean isReply);
    void editPost(String postId, String title, String content);
    void showPostDetails(String postId, int position);
    void showUserDetails(int id);
    void bumpPost(String postId);
    void unbumpPost(String postId);
    void refreshTeamForumData(boolean showLoadingBar);
}
