/*
 * Binds a drawer list row whose LinearLayout root holds an image and two text views, a main text
 * and a sub text. Both inflate methods load the row layout and end in bind. bind finds the three
 * views by ID and throws with the name of the first one that is absent.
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

public final class ItemDrawerList3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageImageView;

  @NonNull
  public final TextView subTextTextView;

  @NonNull
  public final TextView textTextView;

  private ItemDrawerList3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageImageView,
      @NonNull TextView subTextTextView, @NonNull TextView textTextView) {
    this.rootView = rootView;
    this.imageImageView = imageImageView;
    this.subTextTextView = subTextTextView;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerList3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. Lookups run in the
    // order image, sub text, text, and only the first absent one is reported.
    missingId: {
      id = R.id.imageImageView;
      ImageView imageImageView = rootView.findViewById(id);
      if (imageImageView == null) {
        break missingId;
      }

      id = R.id.subTextTextView;
      TextView subTextTextView = rootView.findViewById(id);
      if (subTextTextView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = rootView.findViewById(id);
      if (textTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three views are found, so a root of another
      // class throws ClassCastException rather than the missing-view error.
      return new ItemDrawerList3Binding((LinearLayout) rootView, imageImageView, subTextTextView,
          textTextView);
    }
    // The numeric id becomes its resource name, so the message reads like
    // com.velnetix.makeme.android:id/textTextView rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
