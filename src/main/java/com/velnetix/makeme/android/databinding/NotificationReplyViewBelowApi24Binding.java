/*
 * Gives typed access to an image and three text views under a RelativeLayout root. It asks for the
 * same ids as NotificationReplyViewBinding except titleLinearLayout, which this class neither
 * looks up nor exposes. inflate loads its own layout and forwards the root to bind, which resolves
 * all four children before constructing the holder.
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

public final class NotificationReplyViewBelowApi24Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageImageView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private NotificationReplyViewBelowApi24Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageImageView, @NonNull TextView textTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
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
  public static NotificationReplyViewBelowApi24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReplyViewBelowApi24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call fails at addView when attachToParent is true but parent is null; with a non-null
    // parent, only layout params come from it here.
    View root = inflater.inflate(R.layout.notification_reply_view_below_api_24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReplyViewBelowApi24Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in the order image, text, time, title, and this order decides which id is named
      // when more than one is missing.
      id = R.id.imageImageView;
      ImageView imageImageView = rootView.findViewById(id);
      if (imageImageView == null) {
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

      // A root other than RelativeLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new NotificationReplyViewBelowApi24Binding((RelativeLayout) rootView, imageImageView,
          textTextView, timeTextView, titleTextView);
    }
    // Example: a root missing timeTextView ends the block at the third check, so id is
    // R.id.timeTextView and its resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
