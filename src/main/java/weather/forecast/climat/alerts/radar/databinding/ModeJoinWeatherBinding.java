/*
 * Binds the mode_join_weather layout, giving callers typed, non-null references to ten child views
 * under a ModeWeatherDependence root. Six of those views are SwitchMaterial toggles, alongside a
 * CheckBox, a LinearLayout and two guidelines. inflate creates the view tree and always forwards
 * its root to bind, while bind can also be called on a tree built elsewhere. bind resolves the ids
 * one by one in a fixed order and stops at the first absent view with a NullPointerException
 * naming it. Only when all ten are present does it cast the root and build the immutable holder.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeWeatherDependence;

public final class ModeJoinWeatherBinding implements ViewBinding {
  @NonNull
  private final ModeWeatherDependence rootView;

  @NonNull
  public final CheckBox modeJoinWeatherCheckBox;

  /**
   * Declared as SwitchMaterial, so the view under this id in the layout must be a SwitchMaterial
   * for bind to succeed.
   */
  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeDown10;

  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeUp10;

  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckBoxNotifyFallout;

  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckBoxNotifyHigh;

  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckBoxNotifyLow;

  @NonNull
  public final SwitchMaterial modeJoinWeatherCheckNotifyTemperatureBoxChange;

  @NonNull
  public final LinearLayout modeJoinWeatherExplanationContainer;

  @NonNull
  public final Guideline vertical015;

  @NonNull
  public final Guideline vertical025;

  private ModeJoinWeatherBinding(@NonNull ModeWeatherDependence rootView,
      @NonNull CheckBox modeJoinWeatherCheckBox,
      @NonNull SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeDown10,
      @NonNull SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeUp10,
      @NonNull SwitchMaterial modeJoinWeatherCheckBoxNotifyFallout,
      @NonNull SwitchMaterial modeJoinWeatherCheckBoxNotifyHigh,
      @NonNull SwitchMaterial modeJoinWeatherCheckBoxNotifyLow,
      @NonNull SwitchMaterial modeJoinWeatherCheckNotifyTemperatureBoxChange,
      @NonNull LinearLayout modeJoinWeatherExplanationContainer, @NonNull Guideline vertical015,
      @NonNull Guideline vertical025) {
    this.rootView = rootView;
    this.modeJoinWeatherCheckBox = modeJoinWeatherCheckBox;
    this.modeJoinWeatherCheckBoxNotifyChangeDown10 = modeJoinWeatherCheckBoxNotifyChangeDown10;
    this.modeJoinWeatherCheckBoxNotifyChangeUp10 = modeJoinWeatherCheckBoxNotifyChangeUp10;
    this.modeJoinWeatherCheckBoxNotifyFallout = modeJoinWeatherCheckBoxNotifyFallout;
    this.modeJoinWeatherCheckBoxNotifyHigh = modeJoinWeatherCheckBoxNotifyHigh;
    this.modeJoinWeatherCheckBoxNotifyLow = modeJoinWeatherCheckBoxNotifyLow;
    this.modeJoinWeatherCheckNotifyTemperatureBoxChange = modeJoinWeatherCheckNotifyTemperatureBoxChange;
    this.modeJoinWeatherExplanationContainer = modeJoinWeatherExplanationContainer;
    this.vertical015 = vertical015;
    this.vertical025 = vertical025;
  }

  @Override
  @NonNull
  public ModeWeatherDependence getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeJoinWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned binding's root is unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeJoinWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the new root instead of the parent; the parent
    // argument still provides layout params for the root's layout_* attributes.
    View root = inflater.inflate(R.layout.mode_join_weather, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeJoinWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before every lookup, so whichever lookup fails first leaves its own id
      // behind for the error message after the block.
      id = R.id.mode_join_weather_check_box;
      CheckBox modeJoinWeatherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBox == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_check_box_notify_change_down_10;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // SwitchMaterial fails here with ClassCastException rather than reaching the missing-view
      // path.
      SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeDown10 = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBoxNotifyChangeDown10 == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_check_box_notify_change_up_10;
      SwitchMaterial modeJoinWeatherCheckBoxNotifyChangeUp10 = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBoxNotifyChangeUp10 == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_check_box_notify_fallout;
      SwitchMaterial modeJoinWeatherCheckBoxNotifyFallout = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBoxNotifyFallout == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_check_box_notify_high;
      SwitchMaterial modeJoinWeatherCheckBoxNotifyHigh = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBoxNotifyHigh == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_check_box_notify_low;
      SwitchMaterial modeJoinWeatherCheckBoxNotifyLow = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckBoxNotifyLow == null) {
        break missingId;
      }

      // This id follows a different naming pattern from the five switches above it, but it is
      // checked the same way and in this position of the order.
      id = R.id.mode_join_weather_check_notify_temperature_box_change;
      SwitchMaterial modeJoinWeatherCheckNotifyTemperatureBoxChange = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherCheckNotifyTemperatureBoxChange == null) {
        break missingId;
      }

      id = R.id.mode_join_weather_explanation_container;
      LinearLayout modeJoinWeatherExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeJoinWeatherExplanationContainer == null) {
        break missingId;
      }

      // Searched only inside rootView, so guidelines with the same id in other layouts have no
      // effect on this binding.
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

      // Throws ClassCastException if rootView is not a ModeWeatherDependence, even when every
      // child id was found.
      return new ModeJoinWeatherBinding((ModeWeatherDependence) rootView, modeJoinWeatherCheckBox,
          modeJoinWeatherCheckBoxNotifyChangeDown10, modeJoinWeatherCheckBoxNotifyChangeUp10,
          modeJoinWeatherCheckBoxNotifyFallout, modeJoinWeatherCheckBoxNotifyHigh,
          modeJoinWeatherCheckBoxNotifyLow, modeJoinWeatherCheckNotifyTemperatureBoxChange,
          modeJoinWeatherExplanationContainer, vertical015, vertical025);
    }
    // Runs only after a break. Example: if the first five switches exist but
    // mode_join_weather_check_box_notify_low does not, id holds that id and the message ends with
    // a name of the form package:id/mode_join_weather_check_box_notify_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
