/*
 * Gives typed access to six views under a RelativeLayout root: two images and four text views. It
 * resolves the same ids as NotificationViewBinding except titleLinearLayout. inflate creates the
 * layout's root view and hands it to bind, which checks each child in turn and builds the holder
 * only when all six are present, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class NotificationViewBelowApi24Binding implements ViewBinding {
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
  public final TextView titleTextView;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private NotificationViewBelowApi24Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorTextView, @NonNull ImageView imageImageView,
      @NonNull ImageView postPictureImageView, @NonNull TextView textTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.imageImageView = imageImageView;
    this.postPictureImageView = postPictureImageView;
    this.textTextView = textTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBelowApi24Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so root-level layout attributes in the XML have no container to produce
    // layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBelowApi24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_view_below_api_24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBelowApi24Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in the order author, image, post picture, text, time, title; the first failure
      // in this order decides the reported id.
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
      // A view with this id that is not an ImageView throws ClassCastException on assignment,
      // bypassing the missing-view message.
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

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new NotificationViewBelowApi24Binding((RelativeLayout) rootView, authorTextView,
          imageImageView, postPictureImageView, textTextView, timeTextView, titleTextView);
    }
    // Example: if postPictureImageView is absent, authorTextView and imageImageView pass, the
    // third check breaks out, and the message carries the resource name for
    // R.id.postPictureImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
