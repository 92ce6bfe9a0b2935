package com.velnetix.makeme.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.ImageTextPair;
import com.velnetix.makeme.android.model.UserProfile;
import com.velnetix.makeme.android.utils.ViewsUtils;

import java.util.List;

public class DrawerListAdapter extends ArrayAdapter<ImageTextPair> {

    /**
     * Fixed row positions. The list passed to the constructor must hold its entries in this order.
     */
    public static final int MENU_AVATAR = 0;
    public static final int MENU_ADD_TEAM = 1;
    public static final int MENU_TEAM_LIST = 2;
    public static final int MENU_CURRENT_TEAM = 3;
    public static final int MENU_SETTINGS = 4;

    private UserProfile userProfile;

    // Links to UI elements of the drawer items
    private ImageView userAvatarImageView;
    private TextView userNameTextView;
    private TextView currentTeamTextView;

    public DrawerListAdapter(Context context, List<ImageTextPair> objects, UserProfile userProfile) {
        super(context, 0, objects);
        this.userProfile = userProfile;
    }

    // The avatar row and the current-team row each have a type of their own, so a recycled row
    // keeps its layout and background.
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == MENU_AVATAR ? 1 : position == MENU_CURRENT_TEAM ? 2 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            int layoutId = R.layout.item_drawer_list;
            // The current-team row uses its own layout; every other row shares the default one.
            if (position == MENU_CURRENT_TEAM){
                layoutId = R.layout.item_drawer_list_3;
            }
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }

        // ViewHolder pattern could be used, suitable for large data sets. But here
        // the entries in the menu are few.
        ImageView imageImageView = convertView.findViewById(R.id.imageImageView);
        TextView textTextView = convertView.findViewById(R.id.textTextView);
        ImageTextPair entry = getItem(position);
        Context context = getContext();

        // The avatar row takes its image and text from userProfile, not from the list entry, so
        // userProfile must be non-null here.
        if (position == MENU_AVATAR) {
            ViewsUtils.loadScaledUserAvatar(userProfile.getPicture_url(), imageImageView);
            textTextView.setText(userProfile.getName());
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));

            // Keep references to the UI elements
            userAvatarImageView = imageImageView;
            userNameTextView = textTextView;

            // First item cannot be selected
            convertView.setClickable(false);

        } else {
            // Menu icons are sized to the same square as the circle images used elsewhere.
            int circleImagesSize = ViewsUtils.getCircleImagesSize(context);
            imageImageView.getLayoutParams().width = circleImagesSize;
            imageImageView.getLayoutParams().height = circleImagesSize;
            imageImageView.setImageBitmap(entry.getImage());

            if (position == MENU_CURRENT_TEAM){
                // This view is kept for refreshCurrentTeam.
                currentTeamTextView = textTextView;
            }

            textTextView.setText(entry.getText());
        }

        return convertView;
    }

    public void refreshUserProfile(UserProfile userProfile){

        // The profile is kept first, so an avatar row built later shows it; until that row has
        // been built there is nothing else to update.
        this.userProfile = userProfile;
        if (userAvatarImageView == null || userNameTextView == null){
            return;
        }

        ViewsUtils.loadScaledUserAvatar(userProfile.getPicture_url(), userAvatarImageView);

        userNameTextView.setText(userProfile.getName());

    }

    public void refreshCurrentTeam(String teamName){
        // Ignored until the current-team row has been built.
        if (currentTeamTextView == null){
            return;
        }

        currentTeamTextView.setText(teamName);
    }

}
