/*
 * Wraps the fragment_join_challenge layout: a LinearLayout root with one required EditText for a
 * challenge code. bind checks that single view and either builds the binding or throws a
 * NullPointerException naming the id.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentJoinChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText challengeCodeEditText;

  private FragmentJoinChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText challengeCodeEditText) {
    this.rootView = rootView;
    this.challengeCodeEditText = challengeCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached by addView below when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_join_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // With a single lookup, the only id that can be reported is R.id.challengeCodeEditText.
    missingId: {
      id = R.id.challengeCodeEditText;
      EditText challengeCodeEditText = rootView.findViewById(id);
      if (challengeCodeEditText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type returned by getRoot.
      return new FragmentJoinChallengeBinding((LinearLayout) rootView, challengeCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
