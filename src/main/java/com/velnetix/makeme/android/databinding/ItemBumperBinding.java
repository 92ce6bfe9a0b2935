/*
 * Binds a layout whose root is a single circular image view and exposes it both as the root and as
 * a named field. Both inflate methods end in bind, which needs no ID lookups.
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

public final class ItemBumperBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView bumperCircleImageView;

  private ItemBumperBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView bumperCircleImageView) {
    this.rootView = rootView;
    this.bumperCircleImageView = bumperCircleImageView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBumperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBumperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bumper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBumperBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-ID path that bindings with child
    // lookups use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so bumperCircleImageView and rootView are the same object;
    // a root of any other class throws ClassCastException here.
    CircleImageView bumperCircleImageView = (CircleImageView) rootView;

    return new ItemBumperBinding((CircleImageView) rootView, bumperCircleImageView);
  }
}
