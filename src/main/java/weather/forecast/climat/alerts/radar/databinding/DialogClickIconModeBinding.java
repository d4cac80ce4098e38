/*
 * Holds the container, image, text and two guidelines of the dialog_click_icon_mode layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds the five children by ID in a fixed order. The private constructor runs only after
 * all five are found, so every public field is non-null. A missing child ends bind with a
 * NullPointerException that names the first absent ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class DialogClickIconModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view under dialog_click_icon_mode_container must be one; a view
   * of a different class there throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout dialogClickIconModeContainer;

  @NonNull
  public final ImageView dialogClickIconModeImage;

  @NonNull
  public final TextView dialogClickIconModeText;

  @NonNull
  public final Guideline guideLine03;

  @NonNull
  public final Guideline guideLine07;

  private DialogClickIconModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogClickIconModeContainer,
      @NonNull ImageView dialogClickIconModeImage, @NonNull TextView dialogClickIconModeText,
      @NonNull Guideline guideLine03, @NonNull Guideline guideLine07) {
    this.rootView = rootView;
    this.dialogClickIconModeContainer = dialogClickIconModeContainer;
    this.dialogClickIconModeImage = dialogClickIconModeImage;
    this.dialogClickIconModeText = dialogClickIconModeText;
    this.guideLine03 = guideLine03;
    this.guideLine07 = guideLine07;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickIconModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickIconModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than here, so that inflate keeps returning
    // the layout root for bind; a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_click_icon_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickIconModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Each lookup sets id first. For example, with the container present and the image missing,
      // id is dialog_click_icon_mode_image when the block is left, and the three later IDs are
      // never checked.
      id = R.id.dialog_click_icon_mode_container;
      FrameLayout dialogClickIconModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogClickIconModeContainer == null) {
        break missingId;
      }

      id = R.id.dialog_click_icon_mode_image;
      ImageView dialogClickIconModeImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogClickIconModeImage == null) {
        break missingId;
      }

      id = R.id.dialog_click_icon_mode_text;
      TextView dialogClickIconModeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogClickIconModeText == null) {
        break missingId;
      }

      id = R.id.guide_line_03;
      Guideline guideLine03 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine03 == null) {
        break missingId;
      }

      id = R.id.guide_line_07;
      Guideline guideLine07 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine07 == null) {
        break missingId;
      }

      // The root cast is checked only after all five lookups have passed.
      return new DialogClickIconModeBinding((ConstraintLayout) rootView,
          dialogClickIconModeContainer, dialogClickIconModeImage, dialogClickIconModeText,
          guideLine03, guideLine07);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
