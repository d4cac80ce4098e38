/*
 * Binds one scheduler item layout, fragment_sport_scheduler_item, rooted at a
 * SportSchedulerItemContainer: a text input, start and finish time labels and seven weekday
 * buttons. inflate always inflates detached, optionally adds the root to a parent, then hands it
 * to bind. bind resolves the ten child ids in alphabetical order of their names, not in weekday
 * order, and constructs the binding only when all ten are present. The first absent id in that
 * order is named in a NullPointerException.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.sport.SportSchedulerItemContainer;

public final class FragmentSportSchedulerItemBinding implements ViewBinding {
  @NonNull
  private final SportSchedulerItemContainer rootView;

  /**
   * Editable text field; the only EditText among the bound views.
   */
  @NonNull
  public final EditText fragmentSportSchedulerItemEdit;

  /**
   * One AppCompatButton per weekday; fields, constructor parameters and lookups all follow
   * alphabetical id order, so Friday comes before Monday throughout.
   */
  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemFriday;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemMonday;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemSaturday;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemSunday;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemThursday;

  /**
   * Finish and start times are plain TextView labels, distinct from the editable field above.
   */
  @NonNull
  public final TextView fragmentSportSchedulerItemTimeFinish;

  @NonNull
  public final TextView fragmentSportSchedulerItemTimeStart;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemTuesday;

  @NonNull
  public final AppCompatButton fragmentSportSchedulerItemWednesday;

  /**
   * Parameter order must match the argument order in bind. All seven day buttons share one type,
   * so swapping two arguments would still compile but tie each field to the wrong day's button.
   */
  private FragmentSportSchedulerItemBinding(@NonNull SportSchedulerItemContainer rootView,
      @NonNull EditText fragmentSportSchedulerItemEdit,
      @NonNull AppCompatButton fragmentSportSchedulerItemFriday,
      @NonNull AppCompatButton fragmentSportSchedulerItemMonday,
      @NonNull AppCompatButton fragmentSportSchedulerItemSaturday,
      @NonNull AppCompatButton fragmentSportSchedulerItemSunday,
      @NonNull AppCompatButton fragmentSportSchedulerItemThursday,
      @NonNull TextView fragmentSportSchedulerItemTimeFinish,
      @NonNull TextView fragmentSportSchedulerItemTimeStart,
      @NonNull AppCompatButton fragmentSportSchedulerItemTuesday,
      @NonNull AppCompatButton fragmentSportSchedulerItemWednesday) {
    this.rootView = rootView;
    this.fragmentSportSchedulerItemEdit = fragmentSportSchedulerItemEdit;
    this.fragmentSportSchedulerItemFriday = fragmentSportSchedulerItemFriday;
    this.fragmentSportSchedulerItemMonday = fragmentSportSchedulerItemMonday;
    this.fragmentSportSchedulerItemSaturday = fragmentSportSchedulerItemSaturday;
    this.fragmentSportSchedulerItemSunday = fragmentSportSchedulerItemSunday;
    this.fragmentSportSchedulerItemThursday = fragmentSportSchedulerItemThursday;
    this.fragmentSportSchedulerItemTimeFinish = fragmentSportSchedulerItemTimeFinish;
    this.fragmentSportSchedulerItemTimeStart = fragmentSportSchedulerItemTimeStart;
    this.fragmentSportSchedulerItemTuesday = fragmentSportSchedulerItemTuesday;
    this.fragmentSportSchedulerItemWednesday = fragmentSportSchedulerItemWednesday;
  }

  /**
   * Returns the SportSchedulerItemContainer root that was passed to bind, narrowing ViewBinding's
   * View return type.
   */
  @Override
  @NonNull
  public SportSchedulerItemContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentSportSchedulerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportSchedulerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so parent only supplies layout params here; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_sport_scheduler_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSportSchedulerItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // Any break skips construction and falls through to the error path after the block.
    missingId: {
      id = R.id.fragment_sport_scheduler_item_edit;
      EditText fragmentSportSchedulerItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemEdit == null) {
        break missingId;
      }

      // Checks stop at the first miss: if Friday and Wednesday were both absent, the message would
      // name only the Friday id, since it is looked up first.
      id = R.id.fragment_sport_scheduler_item_friday;
      AppCompatButton fragmentSportSchedulerItemFriday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemFriday == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_monday;
      AppCompatButton fragmentSportSchedulerItemMonday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemMonday == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_saturday;
      AppCompatButton fragmentSportSchedulerItemSaturday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemSaturday == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_sunday;
      AppCompatButton fragmentSportSchedulerItemSunday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemSunday == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_thursday;
      AppCompatButton fragmentSportSchedulerItemThursday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemThursday == null) {
        break missingId;
      }

      // Finish is looked up before start because the ids are checked alphabetically; with both
      // missing, the message names time_finish.
      id = R.id.fragment_sport_scheduler_item_time_finish;
      TextView fragmentSportSchedulerItemTimeFinish = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemTimeFinish == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_time_start;
      TextView fragmentSportSchedulerItemTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemTimeStart == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_tuesday;
      AppCompatButton fragmentSportSchedulerItemTuesday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemTuesday == null) {
        break missingId;
      }

      id = R.id.fragment_sport_scheduler_item_wednesday;
      AppCompatButton fragmentSportSchedulerItemWednesday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSportSchedulerItemWednesday == null) {
        break missingId;
      }

      // The root view itself must be a SportSchedulerItemContainer; any other root type throws
      // ClassCastException here.
      return new FragmentSportSchedulerItemBinding((SportSchedulerItemContainer) rootView,
          fragmentSportSchedulerItemEdit, fragmentSportSchedulerItemFriday,
          fragmentSportSchedulerItemMonday, fragmentSportSchedulerItemSaturday,
          fragmentSportSchedulerItemSunday, fragmentSportSchedulerItemThursday,
          fragmentSportSchedulerItemTimeFinish, fragmentSportSchedulerItemTimeStart,
          fragmentSportSchedulerItemTuesday, fragmentSportSchedulerItemWednesday);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps half-bound objects out of callers' hands.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
