/*
 * Binds the team forum layout to typed fields for its add-proofs image, a plain View named
 * bluredView, the empty-feed text, the activity list and the content container. inflate creates
 * the tree and passes it to bind, which resolves each child by ID and only then constructs the
 * binding, so fields are never null on a returned instance. The root appears twice, as getRoot's
 * value and as fragmentTeamForum.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentTeamForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProofsButton;

  @NonNull
  public final View bluredView;

  @NonNull
  public final TextView emptyTeamFeedTextView;

  @NonNull
  public final RelativeLayout fragmentTeamForum;

  @NonNull
  public final RecyclerView teamActivityRecyclerView;

  @NonNull
  public final RelativeLayout teamForumContent;

  private FragmentTeamForumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addProofsButton, @NonNull View bluredView,
      @NonNull TextView emptyTeamFeedTextView, @NonNull RelativeLayout fragmentTeamForum,
      @NonNull RecyclerView teamActivityRecyclerView, @NonNull RelativeLayout teamForumContent) {
    this.rootView = rootView;
    this.addProofsButton = addProofsButton;
    this.bluredView = bluredView;
    this.emptyTeamFeedTextView = emptyTeamFeedTextView;
    this.fragmentTeamForum = fragmentTeamForum;
    this.teamActivityRecyclerView = teamActivityRecyclerView;
    this.teamForumContent = teamForumContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_team_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamForumBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so on the first null result the break leaves id
    // naming the missing view.
    missingId: {
      id = R.id.addProofsButton;
      ImageView addProofsButton = rootView.findViewById(id);
      if (addProofsButton == null) {
        break missingId;
      }

      id = R.id.bluredView;
      // Typed as View, so any widget carrying this ID satisfies the lookup.
      View bluredView = rootView.findViewById(id);
      if (bluredView == null) {
        break missingId;
      }

      id = R.id.emptyTeamFeedTextView;
      TextView emptyTeamFeedTextView = rootView.findViewById(id);
      if (emptyTeamFeedTextView == null) {
        break missingId;
      }

      // The root is reused as fragmentTeamForum instead of being looked up, and id is left
      // unchanged. The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout fragmentTeamForum = (RelativeLayout) rootView;

      id = R.id.teamActivityRecyclerView;
      RecyclerView teamActivityRecyclerView = rootView.findViewById(id);
      if (teamActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.teamForumContent;
      RelativeLayout teamForumContent = rootView.findViewById(id);
      if (teamForumContent == null) {
        break missingId;
      }

      return new FragmentTeamForumBinding((RelativeLayout) rootView, addProofsButton, bluredView,
          emptyTeamFeedTextView, fragmentTeamForum, teamActivityRecyclerView, teamForumContent);
    }
    // Converts the failed ID to its full resource name for the exception message, for example
    // com.velnetix.makeme.android:id/teamForumContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
