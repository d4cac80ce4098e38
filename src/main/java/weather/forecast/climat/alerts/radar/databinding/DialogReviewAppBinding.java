/*
 * Wraps the review-app dialog layout and exposes its button, image, main text, close text and
 * suffix text as typed final fields. Callers use either inflate overload, which creates the views
 * and hands the root to bind, or call bind on a view tree they already have. bind checks the five
 * children in declaration order and either builds the binding or throws a NullPointerException
 * that names the first missing ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class DialogReviewAppBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to it; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and stored as a TextView, so any TextView subclass, Button included, satisfies this
   * lookup.
   */
  @NonNull
  public final TextView dialogReviewAppButton;

  @NonNull
  public final ImageView dialogReviewAppImage;

  @NonNull
  public final TextView dialogReviewAppText;

  @NonNull
  public final TextView dialogReviewAppTextClose;

  @NonNull
  public final TextView dialogReviewAppTextSuffix;

  private DialogReviewAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogReviewAppButton, @NonNull ImageView dialogReviewAppImage,
      @NonNull TextView dialogReviewAppText, @NonNull TextView dialogReviewAppTextClose,
      @NonNull TextView dialogReviewAppTextSuffix) {
    this.rootView = rootView;
    this.dialogReviewAppButton = dialogReviewAppButton;
    this.dialogReviewAppImage = dialogReviewAppImage;
    this.dialogReviewAppText = dialogReviewAppText;
    this.dialogReviewAppTextClose = dialogReviewAppTextClose;
    this.dialogReviewAppTextSuffix = dialogReviewAppTextSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for parent means no LayoutParams are generated for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false. Parent is used only for LayoutParams, and
    // attachToParent is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_review_app, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewAppBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a check breaks out it names the view that was
    // missing. If both the close text and the suffix are absent, the close text's ID is the one
    // reported.
    int id;
    missingId: {
      id = R.id.dialog_review_app_button;
      TextView dialogReviewAppButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewAppButton == null) {
        break missingId;
      }

      id = R.id.dialog_review_app_image;
      ImageView dialogReviewAppImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewAppImage == null) {
        break missingId;
      }

      id = R.id.dialog_review_app_text;
      TextView dialogReviewAppText = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewAppText == null) {
        break missingId;
      }

      id = R.id.dialog_review_app_text_close;
      TextView dialogReviewAppTextClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewAppTextClose == null) {
        break missingId;
      }

      id = R.id.dialog_review_app_text_suffix;
      TextView dialogReviewAppTextSuffix = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewAppTextSuffix == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root of any other type than
      // ConstraintLayout makes this cast throw ClassCastException.
      return new DialogReviewAppBinding((ConstraintLayout) rootView, dialogReviewAppButton,
          dialogReviewAppImage, dialogReviewAppText, dialogReviewAppTextClose,
          dialogReviewAppTextSuffix);
    }
    // getResourceName maps the failed ID to its package:type/name string for the message. The
    // exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
