/*
 * Gives typed access to the recycler_sport_recycler_item layout: a ConstraintLayout root holding
 * three TextViews and a SwitchMaterial from the Material Components library. The inflate overloads
 * create the tree without attaching it through the inflater and then call bind. bind can also wrap
 * a row view that was inflated elsewhere. It fetches the four children by id in declaration order
 * and, if any is absent, throws a NullPointerException naming the first missing id. Fields are
 * final, so rebinding a recycled row means reusing the same object, not reassigning views.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.forecast.climat.alerts.radar.R;

public final class RecyclerSportRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recyclerSportRecyclerItemDayWeek;

  /**
   * The Material switch class must match the view in the layout, because the lookup below assigns
   * it to this type.
   */
  @NonNull
  public final SwitchMaterial recyclerSportRecyclerItemSwitcher;

  @NonNull
  public final TextView recyclerSportRecyclerItemTextName;

  @NonNull
  public final TextView recyclerSportRecyclerItemTextTime;

  private RecyclerSportRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recyclerSportRecyclerItemDayWeek,
      @NonNull SwitchMaterial recyclerSportRecyclerItemSwitcher,
      @NonNull TextView recyclerSportRecyclerItemTextName,
      @NonNull TextView recyclerSportRecyclerItemTextTime) {
    this.rootView = rootView;
    this.recyclerSportRecyclerItemDayWeek = recyclerSportRecyclerItemDayWeek;
    this.recyclerSportRecyclerItemSwitcher = recyclerSportRecyclerItemSwitcher;
    this.recyclerSportRecyclerItemTextName = recyclerSportRecyclerItemTextName;
    this.recyclerSportRecyclerItemTextTime = recyclerSportRecyclerItemTextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSportRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSportRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent, and bind
    // would then look for the row's children under the wrong root.
    View root = inflater.inflate(R.layout.recycler_sport_recycler_item, parent, false);
    // This dereferences parent, so callers must not pass true together with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSportRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order day_week, switcher, text_name, text_time. For example, if
    // only text_time is absent, all three earlier lookups succeed, and id holds
    // recycler_sport_recycler_item_text_time at the throw.
    missingId: {
      id = R.id.recycler_sport_recycler_item_day_week;
      TextView recyclerSportRecyclerItemDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportRecyclerItemDayWeek == null) {
        break missingId;
      }

      id = R.id.recycler_sport_recycler_item_switcher;
      // findChildViewById is generic and takes its type from this assignment, so a non-switch view
      // under this id throws a ClassCastException.
      SwitchMaterial recyclerSportRecyclerItemSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportRecyclerItemSwitcher == null) {
        break missingId;
      }

      id = R.id.recycler_sport_recycler_item_text_name;
      TextView recyclerSportRecyclerItemTextName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportRecyclerItemTextName == null) {
        break missingId;
      }

      id = R.id.recycler_sport_recycler_item_text_time;
      TextView recyclerSportRecyclerItemTextTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportRecyclerItemTextTime == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException unless the row root is a ConstraintLayout.
      return new RecyclerSportRecyclerItemBinding((ConstraintLayout) rootView,
          recyclerSportRecyclerItemDayWeek, recyclerSportRecyclerItemSwitcher,
          recyclerSportRecyclerItemTextName, recyclerSportRecyclerItemTextTime);
    }
    // This is reached only through a break; the resource name makes the failure message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
