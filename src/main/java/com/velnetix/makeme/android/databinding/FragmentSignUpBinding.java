/*
 * Binds the sign-up form layout to typed fields: the username, email and password text fields, the
 * sign-up and Facebook sign-up buttons, the Facebook image, the terms text and the footer. Callers
 * either inflate the layout, which then calls bind on the new root, or call bind on a root they
 * already hold, and both paths end in the same checks. bind returns a binding only when all eight
 * children are found; otherwise it throws with the missing ID's name.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final ImageView facebookLoginImage;

  @NonNull
  public final Button facebookSignUpButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final EditText usernameEditText;

  private FragmentSignUpBinding(@NonNull RelativeLayout rootView, @NonNull EditText emailEditText,
      @NonNull ImageView facebookLoginImage, @NonNull Button facebookSignUpButton,
      @NonNull LinearLayout footer, @NonNull EditText passwordEditText, @NonNull Button signUpButton,
      @NonNull TextView termsConditions, @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.facebookLoginImage = facebookLoginImage;
    this.facebookSignUpButton = facebookSignUpButton;
    this.footer = footer;
    this.passwordEditText = passwordEditText;
    this.signUpButton = signUpButton;
    this.termsConditions = termsConditions;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so both cases go
    // through the same bind call. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants and returns the first match if an ID
    // occurs more than once. A null result breaks out with id still holding the ID that was
    // searched for.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.facebookLoginImage;
      ImageView facebookLoginImage = rootView.findViewById(id);
      if (facebookLoginImage == null) {
        break missingId;
      }

      id = R.id.facebookSignUpButton;
      Button facebookSignUpButton = rootView.findViewById(id);
      if (facebookSignUpButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      TextView termsConditions = rootView.findViewById(id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = rootView.findViewById(id);
      if (usernameEditText == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. The root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentSignUpBinding((RelativeLayout) rootView, emailEditText, facebookLoginImage,
          facebookSignUpButton, footer, passwordEditText, signUpButton, termsConditions,
          usernameEditText);
    }
    // Only a break reaches this line. For example, if passwordEditText was absent, the earlier
    // lookups for email, the Facebook views and footer had already succeeded, and the message
    // names com.velnetix.makeme.android:id/passwordEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
