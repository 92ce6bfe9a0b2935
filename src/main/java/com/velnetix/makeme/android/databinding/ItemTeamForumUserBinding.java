/*
 * Binds a team forum user item: a RelativeLayout root holding the user's avatar and a progress bar
 * named for weekly progress. Both inflate methods load the item layout and hand its root to bind.
 * bind finds the two views by ID and throws with the name of the first one that is absent.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamForumUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  @NonNull
  public final ProgressBar userWeeklyProgressBar;

  private ItemTeamForumUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView userAvatarCircleImageView,
      @NonNull ProgressBar userWeeklyProgressBar) {
    this.rootView = rootView;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
    this.userWeeklyProgressBar = userWeeklyProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamForumUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamForumUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the item root rather than the parent is returned. The attach
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_forum_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamForumUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the current lookup, so after a break it names the missing view: the
    // avatar if that is absent, otherwise the progress bar.
    missingId: {
      id = R.id.userAvatarCircleImageView;
      CircleImageView userAvatarCircleImageView = rootView.findViewById(id);
      if (userAvatarCircleImageView == null) {
        break missingId;
      }

      id = R.id.userWeeklyProgressBar;
      ProgressBar userWeeklyProgressBar = rootView.findViewById(id);
      if (userWeeklyProgressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here, after
      // both lookups have passed.
      return new ItemTeamForumUserBinding((RelativeLayout) rootView, userAvatarCircleImageView,
          userWeeklyProgressBar);
    }
    // The numeric ID becomes its resource name, such as
    // com.velnetix.makeme.android:id/userWeeklyProgressBar, so callers see which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
