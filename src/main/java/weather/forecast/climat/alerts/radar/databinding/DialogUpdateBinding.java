/*
 * Wraps the update dialog layout and exposes its five guidelines and its image as typed final
 * fields. inflate creates the view tree from the dialog_update layout, optionally adds it to a
 * parent, then calls bind. bind requires all six children. It checks the guidelines first and the
 * image last, and throws a NullPointerException naming the first ID it fails to find. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns this exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Guideline fields are kept so callers can read or move the guideline positions that
   * other children of the root are constrained to.
   */
  @NonNull
  public final Guideline dialogUpdateGuideLineLeft01;

  @NonNull
  public final Guideline dialogUpdateGuideLineLeft03;

  @NonNull
  public final Guideline dialogUpdateGuideLineRight07;

  @NonNull
  public final Guideline dialogUpdateGuideLineRight09;

  @NonNull
  public final Guideline dialogUpdateGuideLineTop01;

  @NonNull
  public final ImageView dialogUpdateImage;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline dialogUpdateGuideLineLeft01,
      @NonNull Guideline dialogUpdateGuideLineLeft03,
      @NonNull Guideline dialogUpdateGuideLineRight07,
      @NonNull Guideline dialogUpdateGuideLineRight09,
      @NonNull Guideline dialogUpdateGuideLineTop01, @NonNull ImageView dialogUpdateImage) {
    this.rootView = rootView;
    this.dialogUpdateGuideLineLeft01 = dialogUpdateGuideLineLeft01;
    this.dialogUpdateGuideLineLeft03 = dialogUpdateGuideLineLeft03;
    this.dialogUpdateGuideLineRight07 = dialogUpdateGuideLineRight07;
    this.dialogUpdateGuideLineRight09 = dialogUpdateGuideLineRight09;
    this.dialogUpdateGuideLineTop01 = dialogUpdateGuideLineTop01;
    this.dialogUpdateImage = dialogUpdateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes get no LayoutParams from a parent and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. Parent only supplies LayoutParams here, and
    // the addView call below does the attaching.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // unconditionally in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the six lookups, so the value left in it after a break is
    // the failing ID. For example, if only the image is absent, all five guideline checks pass and
    // id ends as R.id.dialog_update_image.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported when several are missing: left01, left03, right07,
      // right09, top01, then the image.
      id = R.id.dialog_update_guide_line_left01;
      Guideline dialogUpdateGuideLineLeft01 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateGuideLineLeft01 == null) {
        break missingId;
      }

      id = R.id.dialog_update_guide_line_left03;
      Guideline dialogUpdateGuideLineLeft03 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateGuideLineLeft03 == null) {
        break missingId;
      }

      id = R.id.dialog_update_guide_line_right07;
      Guideline dialogUpdateGuideLineRight07 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateGuideLineRight07 == null) {
        break missingId;
      }

      id = R.id.dialog_update_guide_line_right09;
      Guideline dialogUpdateGuideLineRight09 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateGuideLineRight09 == null) {
        break missingId;
      }

      id = R.id.dialog_update_guide_line_top01;
      Guideline dialogUpdateGuideLineTop01 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateGuideLineTop01 == null) {
        break missingId;
      }

      id = R.id.dialog_update_image;
      ImageView dialogUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateImage == null) {
        break missingId;
      }

      // Only reached once all six lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException for a root of another type.
      return new DialogUpdateBinding((ConstraintLayout) rootView, dialogUpdateGuideLineLeft01,
          dialogUpdateGuideLineLeft03, dialogUpdateGuideLineRight07, dialogUpdateGuideLineRight09,
          dialogUpdateGuideLineTop01, dialogUpdateImage);
    }
    // The failed ID is turned into its package:type/name string so the NullPointerException
    // message shows a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
