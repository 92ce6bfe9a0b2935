/*
 * Binds the steps_ext_5 layout: a RelativeLayout root, a title, a steps_dialog_ext_5 container,
 * and five step rows, each a LinearLayout with its TextView. inflate creates the tree and calls
 * bind. bind finds every child once, checking each for null, and builds an immutable holder.
 * Callers then read the public fields directly; they refer only to the tree given to bind. A
 * missing child raises a NullPointerException with its resource name instead of yielding a partial
 * binding.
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

public final class StepsExt5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepTextView;

  @NonNull
  public final LinearLayout fiveStep;

  @NonNull
  public final TextView fiveStepTextView;

  @NonNull
  public final LinearLayout fourStep;

  @NonNull
  public final TextView fourStepTextView;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView secondStepTextView;

  @NonNull
  public final LinearLayout stepsDialogExt5;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView thirdStepTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Fourteen positional parameters, with five LinearLayout rows and six TextViews among them. A
   * misordered argument compiles silently, so this list and the call in bind must stay in step.
   */
  private StepsExt5Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
      @NonNull TextView firstStepTextView, @NonNull LinearLayout fiveStep,
      @NonNull TextView fiveStepTextView, @NonNull LinearLayout fourStep,
      @NonNull TextView fourStepTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout secondStep, @NonNull TextView secondStepTextView,
      @NonNull LinearLayout stepsDialogExt5, @NonNull LinearLayout thirdStep,
      @NonNull TextView thirdStepTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.firstStep = firstStep;
    this.firstStepTextView = firstStepTextView;
    this.fiveStep = fiveStep;
    this.fiveStepTextView = fiveStepTextView;
    this.fourStep = fourStep;
    this.fourStepTextView = fourStepTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.secondStep = secondStep;
    this.secondStepTextView = secondStepTextView;
    this.stepsDialogExt5 = stepsDialogExt5;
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
  public static StepsExt5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsExt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. The parent only
    // contributes layout params, and attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.steps_ext_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsExt5Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById. A break therefore carries the failing id
    // out of the block for the error message, and lookups after the failure never run.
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

      // Lookups run in alphabetical field order, not step order. fiveStep and fourStep are checked
      // before secondStep and thirdStep, so if only fiveStep and secondStep are missing, fiveStep
      // is reported.
      id = R.id.fiveStep;
      LinearLayout fiveStep = rootView.findViewById(id);
      if (fiveStep == null) {
        break missingId;
      }

      id = R.id.fiveStepTextView;
      TextView fiveStepTextView = rootView.findViewById(id);
      if (fiveStepTextView == null) {
        break missingId;
      }

      id = R.id.fourStep;
      LinearLayout fourStep = rootView.findViewById(id);
      if (fourStep == null) {
        break missingId;
      }

      id = R.id.fourStepTextView;
      TextView fourStepTextView = rootView.findViewById(id);
      if (fourStepTextView == null) {
        break missingId;
      }

      // Obtained by casting the root, so it sits between lookups without needing a check.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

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

      // The steps_dialog_ext_5 container must exist too; its absence aborts binding even when
      // every row was found.
      id = R.id.steps_dialog_ext_5;
      LinearLayout stepsDialogExt5 = rootView.findViewById(id);
      if (stepsDialogExt5 == null) {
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

      // Reached only after all thirteen lookups found their views; the root is supplied twice, as
      // rootView and mainRelativeLayout.
      return new StepsExt5Binding((RelativeLayout) rootView, firstStep, firstStepTextView, fiveStep,
          fiveStepTextView, fourStep, fourStepTextView, mainRelativeLayout, secondStep,
          secondStepTextView, stepsDialogExt5, thirdStep, thirdStepTextView, titleTextView);
    }
    // Only the first missing id is reported; fixing it and rebinding may expose the next one in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
