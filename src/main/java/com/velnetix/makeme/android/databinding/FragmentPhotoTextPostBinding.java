/*
 * Wraps the fragment_photo_text_post layout: a LinearLayout root with six required children,
 * namely two ImageViews, a LinearLayout, a TextView, a Button and an EditText. inflate creates the
 * view tree and hands it to bind, which resolves each child by id in declaration order. A binding
 * is returned only when all six are found; the first absent id ends the lookups and is reported in
 * a NullPointerException.
 */
package com.velnetix.makeme.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetix.makeme.android.R;

public final class FragmentPhotoTextPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPhotoImageView;

  @NonNull
  public final LinearLayout addPhotoLinearLayout;

  @NonNull
  public final TextView addPhotoTextView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final Button postCommentButton;

  @NonNull
  public final EditText postTextEditText;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private FragmentPhotoTextPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addPhotoImageView, @NonNull LinearLayout addPhotoLinearLayout,
      @NonNull TextView addPhotoTextView, @NonNull ImageView cancelImage,
      @NonNull Button postCommentButton, @NonNull EditText postTextEditText) {
    this.rootView = rootView;
    this.addPhotoImageView = addPhotoImageView;
    this.addPhotoLinearLayout = addPhotoLinearLayout;
    this.addPhotoTextView = addPhotoTextView;
    this.cancelImage = cancelImage;
    this.postCommentButton = postCommentButton;
    this.postTextEditText = postTextEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoTextPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoTextPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the root is attached with addView afterwards, so it is added to
    // parent at most once. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_text_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoTextPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set just before each lookup. If cancelImage is not found, id is left equal to
    // R.id.cancelImage, even though the three earlier views were found.
    missingId: {
      id = R.id.addPhotoImageView;
      ImageView addPhotoImageView = rootView.findViewById(id);
      if (addPhotoImageView == null) {
        break missingId;
      }

      id = R.id.addPhotoLinearLayout;
      LinearLayout addPhotoLinearLayout = rootView.findViewById(id);
      if (addPhotoLinearLayout == null) {
        break missingId;
      }

      id = R.id.addPhotoTextView;
      TextView addPhotoTextView = rootView.findViewById(id);
      if (addPhotoTextView == null) {
        break missingId;
      }

      id = R.id.cancelImage;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.postCommentButton;
      Button postCommentButton = rootView.findViewById(id);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.postTextEditText;
      EditText postTextEditText = rootView.findViewById(id);
      if (postTextEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentPhotoTextPostBinding((LinearLayout) rootView, addPhotoImageView,
          addPhotoLinearLayout, addPhotoTextView, cancelImage, postCommentButton, postTextEditText);
    }
    // The message ends with the id's full resource name, for example one ending in id/cancelImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
