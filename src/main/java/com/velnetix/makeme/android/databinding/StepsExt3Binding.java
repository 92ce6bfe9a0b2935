/*
 * Binds the steps_ext_3 layout: a RelativeLayout root, a title, a steps_dialog_ext_3 container,
 * and three step rows, each a LinearLayout with a TextView. Both inflate overloads route through
 * bind. bind looks up every child once and keeps them in final fields, so the binding stays tied
 * to one view tree. A missing child aborts construction with a NullPointerException carrying its
 * resource name.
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

public final class StepsExt3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepTextView;

  /**
   * Points at the root view itself, giving callers a named handle alongside getRoot().
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView secondStepTextView;

  @NonNull
  public final LinearLayout stepsDialogExt3;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView thirdStepTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Ten positional arguments, many of the same type; the compiler cannot catch a swap between,
   * say, secondStep and thirdStep, so the order must match the call in bind.
   */
  private StepsExt3Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
      @NonNull TextView firstStepTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout secondStep, @NonNull TextView secondStepTextView,
      @NonNull LinearLayout stepsDialogExt3, @NonNull LinearLayout thirdStep,
      @NonNull TextView thirdStepTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.firstStep = firstStep;
    this.firstStepTextView = firstStepTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.secondStep = secondStep;
    this.secondStepTextView = secondStepTextView;
    this.stepsDialogExt3 = stepsDialogExt3;
    this.thirdStep = thirdStep;
    this.thirdStepTextView = thirdStepTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsExt3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsExt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back, with params from the parent when
    // one is given. Attaching, if requested, is done explicitly next.
    View root = inflater.inflate(R.layout.steps_ext_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsExt3Binding bind(@NonNull View rootView) {
    int id;
    // Every check stores its id before the search, so leaving the block tells the code below which
    // view was not found.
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

      // The root serves as mainRelativeLayout directly; it is not searched for and cannot trigger
      // the failure path.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      // Search order is alphabetical by field, so if both secondStep and thirdStep are absent, the
      // message names secondStep.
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

      // findViewById searches the root and all its descendants, so this container may sit at any
      // depth.
      id = R.id.steps_dialog_ext_3;
      LinearLayout stepsDialogExt3 = rootView.findViewById(id);
      if (stepsDialogExt3 == null) {
        break missingId;
      }

      id = R.id.thirdStep;
      LinearLayout thirdStep = rootView.findViewById(id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.thirdStepTextView;
      TextView thirdStepTextView = rootView.findViewById(id);
      if (thirdStepTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast again here and passed as both rootView and
      // mainRelativeLayout.
      return new StepsExt3Binding((RelativeLayout) rootView, firstStep, firstStepTextView,
          mainRelativeLayout, secondStep, secondStepTextView, stepsDialogExt3, thirdStep,
          thirdStepTextView, titleTextView);
    }
    // getResourceName yields a package:type/entry string, so the message shows the symbolic id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
