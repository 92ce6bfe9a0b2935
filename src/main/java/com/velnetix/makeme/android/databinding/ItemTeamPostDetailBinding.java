/*
 * Gives typed access to eight views under a LinearLayout root, including a nested LinearLayout and
 * a RecyclerView. inflate loads the layout, attaches it only on request, and delegates to bind.
 * bind resolves the children one by one in a fixed order and constructs the holder only when all
 * eight exist, so a partly bound instance is never created. Fields are final and public, and the
 * root is reachable only through getRoot.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamPostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bumpedByLinearLayout;

  @NonNull
  public final RecyclerView bumpersRecyclerView;

  @NonNull
  public final TextView postDateTextView;

  @NonNull
  public final ImageView postPictureImageView;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userPostTextView;

  @NonNull
  public final TextView userProofTextView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemTeamPostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bumpedByLinearLayout, @NonNull RecyclerView bumpersRecyclerView,
      @NonNull TextView postDateTextView, @NonNull ImageView postPictureImageView,
      @NonNull CircleImageView userAvatarCircleImageView, @NonNull TextView userNameTextView,
      @NonNull TextView userPostTextView, @NonNull TextView userProofTextView) {
    this.rootView = rootView;
    this.bumpedByLinearLayout = bumpedByLinearLayout;
    this.bumpersRecyclerView = bumpersRecyclerView;
    this.postDateTextView = postDateTextView;
    this.postPictureImageView = postPictureImageView;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
    this.userNameTextView = userNameTextView;
    this.userPostTextView = userPostTextView;
    this.userProofTextView = userProofTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; passing false keeps the
    // returned view as the layout root, so bind searches the right tree.
    View root = inflater.inflate(R.layout.item_team_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPostDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bumpedByLinearLayout;
      // findViewById also matches rootView itself and searches all descendants; with duplicate
      // ids, the first view reached is the one bound.
      LinearLayout bumpedByLinearLayout = rootView.findViewById(id);
      if (bumpedByLinearLayout == null) {
        break missingId;
      }

      id = R.id.bumpersRecyclerView;
      RecyclerView bumpersRecyclerView = rootView.findViewById(id);
      if (bumpersRecyclerView == null) {
        break missingId;
      }

      id = R.id.postDateTextView;
      TextView postDateTextView = rootView.findViewById(id);
      if (postDateTextView == null) {
        break missingId;
      }

      id = R.id.postPictureImageView;
      ImageView postPictureImageView = rootView.findViewById(id);
      if (postPictureImageView == null) {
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

      id = R.id.userProofTextView;
      TextView userProofTextView = rootView.findViewById(id);
      if (userProofTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after all
      // eight children were found.
      return new ItemTeamPostDetailBinding((LinearLayout) rootView, bumpedByLinearLayout,
          bumpersRecyclerView, postDateTextView, postPictureImageView, userAvatarCircleImageView,
          userNameTextView, userPostTextView, userProofTextView);
    }
    // Example: if postDateTextView and userProofTextView are both missing, the search stops at
    // postDateTextView, so only that name appears in the message, and the later gap is reported
    // only once the earlier one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
