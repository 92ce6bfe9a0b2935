/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for that root, a
 * FrameLayout with id action_fragment and a ListView with id drawer_list. bind looks the two
 * children up in that order and stops at the first one absent, so the thrown message names only
 * that view.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout actionFragment;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView drawerList;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout actionFragment, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView drawerList) {
    this.rootView = rootView;
    this.actionFragment = actionFragment;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from it without
    // being added twice. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_fragment;
      FrameLayout actionFragment = rootView.findViewById(id);
      if (actionFragment == null) {
        break missingId;
      }

      // drawerLayout is not looked up: it is the root itself, so drawerLayout and getRoot return
      // the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_list;
      ListView drawerList = rootView.findViewById(id);
      if (drawerList == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, actionFragment, drawerLayout,
          drawerList);
    }
    // Example: with both children absent, id is still action_fragment, because the break happened
    // before drawer_list was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
