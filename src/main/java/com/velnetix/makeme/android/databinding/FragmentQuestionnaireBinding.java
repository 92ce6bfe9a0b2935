/*
 * Wraps the fragment_questionnaire layout: a RelativeLayout root with a plain View, a TabLayout
 * and a ViewPager as required children. inflate passes the new tree to bind, which finds the three
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetix.makeme.android.R;

public final class FragmentQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View centeredView;

  @NonNull
  public final TabLayout questionsTabLayout;

  @NonNull
  public final ViewPager viewPagerText;

  private FragmentQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull View centeredView, @NonNull TabLayout questionsTabLayout,
      @NonNull ViewPager viewPagerText) {
    this.rootView = rootView;
    this.centeredView = centeredView;
    this.questionsTabLayout = questionsTabLayout;
    this.viewPagerText = viewPagerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // If questionsTabLayout is missing, the lookups stop before viewPagerText is tried, and id
    // then holds R.id.questionsTabLayout.
    missingId: {
      id = R.id.centeredView;
      View centeredView = rootView.findViewById(id);
      if (centeredView == null) {
        break missingId;
      }

      id = R.id.questionsTabLayout;
      TabLayout questionsTabLayout = rootView.findViewById(id);
      if (questionsTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerText;
      ViewPager viewPagerText = rootView.findViewById(id);
      if (viewPagerText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the three children have already been checked
      // non-null.
      return new FragmentQuestionnaireBinding((RelativeLayout) rootView, centeredView,
          questionsTabLayout, viewPagerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
