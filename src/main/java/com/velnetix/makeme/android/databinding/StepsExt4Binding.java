/*
 * Binds the steps_ext_4 layout: a RelativeLayout root, a title, a steps_dialog_ext_4 container,
 * and four step rows, each pairing a LinearLayout with a TextView. inflate produces the tree and
 * delegates to bind. bind resolves each child once, stores it in a final field and rejects the
 * tree at the first missing id. The fields never change afterwards, so they describe only the tree
 * passed to bind.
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

public final class StepsExt4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepTextView;

  @NonNull
  public final LinearLayout fourStep;

  @NonNull
  public final TextView fourStepTextView;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView secondStepTextView;

  @NonNull
  public final LinearLayout stepsDialogExt4;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView thirdStepTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Twelve positional parameters with repeated types. The step rows and their TextViews can be
   * swapped without a compile error, so the argument order must track the call in bind.
   */
  private StepsExt4Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
      @NonNull TextView firstStepTextView, @NonNull LinearLayout fourStep,
      @NonNull TextView fourStepTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout secondStep, @NonNull TextView secondStepTextView,
      @NonNull LinearLayout stepsDialogExt4, @NonNull LinearLayout thirdStep,
      @NonNull TextView thirdStepTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.firstStep = firstStep;
    this.firstStepTextView = firstStepTextView;
    this.fourStep = fourStep;
    this.fourStepTextView = fourStepTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.secondStep = secondStep;
    this.secondStepTextView = secondStepTextView;
    this.stepsDialogExt4 = stepsDialogExt4;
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
  public static StepsExt4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsExt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent. Layout
    // params still come from the parent, and attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.steps_ext_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsExt4Binding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning the finished binding or by breaking with id
    // set to the first lookup that returned null.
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

      // Lookups run alphabetically by field name, so fourStep is checked before secondStep. If
      // both are missing, the exception names fourStep, not the lower-numbered row.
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

      // The root itself, reused under another name; it is never null at this point.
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

      // The container is searched like any other child; its absence fails binding even if every
      // step row is present.
      id = R.id.steps_dialog_ext_4;
      LinearLayout stepsDialogExt4 = rootView.findViewById(id);
      if (stepsDialogExt4 == null) {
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

      // Reached only after all eleven lookups succeed; the root is passed twice, as rootView and
      // as mainRelativeLayout.
      return new StepsExt4Binding((RelativeLayout) rootView, firstStep, firstStepTextView, fourStep,
          fourStepTextView, mainRelativeLayout, secondStep, secondStepTextView, stepsDialogExt4,
          thirdStep, thirdStepTextView, titleTextView);
    }
    // The resource name makes the message self-describing, e.g. it would end in
    // id/thirdStepTextView when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
