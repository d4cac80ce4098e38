/*
 * Binds the fragment_sport_scheduler layout, whose root is a SportSchedulerContainer, to a
 * floating add button and a SportSchedulerRecycler. Inflation goes through inflate, which
 * delegates to bind. bind looks up the button and then the recycler, and builds the binding only
 * when both are found; otherwise it throws with the name of the first missing id.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerContainer;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerRecycler;

public final class FragmentSportSchedulerBinding implements ViewBinding {
  @NonNull
  private final SportSchedulerContainer rootView;

  /**
   * Both public fields are non-null once the binding exists; the recycler field type must match
   * the view class in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fragmentSchedulerSportButtonAdd;

  @NonNull
  public final SportSchedulerRecycler fragmentSchedulerSportRecycler;

  /**
   * Private; only bind calls it, after both views have been found.
   */
  private FragmentSportSchedulerBinding(@NonNull SportSchedulerContainer rootView,
      @NonNull FloatingActionButton fragmentSchedulerSportButtonAdd,
      @NonNull SportSchedulerRecycler fragmentSchedulerSportRecycler) {
    this.rootView = rootView;
    this.fragmentSchedulerSportButtonAdd = fragmentSchedulerSportButtonAdd;
    this.fragmentSchedulerSportRecycler = fragmentSchedulerSportRecycler;
  }

  @Override
  @NonNull
  public SportSchedulerContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying its layout params; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_sport_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportSchedulerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // If the button is missing, the recycler is never looked up and the message names the button
      // id.
      id = R.id.fragment_scheduler_sport_button_add;
      FloatingActionButton fragmentSchedulerSportButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSchedulerSportButtonAdd == null) {
        break missingId;
      }

      id = R.id.fragment_scheduler_sport_recycler;
      SportSchedulerRecycler fragmentSchedulerSportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSchedulerSportRecycler == null) {
        break missingId;
      }

      // The root itself must be a SportSchedulerContainer, or the cast throws ClassCastException.
      return new FragmentSportSchedulerBinding((SportSchedulerContainer) rootView,
          fragmentSchedulerSportButtonAdd, fragmentSchedulerSportRecycler);
    }
    // The numeric id becomes its resource name so that the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
