/*
 * Binds the steps_ext_2 layout: a RelativeLayout root, a title, a steps_dialog_ext_2 container,
 * and two step rows, each a LinearLayout plus a TextView. inflate creates the tree and hands it to
 * bind. bind resolves every child once and stores the results in final fields, failing at once
 * when one is absent, so later reads are plain field accesses with no further searching.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class StepsExt2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepTextView;

  /**
   * Refers to the root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView secondStepTextView;

  @NonNull
  public final LinearLayout stepsDialogExt2;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments are positional, and several share a type. Swapping two LinearLayouts or two
   * TextViews would still compile but bind the fields to the wrong views, so keep the order
   * aligned with bind.
   */
  private StepsExt2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
      @NonNull TextView firstStepTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout secondStep, @NonNull TextView secondStepTextView,
      @NonNull LinearLayout stepsDialogExt2, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.firstStep = firstStep;
    this.firstStepTextView = firstStepTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.secondStep = secondStep;
    this.secondStepTextView = secondStepTextView;
    this.stepsDialogExt2 = stepsDialogExt2;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsExt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsExt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. The
    // parent only supplies layout params here, and adding happens separately if requested.
    View root = inflater.inflate(R.layout.steps_ext_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsExt2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of early throws. Any null lookup breaks out with id still
    // holding the id that failed, and the code after the block reports it.
    missingId: {
      id = R.id.firstStep;
      LinearLayout firstStep = rootView.findViewById(id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.firstStepTextView;
      TextView firstStepTextView = rootView.findViewById(id);
      if (firstStepTextView == null) {
        break missingId;
      }

      // Taken directly from the root, so it needs no null check.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      // Lookups follow field order, so if both secondStep and titleTextView are missing,
      // secondStep is the one named.
      id = R.id.secondStep;
      LinearLayout secondStep = rootView.findViewById(id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.secondStepTextView;
      TextView secondStepTextView = rootView.findViewById(id);
      if (secondStepTextView == null) {
        break missingId;
      }

      id = R.id.steps_dialog_ext_2;
      LinearLayout stepsDialogExt2 = rootView.findViewById(id);
      if (stepsDialogExt2 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new StepsExt2Binding((RelativeLayout) rootView, firstStep, firstStepTextView,
          mainRelativeLayout, secondStep, secondStepTextView, stepsDialogExt2, titleTextView);
    }
    // Reached only through a break. This turns the remembered id into its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
