/*
 * Gives typed access to five views under a RelativeLayout root: an image, three text views and a
 * LinearLayout. It needs the same ids as NotificationReplyViewBelowApi24Binding plus
 * titleLinearLayout, so a tree lacking that view cannot be bound here. inflate loads the layout
 * and passes its root to bind, the only route to the private constructor.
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

public final class NotificationReplyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageImageView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private NotificationReplyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageImageView, @NonNull TextView textTextView,
      @NonNull TextView timeTextView, @NonNull LinearLayout titleLinearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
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
  public static NotificationReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached holder; the caller decides later where getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root that bind must
    // search; parent, if present, only shapes layout params.
    View root = inflater.inflate(R.layout.notification_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReplyViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // This fourth check is the one the below-API-24 variant lacks; if it fails, the message
      // names titleLinearLayout.
      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = rootView.findViewById(id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after every child exists; any root that is not a RelativeLayout
      // throws ClassCastException.
      return new NotificationReplyViewBinding((RelativeLayout) rootView, imageImageView, textTextView,
          timeTextView, titleLinearLayout, titleTextView);
    }
    // Example: with both titleLinearLayout and titleTextView absent, the break happens at
    // titleLinearLayout, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
