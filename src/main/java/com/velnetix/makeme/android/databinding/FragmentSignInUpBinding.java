/*
 * Binds the sign-in/sign-up layout, whose root is a RelativeLayout, to typed references for its
 * button panel, footer, login and sign-up buttons, tabs and view pager. inflate creates the tree
 * and hands it to bind, which resolves every child ID and throws before building anything if one
 * is absent, so a returned binding has all fields set.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetix.makeme.android.R;

public final class FragmentSignInUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsPanel;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSignInUpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsPanel, @NonNull LinearLayout footer, @NonNull Button loginButton,
      @NonNull Button signUpButton, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.footer = footer;
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters on the root without
    // adding it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_in_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInUpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null. Because id is set before each
    // search, it holds that view's ID when control leaves the block.
    missingId: {
      id = R.id.buttonsPanel;
      LinearLayout buttonsPanel = rootView.findViewById(id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or passed-in view is not a
      // RelativeLayout.
      return new FragmentSignInUpBinding((RelativeLayout) rootView, buttonsPanel, footer,
          loginButton, signUpButton, tabLayout, viewPager);
    }
    // For example, a missing tabLayout yields a message ending in
    // com.velnetix.makeme.android:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
