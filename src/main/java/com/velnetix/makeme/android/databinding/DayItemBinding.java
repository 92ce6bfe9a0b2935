/*
 * Binds the day_item layout to typed fields for its root LinearLayout, two TextViews and three
 * ImageViews. bind looks the five children up one at a time, keeping the id of the current lookup,
 * and either builds the object or throws with the first missing view's resource name. Because the
 * dot views are listed as one, three, two, the lookups and the constructor arguments both follow
 * that sequence rather than numeric order.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class DayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayNumberTextView;

  @NonNull
  public final TextView dayShortcutTextView;

  @NonNull
  public final ImageView dotOneImageView;

  @NonNull
  public final ImageView dotThreeImageView;

  @NonNull
  public final ImageView dotTwoImageView;

  /**
   * Parameters follow the field order, with dotThree before dotTwo. The call in bind must keep
   * matching it.
   */
  private DayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayNumberTextView,
      @NonNull TextView dayShortcutTextView, @NonNull ImageView dotOneImageView,
      @NonNull ImageView dotThreeImageView, @NonNull ImageView dotTwoImageView) {
    this.rootView = rootView;
    this.dayNumberTextView = dayNumberTextView;
    this.dayShortcutTextView = dayShortcutTextView;
    this.dotOneImageView = dotOneImageView;
    this.dotThreeImageView = dotThreeImageView;
    this.dotTwoImageView = dotTwoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. When attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Each lookup assigns id first, so a break leaves the failing id behind for the message after
    // the block.
    missingId: {
      id = R.id.dayNumberTextView;
      TextView dayNumberTextView = rootView.findViewById(id);
      if (dayNumberTextView == null) {
        break missingId;
      }

      id = R.id.dayShortcutTextView;
      TextView dayShortcutTextView = rootView.findViewById(id);
      if (dayShortcutTextView == null) {
        break missingId;
      }

      id = R.id.dotOneImageView;
      ImageView dotOneImageView = rootView.findViewById(id);
      if (dotOneImageView == null) {
        break missingId;
      }

      // dotThreeImageView is resolved before dotTwoImageView, so with both missing the exception
      // names dotThreeImageView.
      id = R.id.dotThreeImageView;
      ImageView dotThreeImageView = rootView.findViewById(id);
      if (dotThreeImageView == null) {
        break missingId;
      }

      id = R.id.dotTwoImageView;
      ImageView dotTwoImageView = rootView.findViewById(id);
      if (dotTwoImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root of day_item is not a LinearLayout.
      return new DayItemBinding((LinearLayout) rootView, dayNumberTextView, dayShortcutTextView,
          dotOneImageView, dotThreeImageView, dotTwoImageView);
    }
    // getResourceName yields the package-qualified id name, which is concatenated into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
