/*
 * Holds string keys named as extras, integer codes for proof colours and menu entries, and minimum
 * lengths for username, password and email input; implementing classes can use them unqualified.
 */
package com.velnetix.makeme.android.utils;

public interface Constants {
    String EXTRA_TEAM_FEED_ID = "extra_team_feed_id";
    String EXTRA_POST_TEXT = "extra_post_text";
    String EXTRA_POST_URL_IMAGE = "extra_post_url_image";
    String EXTRA_POST_PROOF_DATA = "extra_post_proof_data";
    String EXTRA_ACTION = "extra_action";
    String EXTRA_COLOR = "extra_color";

    int PROOF_COLOR_GREEN = 0;
    int PROOF_COLOR_BLUE = 1;
    int PROOF_COLOR_PURPLE = 2;
    int PROOF_COLOR_DARK = 3;
    /**
     * Equals the number of colour codes above, which run 0 to 3, so it can serve as an array size
     * or modulus for them.
     */
    int PROOF_COLORS = 4;

    /**
     * Menu codes run consecutively from 0 to 4.
     */
    int MENU_AVATAR = 0;
    int MENU_ADD_TEAM = 1;
    int MENU_TEAM_LIST = 2;
    int MENU_CURRENT_TEAM = 3;
    int MENU_SETTINGS = 4;

    int MINIMAL_USERNAME_LENGTH = 6;
    int MINIMAL_PASSWORD_LENGTH = 6;
    int MINIMAL_EMAIL_LENGTH = 6;
}
