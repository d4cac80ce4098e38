/*
 * Binds the mode_sport layout, giving callers nine typed child views, among them three z-prefixed
 * text views, under a ModeSport root. inflate creates the views and passes the root to bind, and
 * bind also serves trees inflated elsewhere. bind tries the ids in field order, which puts the
 * guidelines before the z-prefixed texts. The first id it cannot find is reported in a
 * NullPointerException. Once every lookup succeeds, the root is cast and all references are fixed
 * in the holder.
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
import weather.forecast.climat.alerts.radar.customviews.modes.ModeSport;

public final class ModeSportBinding implements ViewBinding {
  @NonNull
  private final ModeSport rootView;

  @NonNull
  public final CheckBox modeSportCheckBox;

  @NonNull
  public final LinearLayout modeSportExplanationContainer;

  @NonNull
  public final TextView modeSportNotifyTitle;

  @NonNull
  public final SwitchMaterial modeSportSwitcherNotifyBadWeather;

  @NonNull
  public final Guideline vertical015;

  @NonNull
  public final Guideline vertical025;

  @NonNull
  public final TextView zModeSettingSportConditionsDescription;

  @NonNull
  public final TextView zModeSettingSportConditionsTitle;

  @NonNull
  public final TextView zModeSettingSportSchedulerTitle;

  /**
   * Private, so the only way in is bind, which guarantees none of the nine views or the root is
   * null.
   */
  private ModeSportBinding(@NonNull ModeSport rootView, @NonNull CheckBox modeSportCheckBox,
      @NonNull LinearLayout modeSportExplanationContainer,
      @NonNull TextView modeSportNotifyTitle,
      @NonNull SwitchMaterial modeSportSwitcherNotifyBadWeather, @NonNull Guideline vertical015,
      @NonNull Guideline vertical025,
      @NonNull TextView zModeSettingSportConditionsDescription,
      @NonNull TextView zModeSettingSportConditionsTitle,
      @NonNull TextView zModeSettingSportSchedulerTitle) {
    this.rootView = rootView;
    this.modeSportCheckBox = modeSportCheckBox;
    this.modeSportExplanationContainer = modeSportExplanationContainer;
    this.modeSportNotifyTitle = modeSportNotifyTitle;
    this.modeSportSwitcherNotifyBadWeather = modeSportSwitcherNotifyBadWeather;
    this.vertical015 = vertical015;
    this.vertical025 = vertical025;
    this.zModeSettingSportConditionsDescription = zModeSettingSportConditionsDescription;
    this.zModeSettingSportConditionsTitle = zModeSettingSportConditionsTitle;
    this.zModeSettingSportSchedulerTitle = zModeSettingSportSchedulerTitle;
  }

  @Override
  @NonNull
  public ModeSport getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller is responsible for placing getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the new root and not the parent, while the parent
    // still gives the root its layout params.
    View root = inflater.inflate(R.layout.mode_sport, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup first records its id, so the id left after a break always belongs to the
      // first view that was missing.
      id = R.id.mode_sport_check_box;
      CheckBox modeSportCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (modeSportCheckBox == null) {
        break missingId;
      }

      id = R.id.mode_sport_explanation_container;
      LinearLayout modeSportExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeSportExplanationContainer == null) {
        break missingId;
      }

      id = R.id.mode_sport_notify_title;
      TextView modeSportNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeSportNotifyTitle == null) {
        break missingId;
      }

      id = R.id.mode_sport_switcher_notify_bad_weather;
      // Must be a SwitchMaterial in the layout; a view of another class under this id gives
      // ClassCastException on assignment, not the missing-view message.
      SwitchMaterial modeSportSwitcherNotifyBadWeather = ViewBindings.findChildViewById(rootView, id);
      if (modeSportSwitcherNotifyBadWeather == null) {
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

      // Checked after both guidelines, so if a guideline and one of these texts are both absent,
      // only the guideline is reported.
      id = R.id.z_mode_setting_sport_conditions_description;
      TextView zModeSettingSportConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (zModeSettingSportConditionsDescription == null) {
        break missingId;
      }

      id = R.id.z_mode_setting_sport_conditions_title;
      TextView zModeSettingSportConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (zModeSettingSportConditionsTitle == null) {
        break missingId;
      }

      id = R.id.z_mode_setting_sport_scheduler_title;
      TextView zModeSettingSportSchedulerTitle = ViewBindings.findChildViewById(rootView, id);
      if (zModeSettingSportSchedulerTitle == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ModeSport.
      return new ModeSportBinding((ModeSport) rootView, modeSportCheckBox,
          modeSportExplanationContainer, modeSportNotifyTitle, modeSportSwitcherNotifyBadWeather,
          vertical015, vertical025, zModeSettingSportConditionsDescription,
          zModeSettingSportConditionsTitle, zModeSettingSportSchedulerTitle);
    }
    // Example: if every view up to vertical_025 exists but
    // z_mode_setting_sport_conditions_description does not, the message ends with a name of the
    // form package:id/z_mode_setting_sport_conditions_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
