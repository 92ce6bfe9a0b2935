/*
 * Gives typed access to seven views under a RelativeLayout root: two images, four text views and a
 * LinearLayout. Its id set is NotificationViewBelowApi24Binding's plus titleLinearLayout. The
 * inflate overloads produce the root and defer to bind. bind looks up every child under that root,
 * stops at the first absent one with a NullPointerException naming it, and otherwise constructs
 * the holder with all seven references fixed.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ImageView imageImageView;

  @NonNull
  public final ImageView postPictureImageView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so the only way to obtain an instance is through bind's checked lookups.
   */
  private NotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorTextView, @NonNull ImageView imageImageView,
      @NonNull ImageView postPictureImageView, @NonNull TextView textTextView,
      @NonNull TextView timeTextView, @NonNull LinearLayout titleLinearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.imageImageView = imageImageView;
    this.postPictureImageView = postPictureImageView;
    this.textTextView = textTextView;
    this.timeTextView = timeTextView;
    this.titleLinearLayout = titleLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants; if two descendants share an
      // id, only the first one reached is bound.
      id = R.id.authorTextView;
      TextView authorTextView = rootView.findViewById(id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.imageImageView;
      ImageView imageImageView = rootView.findViewById(id);
      if (imageImageView == null) {
        break missingId;
      }

      id = R.id.postPictureImageView;
      ImageView postPictureImageView = rootView.findViewById(id);
      if (postPictureImageView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = rootView.findViewById(id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      // This view is looked up here but not in the below-API-24 variant, so a layout without it
      // fails at this step.
      LinearLayout titleLinearLayout = rootView.findViewById(id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes after all child checks; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new NotificationViewBinding((RelativeLayout) rootView, authorTextView, imageImageView,
          postPictureImageView, textTextView, timeTextView, titleLinearLayout, titleTextView);
    }
    // Example: a root missing only titleTextView passes six checks and breaks at the seventh, so
    // the message ends with the resource name for R.id.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
