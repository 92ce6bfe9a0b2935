/*
 * Binds the settings screen's layout to typed references. inflate builds the view tree from the
 * layout resource, and bind looks up each required child by ID and hands the results to the
 * private constructor, which stores them in final fields so callers reach widgets without repeated
 * lookups. bind is the only path that creates a binding, and it either returns one with every
 * field set or throws, so no field is ever null afterwards. The root is both the object getRoot
 * returns and the mainSettingsLayout field.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCircleImageView;

  @NonNull
  public final TextView editAvatar;

  @NonNull
  public final LinearLayout linearLayoutAvatar;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final LinearLayout mainSettingsLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Switch pushNotificationsSwitch;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final ProgressBar updateProgressBar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCircleImageView, @NonNull TextView editAvatar,
      @NonNull LinearLayout linearLayoutAvatar, @NonNull TextView logoutTextView,
      @NonNull LinearLayout mainSettingsLayout, @NonNull EditText nameEditText,
      @NonNull Switch pushNotificationsSwitch, @NonNull TextView termsAndConditionsTextView,
      @NonNull ProgressBar updateProgressBar) {
    this.rootView = rootView;
    this.avatarCircleImageView = avatarCircleImageView;
    this.editAvatar = editAvatar;
    this.linearLayoutAvatar = linearLayoutAvatar;
    this.logoutTextView = logoutTextView;
    this.mainSettingsLayout = mainSettingsLayout;
    this.nameEditText = nameEditText;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.updateProgressBar = updateProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so a given parent still supplies layout parameters
    // for the root, and attaching happens separately below. With a null parent the root gets no
    // parent layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the missing view. Only the first missing view in this
    // order is reported.
    missingId: {
      id = R.id.avatarCircleImageView;
      CircleImageView avatarCircleImageView = rootView.findViewById(id);
      if (avatarCircleImageView == null) {
        break missingId;
      }

      id = R.id.editAvatar;
      TextView editAvatar = rootView.findViewById(id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutAvatar;
      LinearLayout linearLayoutAvatar = rootView.findViewById(id);
      if (linearLayoutAvatar == null) {
        break missingId;
      }

      id = R.id.logoutTextView;
      TextView logoutTextView = rootView.findViewById(id);
      if (logoutTextView == null) {
        break missingId;
      }

      // The root itself is exposed as mainSettingsLayout, so there is no lookup and id is not
      // updated. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainSettingsLayout = (LinearLayout) rootView;

      id = R.id.nameEditText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSwitch;
      Switch pushNotificationsSwitch = rootView.findViewById(id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = rootView.findViewById(id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.updateProgressBar;
      ProgressBar updateProgressBar = rootView.findViewById(id);
      if (updateProgressBar == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, avatarCircleImageView, editAvatar,
          linearLayoutAvatar, logoutTextView, mainSettingsLayout, nameEditText,
          pushNotificationsSwitch, termsAndConditionsTextView, updateProgressBar);
    }
    // Reached only through a break. The numeric ID becomes its resource name for the message; for
    // example, a missing name field gives com.velnetix.makeme.android:id/nameEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
