/*
 * Binds a drawer list row with an image and a text inside a LinearLayout root. The image field is
 * typed as the imported CircularImageView, not the CircleImageView the other bindings use. Both
 * inflate methods end in bind, which finds the two views by ID.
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

import com.instabug.library.view.CircularImageView;
import com.velnetix.makeme.android.R;

public final class ItemDrawerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imageImageView;

  @NonNull
  public final TextView textTextView;

  private ItemDrawerListBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView imageImageView, @NonNull TextView textTextView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so after a break the error names the first view not
    // found; if both are absent, it names the image.
    missingId: {
      id = R.id.imageImageView;
      // The generic result is checked against CircularImageView on assignment, so an image view of
      // another class under this ID throws ClassCastException.
      CircularImageView imageImageView = rootView.findViewById(id);
      if (imageImageView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = rootView.findViewById(id);
      if (textTextView == null) {
        break missingId;
      }

      // Reaching this return means both views were found, and the root must be a LinearLayout or
      // the cast throws.
      return new ItemDrawerListBinding((LinearLayout) rootView, imageImageView, textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
