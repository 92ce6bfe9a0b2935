/*
 * Binds the activity_sign_in_up layout, whose root FrameLayout is also exposed as
 * signInUpFragment. With no child lookups, bind cannot report a missing view and fails only on a
 * null or non-FrameLayout root.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class ActivitySignInUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout signInUpFragment;

  private ActivitySignInUpBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout signInUpFragment) {
    this.rootView = rootView;
    this.signInUpFragment = signInUpFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached. When attachToParent is true it is added to the parent below,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_sign_in_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInUpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // signInUpFragment and rootView are the same object, so getRoot and this field refer to one
    // view.
    FrameLayout signInUpFragment = (FrameLayout) rootView;

    return new ActivitySignInUpBinding((FrameLayout) rootView, signInUpFragment);
  }
}
