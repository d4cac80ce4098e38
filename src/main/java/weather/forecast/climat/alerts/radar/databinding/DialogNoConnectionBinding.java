/*
 * Wraps the no-connection dialog layout so callers reach its image, its text and its two
 * guidelines through typed final fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves each required child by ID and returns a
 * binding only when every child is present. Otherwise it throws a NullPointerException that names
 * the first missing ID, in lookup order.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class DialogNoConnectionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before building the
   * binding; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogNoConnectionImage;

  @NonNull
  public final TextView dialogNoConnectionText;

  @NonNull
  public final Guideline guidelineVert03;

  @NonNull
  public final Guideline guidelineVert07;

  private DialogNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogNoConnectionImage, @NonNull TextView dialogNoConnectionText,
      @NonNull Guideline guidelineVert03, @NonNull Guideline guidelineVert07) {
    this.rootView = rootView;
    this.dialogNoConnectionImage = dialogNoConnectionImage;
    this.dialogNoConnectionText = dialogNoConnectionText;
    this.guidelineVert03 = guidelineVert03;
    this.guidelineVert07 = guidelineVert07;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. Parent is passed only so the root gets
    // LayoutParams generated from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_no_connection, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoConnectionBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID that failed. For
    // example, if only the text view is absent, the image check passes and id equals
    // R.id.dialog_no_connection_text when control leaves the block.
    int id;
    missingId: {
      id = R.id.dialog_no_connection_image;
      ImageView dialogNoConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoConnectionImage == null) {
        break missingId;
      }

      id = R.id.dialog_no_connection_text;
      TextView dialogNoConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoConnectionText == null) {
        break missingId;
      }

      id = R.id.guideline_vert_03;
      Guideline guidelineVert03 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVert03 == null) {
        break missingId;
      }

      id = R.id.guideline_vert_07;
      Guideline guidelineVert07 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVert07 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogNoConnectionBinding((ConstraintLayout) rootView, dialogNoConnectionImage,
          dialogNoConnectionText, guidelineVert03, guidelineVert07);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message shows a readable identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
