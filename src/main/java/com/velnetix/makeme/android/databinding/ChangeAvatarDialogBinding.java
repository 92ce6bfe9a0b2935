/*
 * Binds the change_avatar_dialog layout to typed fields for its root LinearLayout and three
 * LinearLayout children with ids cancelDialog, choosePhoto and takePhoto. bind checks them in that
 * order. The first absent one stops the search and is named in the thrown exception; otherwise all
 * three are wrapped with the root.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class ChangeAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelDialog;

  @NonNull
  public final LinearLayout choosePhoto;

  @NonNull
  public final LinearLayout takePhoto;

  private ChangeAvatarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelDialog, @NonNull LinearLayout choosePhoto,
      @NonNull LinearLayout takePhoto) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.choosePhoto = choosePhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent set the root's layout params while leaving
    // the attach decision to the flag below.
    View root = inflater.inflate(R.layout.change_avatar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAvatarDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cancelDialog;
      LinearLayout cancelDialog = rootView.findViewById(id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.choosePhoto;
      LinearLayout choosePhoto = rootView.findViewById(id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      LinearLayout takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // Every field is non-null at this point. A root of another type makes the cast throw
      // ClassCastException.
      return new ChangeAvatarDialogBinding((LinearLayout) rootView, cancelDialog, choosePhoto,
          takePhoto);
    }
    // Example: a layout lacking only takePhoto passes the first two checks and leaves id at
    // takePhoto, so the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
