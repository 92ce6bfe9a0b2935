/*
 * Binds a team activity post row laid out in a ConstraintLayout. The row holds the poster's avatar
 * and name, the post text, proof text, date, picture and replies text, a bump image with its
 * counter, a reply image and two Barrier helpers. Both inflate methods load the row layout and
 * pass its root to bind. bind finds each of the twelve views by resource ID in a fixed order, then
 * either throws for the first one missing or returns a binding holding them all.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bumpCounterTextView;

  @NonNull
  public final ImageView bumpImageView;

  /**
   * The barriers are ConstraintLayout helpers that position other views and show no content. They
   * are still required, so a layout without them fails bind like any missing view.
   */
  @NonNull
  public final Barrier lowerBarrier;

  @NonNull
  public final TextView postDateTextView;

  @NonNull
  public final ImageView postPictureImageView;

  @NonNull
  public final ImageView replyToPost;

  @NonNull
  public final Barrier upperBarrier;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userPostRepliesTextView;

  @NonNull
  public final TextView userPostTextView;

  @NonNull
  public final TextView userProofTextView;

  /**
   * Nine of the twelve views are TextView or ImageView, so a mistake in argument order still
   * compiles. The order follows the field list and the call in bind.
   */
  private ItemTeamActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bumpCounterTextView, @NonNull ImageView bumpImageView,
      @NonNull Barrier lowerBarrier, @NonNull TextView postDateTextView,
      @NonNull ImageView postPictureImageView, @NonNull ImageView replyToPost,
      @NonNull Barrier upperBarrier, @NonNull CircleImageView userAvatarCircleImageView,
      @NonNull TextView userNameTextView, @NonNull TextView userPostRepliesTextView,
      @NonNull TextView userPostTextView, @NonNull TextView userProofTextView) {
    this.rootView = rootView;
    this.bumpCounterTextView = bumpCounterTextView;
    this.bumpImageView = bumpImageView;
    this.lowerBarrier = lowerBarrier;
    this.postDateTextView = postDateTextView;
    this.postPictureImageView = postPictureImageView;
    this.replyToPost = replyToPost;
    this.upperBarrier = upperBarrier;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
    this.userNameTextView = userNameTextView;
    this.userPostRepliesTextView = userPostRepliesTextView;
    this.userPostTextView = userPostTextView;
    this.userProofTextView = userProofTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so the returned view is the row root and the
   * parent only supplies layout parameters. When attachToParent is true, the row is added to the
   * parent before binding, which requires a non-null parent.
   */
  @NonNull
  public static ItemTeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before calling findViewById, so a break leaves id naming
    // the absent view. Lookups follow field order, so if both barriers were missing the error
    // would name lowerBarrier, which is checked before upperBarrier.
    missingId: {
      id = R.id.bumpCounterTextView;
      TextView bumpCounterTextView = rootView.findViewById(id);
      if (bumpCounterTextView == null) {
        break missingId;
      }

      id = R.id.bumpImageView;
      ImageView bumpImageView = rootView.findViewById(id);
      if (bumpImageView == null) {
        break missingId;
      }

      id = R.id.lowerBarrier;
      // The generic result is checked against Barrier on assignment, so a view with this ID but
      // another class throws ClassCastException instead of taking the missing-ID path.
      Barrier lowerBarrier = rootView.findViewById(id);
      if (lowerBarrier == null) {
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

      id = R.id.replyToPost;
      ImageView replyToPost = rootView.findViewById(id);
      if (replyToPost == null) {
        break missingId;
      }

      id = R.id.upperBarrier;
      Barrier upperBarrier = rootView.findViewById(id);
      if (upperBarrier == null) {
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

      id = R.id.userPostRepliesTextView;
      TextView userPostRepliesTextView = rootView.findViewById(id);
      if (userPostRepliesTextView == null) {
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

      // The ConstraintLayout cast on the root happens only after all twelve lookups succeed. A
      // root of another class throws ClassCastException here.
      return new ItemTeamActivityBinding((ConstraintLayout) rootView, bumpCounterTextView,
          bumpImageView, lowerBarrier, postDateTextView, postPictureImageView, replyToPost,
          upperBarrier, userAvatarCircleImageView, userNameTextView, userPostRepliesTextView,
          userPostTextView, userProofTextView);
    }
    // getResourceName turns the ID into a readable name such as
    // com.velnetix.makeme.android:id/userProofTextView, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
