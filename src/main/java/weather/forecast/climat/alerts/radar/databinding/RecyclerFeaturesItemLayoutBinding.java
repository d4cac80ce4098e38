/*
 * Binds the recycler_features_item_layout layout, whose root is a ConstraintLayout, to typed
 * fields for its two Guideline children and one FrameLayout container. Both inflate overloads
 * inflate the layout detached and then hand the root to bind. bind resolves the three children by
 * id in a fixed order and throws with the resource name of the first one it cannot find. The
 * references are final, so each binding maps exactly one inflated tree.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class RecyclerFeaturesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline recyclerFeaturesItemGuideLineHor09;

  @NonNull
  public final Guideline recyclerFeaturesItemGuideLineHor095;

  @NonNull
  public final FrameLayout recyclerFeaturesItemLayoutContainer;

  private RecyclerFeaturesItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline recyclerFeaturesItemGuideLineHor09,
      @NonNull Guideline recyclerFeaturesItemGuideLineHor095,
      @NonNull FrameLayout recyclerFeaturesItemLayoutContainer) {
    this.rootView = rootView;
    this.recyclerFeaturesItemGuideLineHor09 = recyclerFeaturesItemGuideLineHor09;
    this.recyclerFeaturesItemGuideLineHor095 = recyclerFeaturesItemGuideLineHor095;
    this.recyclerFeaturesItemLayoutContainer = recyclerFeaturesItemLayoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFeaturesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any parent, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFeaturesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the item root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_features_item_layout, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFeaturesItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to that child's id. For example, if hor09 is
    // present but hor095 is missing, the thrown message names
    // recycler_features_item_guide_line_hor095.
    missingId: {
      id = R.id.recycler_features_item_guide_line_hor09;
      Guideline recyclerFeaturesItemGuideLineHor09 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturesItemGuideLineHor09 == null) {
        break missingId;
      }

      id = R.id.recycler_features_item_guide_line_hor095;
      Guideline recyclerFeaturesItemGuideLineHor095 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturesItemGuideLineHor095 == null) {
        break missingId;
      }

      id = R.id.recycler_features_item_layout_container;
      // The result is typed by the assignment, so a view of another class under this id fails with
      // a ClassCastException instead of returning null.
      FrameLayout recyclerFeaturesItemLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturesItemLayoutContainer == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other class throws a ClassCastException
      // here.
      return new RecyclerFeaturesItemLayoutBinding((ConstraintLayout) rootView,
          recyclerFeaturesItemGuideLineHor09, recyclerFeaturesItemGuideLineHor095,
          recyclerFeaturesItemLayoutContainer);
    }
    // This is reached only after a break, so id always names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
