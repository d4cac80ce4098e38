/*
 * Binds the mode_stars layout to typed references for its check box, explanation container, notify
 * switch and two guidelines, all under a ModeStars root. inflate creates the tree and sends its
 * root to bind. bind resolves the five ids in order, throws a NullPointerException naming the
 * first one absent, and otherwise casts the root and builds the immutable holder.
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
import weather.forecast.climat.alerts.radar.customviews.modes.ModeStars;

public final class ModeStarsBinding implements ViewBinding {
  /**
   * Typed as ModeStars so getRoot returns the already-cast root.
   */
  @NonNull
  private final ModeStars rootView;

  @NonNull
  public final CheckBox modeStarsCheckBox;

  @NonNull
  public final LinearLayout modeStarsExplanationContainer;

  @NonNull
  public final SwitchMaterial modeStarsSwitcherNotify;

  @NonNull
  public final Guideline vertical015;

  @NonNull
  public final Guideline vertical025;

  /**
   * Reached only from bind after all five lookups succeed.
   */
  private ModeStarsBinding(@NonNull ModeStars rootView, @NonNull CheckBox modeStarsCheckBox,
      @NonNull LinearLayout modeStarsExplanationContainer,
      @NonNull SwitchMaterial modeStarsSwitcherNotify, @NonNull Guideline vertical015,
      @NonNull Guideline vertical025) {
    this.rootView = rootView;
    this.modeStarsCheckBox = modeStarsCheckBox;
    this.modeStarsExplanationContainer = modeStarsExplanationContainer;
    this.modeStarsSwitcherNotify = modeStarsSwitcherNotify;
    this.vertical015 = vertical015;
    this.vertical025 = vertical025;
  }

  @Override
  @NonNull
  public ModeStars getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and its layout_* attributes have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.mode_stars, parent, false);
    // attachToParent true requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeStarsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it holds the id that was not
      // found.
      id = R.id.mode_stars_check_box;
      CheckBox modeStarsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (modeStarsCheckBox == null) {
        break missingId;
      }

      id = R.id.mode_stars_explanation_container;
      LinearLayout modeStarsExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeStarsExplanationContainer == null) {
        break missingId;
      }

      id = R.id.mode_stars_switcher_notify;
      // A view under this id that is not a SwitchMaterial fails here with ClassCastException
      // instead of reaching the missing-view path.
      SwitchMaterial modeStarsSwitcherNotify = ViewBindings.findChildViewById(rootView, id);
      if (modeStarsSwitcherNotify == null) {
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

      // Throws ClassCastException if rootView is not a ModeStars.
      return new ModeStarsBinding((ModeStars) rootView, modeStarsCheckBox,
          modeStarsExplanationContainer, modeStarsSwitcherNotify, vertical015, vertical025);
    }
    // Example: if mode_stars_switcher_notify is missing, the earlier two lookups succeed and the
    // message ends with a name of the form package:id/mode_stars_switcher_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
