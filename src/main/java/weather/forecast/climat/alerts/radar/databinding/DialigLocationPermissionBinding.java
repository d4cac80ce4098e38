/*
 * Binds the dialig_location_permission layout by keeping only its root ConstraintLayout; no child
 * view has a field, so callers use getRoot to reach anything inside. inflate builds the layout,
 * adds it to parent when asked, and passes it to bind.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import weather.forecast.climat.alerts.radar.R;

public final class DialigLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialigLocationPermissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialigLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialigLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialig_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialigLocationPermissionBinding bind(@NonNull View rootView) {
    // With no child lookups, a null rootView and a root that is not a ConstraintLayout are the
    // only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialigLocationPermissionBinding((ConstraintLayout) rootView);
  }
}
