/*
 * Gives typed access to four views inside a ConstraintLayout root. Either inflate or bind yields
 * the holder. inflate just produces the root view and forwards it to bind, which requires all four
 * ids to resolve before creating the instance and throws otherwise, so callers never receive a
 * holder with null fields.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamPostDetailReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView replyToPost;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userPostTextView;

  private ItemTeamPostDetailReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replyToPost, @NonNull CircleImageView userAvatarCircleImageView,
      @NonNull TextView userNameTextView, @NonNull TextView userPostTextView) {
    this.rootView = rootView;
    this.replyToPost = replyToPost;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
    this.userNameTextView = userNameTextView;
    this.userPostTextView = userPostTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPostDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views detached; with no parent, root-level layout attributes in the XML are
    // ignored because there is no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPostDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_post_detail_reply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPostDetailReplyBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.replyToPost;
      // A wrong-type match, such as a TextView carrying this id, throws ClassCastException at this
      // assignment rather than the descriptive missing-view error.
      ImageView replyToPost = rootView.findViewById(id);
      if (replyToPost == null) {
        break missingId;
      }

      id = R.id.userAvatarCircleImageView;
      CircleImageView userAvatarCircleImageView = rootView.findViewById(id);
      if (userAvatarCircleImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userPostTextView;
      TextView userPostTextView = rootView.findViewById(id);
      if (userPostTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a wrong root type is only noticed once every
      // child lookup has succeeded.
      return new ItemTeamPostDetailReplyBinding((ConstraintLayout) rootView, replyToPost,
          userAvatarCircleImageView, userNameTextView, userPostTextView);
    }
    // Example: for a layout lacking userNameTextView, id was last set to R.id.userNameTextView, so
    // its resource name, ending in id/userNameTextView, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
