/*
 * Binds the fragment_dog_scheduler_item layout: a ConstraintLayout root holding one required
 * TextView. inflate passes parent only for layout parameters and attaches manually. bind throws
 * NullPointerException with the resource name if the text view is absent.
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

import weather.forecast.climat.alerts.radar.R;

public final class FragmentDogSchedulerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentDogSchedulerItemText;

  private FragmentDogSchedulerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentDogSchedulerItemText) {
    this.rootView = rootView;
    this.fragmentDogSchedulerItemText = fragmentDogSchedulerItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDogSchedulerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDogSchedulerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item's own root. A null parent
    // is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_dog_scheduler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDogSchedulerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so a failure here always reports
      // fragment_dog_scheduler_item_text.
      id = R.id.fragment_dog_scheduler_item_text;
      TextView fragmentDogSchedulerItemText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerItemText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDogSchedulerItemBinding((ConstraintLayout) rootView,
          fragmentDogSchedulerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
