/*
 * Wraps the sign_in_up_page_two layout and exposes only its RelativeLayout root. Both inflate
 * overloads end in bind, which checks the root and wraps it.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class SignInUpPageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SignInUpPageTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInUpPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInUpPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The parent
    // still supplies layout params, and the flag below decides separately whether to add the root.
    View root = inflater.inflate(R.layout.sign_in_up_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInUpPageTwoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires the layout root to be a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new SignInUpPageTwoBinding((RelativeLayout) rootView);
  }
}
