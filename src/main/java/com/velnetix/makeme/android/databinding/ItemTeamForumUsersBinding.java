/*
 * Wraps a layout whose root view is itself a RecyclerView. The inflate overloads load the layout
 * and pass its root to bind, which does no child lookups: it only rejects null and casts, so
 * usersAvatarsRecyclerView and getRoot return the same object.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import java.util.Objects;

public final class ItemTeamForumUsersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView usersAvatarsRecyclerView;

  private ItemTeamForumUsersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView usersAvatarsRecyclerView) {
    this.rootView = rootView;
    this.usersAvatarsRecyclerView = usersAvatarsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamForumUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamForumUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not the parent. A
    // non-null parent still supplies layout params, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_team_forum_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamForumUsersBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view type throws ClassCastException here.
    RecyclerView usersAvatarsRecyclerView = (RecyclerView) rootView;

    return new ItemTeamForumUsersBinding((RecyclerView) rootView, usersAvatarsRecyclerView);
  }
}
