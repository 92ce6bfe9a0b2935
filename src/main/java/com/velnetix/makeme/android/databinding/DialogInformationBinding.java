/*
 * Binds the dialog_information layout to typed fields for its root LinearLayout and three
 * TextViews with ids mainTextView, okButton and secondaryTextView. bind checks them in that order
 * and stops at the first missing one, throwing an exception that names it. Otherwise it wraps the
 * root and all three views.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView secondaryTextView;

  private DialogInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView mainTextView,
      @NonNull TextView okButton, @NonNull TextView secondaryTextView) {
    this.rootView = rootView;
    this.mainTextView = mainTextView;
    this.okButton = okButton;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, sets the root's layout params during inflation. Actual attachment
    // happens only through addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.mainTextView;
      TextView mainTextView = rootView.findViewById(id);
      if (mainTextView == null) {
        break missingId;
      }

      // okButton is looked up second, so a layout lacking both okButton and secondaryTextView
      // reports okButton.
      id = R.id.okButton;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = rootView.findViewById(id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of any other type.
      return new DialogInformationBinding((LinearLayout) rootView, mainTextView, okButton,
          secondaryTextView);
    }
    // id here equals the id of the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
