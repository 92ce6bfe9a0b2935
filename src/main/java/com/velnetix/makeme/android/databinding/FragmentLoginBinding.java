/*
 * Wraps the fragment_login layout and exposes its seven required child views under a
 * RelativeLayout root: two EditTexts, three Buttons, an ImageView and a LinearLayout. Both inflate
 * overloads end in bind, which searches for each id in a fixed order and stops at the first one
 * not found. The result is either a fully populated binding or a NullPointerException whose
 * message names that id.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final ImageView facebookLoginImage;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText emailEditText,
      @NonNull Button facebookLoginButton, @NonNull ImageView facebookLoginImage,
      @NonNull LinearLayout footer, @NonNull Button forgotButton, @NonNull Button loginButton,
      @NonNull EditText passwordEditText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.facebookLoginButton = facebookLoginButton;
    this.facebookLoginImage = facebookLoginImage;
    this.footer = footer;
    this.forgotButton = forgotButton;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView call below handles attachToParent instead of the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The order here is the order of failure reporting. If both footer and loginButton are absent,
    // the message names footer, because its lookup comes first and breaks out before loginButton
    // is tried.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.facebookLoginButton;
      Button facebookLoginButton = rootView.findViewById(id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.facebookLoginImage;
      ImageView facebookLoginImage = rootView.findViewById(id);
      if (facebookLoginImage == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.forgotButton;
      Button forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      // All seven views have resolved. The cast of rootView to RelativeLayout throws
      // ClassCastException if the layout root has another type.
      return new FragmentLoginBinding((RelativeLayout) rootView, emailEditText, facebookLoginButton,
          facebookLoginImage, footer, forgotButton, loginButton, passwordEditText);
    }
    // The resource name, not the integer id, goes into the message, so the missing view can be
    // matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
