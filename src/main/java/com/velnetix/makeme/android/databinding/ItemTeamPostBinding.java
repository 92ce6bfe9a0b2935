/*
 * Gives typed access to three child views of a LinearLayout-rooted layout. Callers either call
 * inflate, which loads the layout, optionally attaches it and then binds, or call bind on a view
 * they already have. bind is the only path to the private constructor, so every instance holds
 * non-null views found under the same root.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTeamPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPhotoImageView;

  @NonNull
  public final EditText createPostEditText;

  @NonNull
  public final CircleImageView userAvatarCircleImageView;

  private ItemTeamPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addPhotoImageView, @NonNull EditText createPostEditText,
      @NonNull CircleImageView userAvatarCircleImageView) {
    this.rootView = rootView;
    this.addPhotoImageView = addPhotoImageView;
    this.createPostEditText = createPostEditText;
    this.userAvatarCircleImageView = userAvatarCircleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_post, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's own root view, which
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPostBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addPhotoImageView;
      // If the view with this id is not an ImageView, the typed findViewById assignment throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView addPhotoImageView = rootView.findViewById(id);
      if (addPhotoImageView == null) {
        break missingId;
      }

      id = R.id.createPostEditText;
      EditText createPostEditText = rootView.findViewById(id);
      if (createPostEditText == null) {
        break missingId;
      }

      id = R.id.userAvatarCircleImageView;
      CircleImageView userAvatarCircleImageView = rootView.findViewById(id);
      if (userAvatarCircleImageView == null) {
        break missingId;
      }

      return new ItemTeamPostBinding((LinearLayout) rootView, addPhotoImageView, createPostEditText,
          userAvatarCircleImageView);
    }
    // Example: if only createPostEditText is absent, id still holds R.id.createPostEditText, and
    // the message ends with its full name in the package:type/entry form, ending in
    // id/createPostEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
