/*
 * Gives typed access to one CircleImageView and three text views below a LinearLayout root.
 * inflate creates the root view and sends it to bind. bind finds the children in a fixed sequence,
 * stops at the first absent one, and only then builds the holder, whose fields stay fixed for its
 * lifetime.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView foxImageView;

  @NonNull
  public final TextView teamChallengeTextView;

  @NonNull
  public final TextView teamTitleTextView;

  @NonNull
  public final TextView teamWeekTextView;

  /**
   * Every argument is non-null by the time this runs, because bind returns from the labeled block
   * only after all four checks pass.
   */
  private ItemTeamsListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView foxImageView, @NonNull TextView teamChallengeTextView,
      @NonNull TextView teamTitleTextView, @NonNull TextView teamWeekTextView) {
    this.rootView = rootView;
    this.foxImageView = foxImageView;
    this.teamChallengeTextView = teamChallengeTextView;
    this.teamTitleTextView = teamTitleTextView;
    this.teamWeekTextView = teamWeekTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent; attachment, if asked for, happens
    // afterwards.
    View root = inflater.inflate(R.layout.item_teams_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamsListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the shared error
    // path, while id remembers which lookup failed.
    missingId: {
      id = R.id.foxImageView;
      CircleImageView foxImageView = rootView.findViewById(id);
      if (foxImageView == null) {
        break missingId;
      }

      id = R.id.teamChallengeTextView;
      TextView teamChallengeTextView = rootView.findViewById(id);
      if (teamChallengeTextView == null) {
        break missingId;
      }

      id = R.id.teamTitleTextView;
      TextView teamTitleTextView = rootView.findViewById(id);
      if (teamTitleTextView == null) {
        break missingId;
      }

      id = R.id.teamWeekTextView;
      TextView teamWeekTextView = rootView.findViewById(id);
      if (teamWeekTextView == null) {
        break missingId;
      }

      return new ItemTeamsListBinding((LinearLayout) rootView, foxImageView, teamChallengeTextView,
          teamTitleTextView, teamWeekTextView);
    }
    // Example: if teamWeekTextView alone is missing, the first three checks pass, and the fourth
    // breaks out with id equal to R.id.teamWeekTextView, so the NullPointerException names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
