/*
 * Gives typed access to the four required child views of the fragment_dog_conditions layout, whose
 * root must be a DogConditionsContainer. Both inflate overloads end in bind. bind looks up each
 * child by ID in a fixed order and builds the instance only when all four are found, so every
 * field of a returned binding is non-null.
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
import weather.forecast.climat.alerts.radar.customviews.dog.DogConditionsContainer;

public final class FragmentDogConditionsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept so that getRoot returns it already typed as a
   * DogConditionsContainer.
   */
  @NonNull
  private final DogConditionsContainer rootView;

  @NonNull
  public final SwitchCompat fragmentDogConditionsSwitcherNoFall;

  @NonNull
  public final LinearLayoutCompat fragmentDogConditionsWindContainerMax;

  @NonNull
  public final NumberPicker fragmentDogConditionsWindPickerMax;

  @NonNull
  public final SwitchCompat fragmentDogConditionsWindSwitcherMax;

  private FragmentDogConditionsBinding(@NonNull DogConditionsContainer rootView,
      @NonNull SwitchCompat fragmentDogConditionsSwitcherNoFall,
      @NonNull LinearLayoutCompat fragmentDogConditionsWindContainerMax,
      @NonNull NumberPicker fragmentDogConditionsWindPickerMax,
      @NonNull SwitchCompat fragmentDogConditionsWindSwitcherMax) {
    this.rootView = rootView;
    this.fragmentDogConditionsSwitcherNoFall = fragmentDogConditionsSwitcherNoFall;
    this.fragmentDogConditionsWindContainerMax = fragmentDogConditionsWindContainerMax;
    this.fragmentDogConditionsWindPickerMax = fragmentDogConditionsWindPickerMax;
    this.fragmentDogConditionsWindSwitcherMax = fragmentDogConditionsWindSwitcherMax;
  }

  @Override
  @NonNull
  public DogConditionsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDogConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDogConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for
    // parent's type and still return the inflated root instead of parent. The addView call below
    // then does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dog_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDogConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared error path. Because id still holds the last ID
    // tried, the message names the first missing view. For example, if the wind container is
    // absent, id is left at fragment_dog_conditions_wind_container_max.
    missingId: {
      id = R.id.fragment_dog_conditions_switcher_no_fall;
      SwitchCompat fragmentDogConditionsSwitcherNoFall = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogConditionsSwitcherNoFall == null) {
        break missingId;
      }

      id = R.id.fragment_dog_conditions_wind_container_max;
      LinearLayoutCompat fragmentDogConditionsWindContainerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogConditionsWindContainerMax == null) {
        break missingId;
      }

      id = R.id.fragment_dog_conditions_wind_picker_max;
      NumberPicker fragmentDogConditionsWindPickerMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogConditionsWindPickerMax == null) {
        break missingId;
      }

      id = R.id.fragment_dog_conditions_wind_switcher_max;
      SwitchCompat fragmentDogConditionsWindSwitcherMax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogConditionsWindSwitcherMax == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DogConditionsContainer. Any other root type
      // throws ClassCastException here, even when all four children exist.
      return new FragmentDogConditionsBinding((DogConditionsContainer) rootView,
          fragmentDogConditionsSwitcherNoFall, fragmentDogConditionsWindContainerMax,
          fragmentDogConditionsWindPickerMax, fragmentDogConditionsWindSwitcherMax);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
