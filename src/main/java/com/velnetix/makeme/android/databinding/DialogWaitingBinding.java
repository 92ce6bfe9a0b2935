/*
 * Binds the dialog_waiting layout to typed fields for its root LinearLayout, also exposed as
 * loadingView, and a TextView with id loading_text. bind has one real lookup, so loading_text is
 * the only view the exception can name.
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

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  private DialogWaitingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only shaping layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // loadingView is the root itself, so it and getRoot return the same LinearLayout and need no
      // lookup.
      LinearLayout loadingView = (LinearLayout) rootView;

      return new DialogWaitingBinding((LinearLayout) rootView, loadingText, loadingView);
    }
    // Reached only when loading_text is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
