/*
 * Binds a layout made of one circular image view, reachable only through getRoot. There are no
 * child fields, so bind only checks that a root was given and casts it.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCircularImageViewBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  private ItemCircularImageViewBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircularImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircularImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circular_image_view, parent, false);
    // The inflater never attaches, so a true flag needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircularImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the whole check on the view's type. A null root is rejected above, and a root
    // that is not a CircleImageView throws ClassCastException.
    return new ItemCircularImageViewBinding((CircleImageView) rootView);
  }
}
