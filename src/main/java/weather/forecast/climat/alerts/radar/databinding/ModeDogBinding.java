/*
 * Wraps the mode_dog layout so callers get typed, non-null references to its nine child views in
 * one object instead of repeated lookups. An instance comes either from inflate, which inflates
 * the layout and passes the root to bind, or from bind alone for a view that already exists. bind
 * finds each child by id under the root and throws, naming the first one it cannot find. Otherwise
 * it casts the root to ModeDog and hands everything to the private constructor. After that the
 * references are final, and getRoot returns the same root on every call.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeDog;

public final class ModeDogBinding implements ViewBinding {
  /**
   * Typed as ModeDog rather than View because bind casts the root, so getRoot can return it
   * without the caller casting again.
   */
  @NonNull
  private final ModeDog rootView;

  @NonNull
  public final CheckBox modeDogCheckBox;

  @NonNull
  public final TextView modeDogConditionsText;

  @NonNull
  public final TextView modeDogConditionsTitleText;

  @NonNull
  public final LinearLayout modeDogExplanationContainer;

  @NonNull
  public final SwitchMaterial modeDogNotify;

  @NonNull
  public final TextView modeDogNotifyTitle;

  @NonNull
  public final TextView modeDogSchedulerTitleText;

  @NonNull
  public final Guideline vertical015;

  @NonNull
  public final Guideline vertical025;

  /**
   * Private so that every instance passes through bind, which has already rejected any null view
   * before this runs.
   */
  private ModeDogBinding(@NonNull ModeDog rootView, @NonNull CheckBox modeDogCheckBox,
      @NonNull TextView modeDogConditionsText, @NonNull TextView modeDogConditionsTitleText,
      @NonNull LinearLayout modeDogExplanationContainer, @NonNull SwitchMaterial modeDogNotify,
      @NonNull TextView modeDogNotifyTitle, @NonNull TextView modeDogSchedulerTitleText,
      @NonNull Guideline vertical015, @NonNull Guideline vertical025) {
    this.rootView = rootView;
    this.modeDogCheckBox = modeDogCheckBox;
    this.modeDogConditionsText = modeDogConditionsText;
    this.modeDogConditionsTitleText = modeDogConditionsTitleText;
    this.modeDogExplanationContainer = modeDogExplanationContainer;
    this.modeDogNotify = modeDogNotify;
    this.modeDogNotifyTitle = modeDogNotifyTitle;
    this.modeDogSchedulerTitleText = modeDogSchedulerTitleText;
    this.vertical015 = vertical015;
    this.vertical025 = vertical025;
  }

  @Override
  @NonNull
  public ModeDog getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeDogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_* attributes get no parent to resolve
    // against and the view stays detached; the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeDogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true: the parent still
    // supplies layout params, but inflate would return the parent rather than the new root on
    // attach, and bind needs the root.
    View root = inflater.inflate(R.layout.mode_dog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeDogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names the view that was not
      // found; views are checked in this fixed order and only the first missing one is reported.
      id = R.id.mode_dog_check_box;
      CheckBox modeDogCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (modeDogCheckBox == null) {
        break missingId;
      }

      id = R.id.mode_dog_conditions_text;
      TextView modeDogConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (modeDogConditionsText == null) {
        break missingId;
      }

      id = R.id.mode_dog_conditions_title_text;
      TextView modeDogConditionsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modeDogConditionsTitleText == null) {
        break missingId;
      }

      id = R.id.mode_dog_explanation_container;
      LinearLayout modeDogExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeDogExplanationContainer == null) {
        break missingId;
      }

      id = R.id.mode_dog_notify;
      SwitchMaterial modeDogNotify = ViewBindings.findChildViewById(rootView, id);
      if (modeDogNotify == null) {
        break missingId;
      }

      id = R.id.mode_dog_notify_title;
      TextView modeDogNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeDogNotifyTitle == null) {
        break missingId;
      }

      id = R.id.mode_dog_scheduler_title_text;
      TextView modeDogSchedulerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modeDogSchedulerTitleText == null) {
        break missingId;
      }

      // Looked up only among rootView's descendants, so another layout that uses the same
      // guideline id does not interfere.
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

      // The cast throws ClassCastException if rootView is not a ModeDog, for example when bind is
      // given another view that happens to contain all these ids.
      return new ModeDogBinding((ModeDog) rootView, modeDogCheckBox, modeDogConditionsText,
          modeDogConditionsTitleText, modeDogExplanationContainer, modeDogNotify,
          modeDogNotifyTitle, modeDogSchedulerTitleText, vertical015, vertical025);
    }
    // Reached only through a break. Example: the check box is found but mode_dog_conditions_text
    // is not, so id still holds R.id.mode_dog_conditions_text and the message ends with its full
    // resource name, of the form package:id/mode_dog_conditions_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
