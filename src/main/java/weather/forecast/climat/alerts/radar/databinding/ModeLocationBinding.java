/*
 * Binds the mode_location layout, the smallest of these layouts, exposing its check box, text and
 * two guidelines under a ModeLocation root. inflate builds the tree and passes its root to bind.
 * bind checks the four ids in order and either throws for the first missing one or casts the root
 * and builds the holder.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeLocation;

public final class ModeLocationBinding implements ViewBinding {
  /**
   * Stored with its concrete type because bind casts the root once, and getRoot returns this field
   * unchanged.
   */
  @NonNull
  private final ModeLocation rootView;

  @NonNull
  public final CheckBox modeLocationCheckBox;

  @NonNull
  public final TextView modeLocationText;

  @NonNull
  public final Guideline vertical015;

  @NonNull
  public final Guideline vertical025;

  private ModeLocationBinding(@NonNull ModeLocation rootView,
      @NonNull CheckBox modeLocationCheckBox, @NonNull TextView modeLocationText,
      @NonNull Guideline vertical015, @NonNull Guideline vertical025) {
    this.rootView = rootView;
    this.modeLocationCheckBox = modeLocationCheckBox;
    this.modeLocationText = modeLocationText;
    this.vertical015 = vertical015;
    this.vertical025 = vertical025;
  }

  @Override
  @NonNull
  public ModeLocation getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its layout_* attributes have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root itself; adding it to the parent is done
    // separately below.
    View root = inflater.inflate(R.layout.mode_location, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id first means that, on a break, id identifies exactly the view that was not
      // found.
      id = R.id.mode_location_check_box;
      CheckBox modeLocationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (modeLocationCheckBox == null) {
        break missingId;
      }

      id = R.id.mode_location_text;
      TextView modeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (modeLocationText == null) {
        break missingId;
      }

      id = R.id.vertical_015;
      Guideline vertical015 = ViewBindings.findChildViewById(rootView, id);
      if (vertical015 == null) {
        break missingId;
      }

      id = R.id.vertical_025;
      Guideline vertical025 = ViewBindings.findChildViewById(rootView, id);
      if (vertical025 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ModeLocation.
      return new ModeLocationBinding((ModeLocation) rootView, modeLocationCheckBox,
          modeLocationText, vertical015, vertical025);
    }
    // Example: with the check box present but mode_location_text absent, the thrown message ends
    // with a name of the form package:id/mode_location_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
