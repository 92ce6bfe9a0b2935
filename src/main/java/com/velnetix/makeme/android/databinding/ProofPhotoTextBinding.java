/*
 * Holds direct references to the LinearLayout root of the proof_photo_text layout and to five of
 * its child views: a TextView, a nested LinearLayout, an EditText, an ImageView and a Button. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up each child by ID and
 * calls the private constructor only after every lookup has succeeded, so any instance has all six
 * references set. If the layout lacks any of the five IDs, bind throws instead of returning an
 * object with a null field.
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

public final class ProofPhotoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAPhotoPhotoText;

  @NonNull
  public final LinearLayout addPhotoPhotoText;

  @NonNull
  public final EditText commentPhotoText;

  @NonNull
  public final ImageView imageViewPhotoText;

  @NonNull
  public final Button postCommentPhotoText;

  private ProofPhotoTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addAPhotoPhotoText, @NonNull LinearLayout addPhotoPhotoText,
      @NonNull EditText commentPhotoText, @NonNull ImageView imageViewPhotoText,
      @NonNull Button postCommentPhotoText) {
    this.rootView = rootView;
    this.addAPhotoPhotoText = addAPhotoPhotoText;
    this.addPhotoPhotoText = addPhotoPhotoText;
    this.commentPhotoText = commentPhotoText;
    this.imageViewPhotoText = imageViewPhotoText;
    this.postCommentPhotoText = postCommentPhotoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofPhotoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes in the XML are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofPhotoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With a parent and true, the
    // inflater would return the parent, and bind would then search and cast the wrong view.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.proof_photo_text, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofPhotoTextBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addAPhoto_PhotoText;
      // findViewById searches the root itself and all its descendants. The result is cast to
      // TextView at assignment, so a view with this ID but of another type throws
      // ClassCastException before the null check runs.
      TextView addAPhotoPhotoText = rootView.findViewById(id);
      if (addAPhotoPhotoText == null) {
        break missingId;
      }

      id = R.id.addPhoto_PhotoText;
      LinearLayout addPhotoPhotoText = rootView.findViewById(id);
      if (addPhotoPhotoText == null) {
        break missingId;
      }

      id = R.id.comment_PhotoText;
      EditText commentPhotoText = rootView.findViewById(id);
      if (commentPhotoText == null) {
        break missingId;
      }

      id = R.id.imageView_PhotoText;
      ImageView imageViewPhotoText = rootView.findViewById(id);
      if (imageViewPhotoText == null) {
        break missingId;
      }

      id = R.id.postComment_PhotoText;
      Button postCommentPhotoText = rootView.findViewById(id);
      if (postCommentPhotoText == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout throws
      // ClassCastException here, after all five lookups have passed.
      return new ProofPhotoTextBinding((LinearLayout) rootView, addAPhotoPhotoText,
          addPhotoPhotoText, commentPhotoText, imageViewPhotoText, postCommentPhotoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
