/*
 * Binds the teams list layout, a LinearLayout root holding a panel text view and a RecyclerView,
 * to typed fields. inflate builds the tree and delegates to bind, which looks up both children and
 * throws naming the first one absent, so a returned binding always holds both.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentTeamsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teamListPanelTextView;

  @NonNull
  public final RecyclerView teamsListView;

  private FragmentTeamsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teamListPanelTextView, @NonNull RecyclerView teamsListView) {
    this.rootView = rootView;
    this.teamListPanelTextView = teamListPanelTextView;
    this.teamsListView = teamsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teams_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsListBinding bind(@NonNull View rootView) {
    int id;
    // teamListPanelTextView is checked before teamsListView, so if both are absent the exception
    // names teamListPanelTextView.
    missingId: {
      id = R.id.teamListPanelTextView;
      TextView teamListPanelTextView = rootView.findViewById(id);
      if (teamListPanelTextView == null) {
        break missingId;
      }

      id = R.id.teamsListView;
      RecyclerView teamsListView = rootView.findViewById(id);
      if (teamsListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new FragmentTeamsListBinding((LinearLayout) rootView, teamListPanelTextView,
          teamsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
