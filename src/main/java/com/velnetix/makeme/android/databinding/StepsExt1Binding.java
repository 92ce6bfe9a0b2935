/*
 * Holds typed references to the steps_ext_1 layout: a RelativeLayout root, one step row made of a
 * LinearLayout and its TextView, a title TextView and the steps_dialog_ext_1 container. inflate
 * creates the tree and passes it to bind. bind looks up each required child once and throws if one
 * is absent, so callers can read the public fields without null checks.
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

public final class StepsExt1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView firstStepTextView;

  /**
   * Holds the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout stepsDialogExt1;

  @NonNull
  public final TextView titleTextView;

  private StepsExt1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstStep,
      @NonNull TextView firstStepTextView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull LinearLayout stepsDialogExt1, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.firstStep = firstStep;
    this.firstStepTextView = firstStepTextView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.stepsDialogExt1 = stepsDialogExt1;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsExt1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsExt1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, which is what
    // bind needs. The parent still supplies layout params, and the flag below decides separately
    // whether to add the root.
    View root = inflater.inflate(R.layout.steps_ext_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsExt1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view in
    // lookup order. For example, if only firstStepTextView is absent, the message ends in its full
    // resource name.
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

      // This is the root cast, not a lookup, so it can never be the missing view.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      id = R.id.steps_dialog_ext_1;
      LinearLayout stepsDialogExt1 = rootView.findViewById(id);
      if (stepsDialogExt1 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new StepsExt1Binding((RelativeLayout) rootView, firstStep, firstStepTextView,
          mainRelativeLayout, stepsDialogExt1, titleTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
