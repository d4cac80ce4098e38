/*
 * Holds typed references to the eleven required child views of the fragment_sport_conditions
 * layout, whose root is a SportConditionsContainer. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated root straight
 * to bind. bind resolves every view id in a fixed order and builds the instance only after all
 * eleven lookups succeed, so every public field of a constructed binding is non-null. The fields
 * are final and keep pointing at the same view objects for the binding's whole lifetime.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.sport.SportConditionsContainer;

public final class FragmentSportConditionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held as a SportConditionsContainer because bind casts the root to
   * that type; it is reachable only through getRoot.
   */
  @NonNull
  private final SportConditionsContainer rootView;

  /**
   * The toggles are SwitchCompat, the numeric inputs are NumberPicker from the
   * com.shawnlin.numberpicker library and the containers are LinearLayoutCompat; each field type
   * must match the class of the view in the layout, because bind assigns each lookup result
   * straight to a variable of that type and a mismatch fails there with ClassCastException.
   */
  @NonNull
  public final SwitchCompat fragmentSportConditionsSwitcherNoFall;

  @NonNull
  public final SwitchCompat fragmentSportConditionsSwitcherNoIceCrustedGround;

  @NonNull
  public final LinearLayoutCompat fragmentSportConditionsTemperatureContainerMax;

  @NonNull
  public final LinearLayoutCompat fragmentSportConditionsTemperatureContainerMin;

  @NonNull
  public final NumberPicker fragmentSportConditionsTemperaturePickerMax;

  @NonNull
  public final NumberPicker fragmentSportConditionsTemperaturePickerMin;

  @NonNull
  public final SwitchCompat fragmentSportConditionsTemperatureSwitcherMax;

  @NonNull
  public final SwitchCompat fragmentSportConditionsTemperatureSwitcherMin;

  @NonNull
  public final LinearLayoutCompat fragmentSportConditionsWindContainerMax;

  @NonNull
  public final NumberPicker fragmentSportConditionsWindPickerMax;

  @NonNull
  public final SwitchCompat fragmentSportConditionsWindSwitcherMax;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * values are stored exactly as passed, with no further checks.
   */
  private FragmentSportConditionsBinding(@NonNull SportConditionsContainer rootView,
      @NonNull SwitchCompat fragmentSportConditionsSwitcherNoFall,
      @NonNull SwitchCompat fragmentSportConditionsSwitcherNoIceCrustedGround,
      @NonNull LinearLayoutCompat fragmentSportConditionsTemperatureContainerMax,
      @NonNull LinearLayoutCompat fragmentSportConditionsTemperatureContainerMin,
      @NonNull NumberPicker fragmentSportConditionsTemperaturePickerMax,
      @NonNull NumberPicker fragmentSportConditionsTemperaturePickerMin,
      @NonNull SwitchCompat fragmentSportConditionsTemperatureSwitcherMax,
      @NonNull SwitchCompat fragmentSportConditionsTemperatureSwitcherMin,
      @NonNull LinearLayoutCompat fragmentSportConditionsWindContainerMax,
      @NonNull NumberPicker fragmentSportConditionsWindPickerMax,
      @NonNull SwitchCompat fragmentSportConditionsWindSwitcherMax) {
    this.rootView = rootView;
    this.fragmentSportConditionsSwitcherNoFall = fragmentSportConditionsSwitcherNoFall;
    this.fragmentSportConditionsSwitcherNoIceCrustedGround = fragmentSportConditionsSwitcherNoIceCrustedGround;
    this.fragmentSportConditionsTemperatureContainerMax = fragmentSportConditionsTemperatureContainerMax;
    this.fragmentSportConditionsTemperatureContainerMin = fragmentSportConditionsTemperatureContainerMin;
    this.fragmentSportConditionsTemperaturePickerMax = fragmentSportConditionsTemperaturePickerMax;
    this.fragmentSportConditionsTemperaturePickerMin = fragmentSportConditionsTemperaturePickerMin;
    this.fragmentSportConditionsTemperatureSwitcherMax = fragmentSportConditionsTemperatureSwitcherMax;
    this.fragmentSportConditionsTemperatureSwitcherMin = fragmentSportConditionsTemperatureSwitcherMin;
    this.fragmentSportConditionsWindContainerMax = fragmentSportConditionsWindContainerMax;
    this.fragmentSportConditionsWindPickerMax = fragmentSportConditionsWindPickerMax;
    this.fragmentSportConditionsWindSwitcherMax = fragmentSportConditionsWindSwitcherMax;
  }

  /**
   * Returns the root that was handed to bind, which is the view a fragment should display; the
   * return type narrows ViewBinding's View to SportConditionsContainer.
   */
  @Override
  @NonNull
  public SportConditionsContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentSportConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller decides whether to attach; with attachToParent false, parent may be null.
   */
  @NonNull
  public static FragmentSportConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater while attachment is forced off, so the root's layout params
    // are generated from parent and the attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_sport_conditions, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSportConditionsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // The labeled block has a single exit: any break skips the constructor call and falls through
    // to the error path after the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both this switch and the
      // wind picker were absent, only this id would be named in the exception.
      id = R.id.fragment_sport_conditions_switcher_no_fall;
      SwitchCompat fragmentSportConditionsSwitcherNoFall = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsSwitcherNoFall == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_switcher_no_ice_crusted_ground;
      SwitchCompat fragmentSportConditionsSwitcherNoIceCrustedGround = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsSwitcherNoIceCrustedGround == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_container_max;
      LinearLayoutCompat fragmentSportConditionsTemperatureContainerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperatureContainerMax == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_container_min;
      LinearLayoutCompat fragmentSportConditionsTemperatureContainerMin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperatureContainerMin == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_picker_max;
      NumberPicker fragmentSportConditionsTemperaturePickerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperaturePickerMax == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_picker_min;
      NumberPicker fragmentSportConditionsTemperaturePickerMin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperaturePickerMin == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_switcher_max;
      SwitchCompat fragmentSportConditionsTemperatureSwitcherMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperatureSwitcherMax == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_temperature_switcher_min;
      SwitchCompat fragmentSportConditionsTemperatureSwitcherMin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsTemperatureSwitcherMin == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_wind_container_max;
      LinearLayoutCompat fragmentSportConditionsWindContainerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsWindContainerMax == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_wind_picker_max;
      NumberPicker fragmentSportConditionsWindPickerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsWindPickerMax == null) {
        break missingId;
      }

      id = R.id.fragment_sport_conditions_wind_switcher_max;
      SwitchCompat fragmentSportConditionsWindSwitcherMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportConditionsWindSwitcherMax == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a SportConditionsContainer; any other root
      // type raises ClassCastException here instead of the missing-view exception.
      return new FragmentSportConditionsBinding((SportConditionsContainer) rootView,
          fragmentSportConditionsSwitcherNoFall, fragmentSportConditionsSwitcherNoIceCrustedGround,
          fragmentSportConditionsTemperatureContainerMax, fragmentSportConditionsTemperatureContainerMin,
          fragmentSportConditionsTemperaturePickerMax, fragmentSportConditionsTemperaturePickerMin,
          fragmentSportConditionsTemperatureSwitcherMax, fragmentSportConditionsTemperatureSwitcherMin,
          fragmentSportConditionsWindContainerMax, fragmentSportConditionsWindPickerMax,
          fragmentSportConditionsWindSwitcherMax);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/fragment_sport_conditions_wind_picker_max rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
