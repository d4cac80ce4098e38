/*
 * Binds the fragment_dog_scheduler layout, which has a weekday section and a weekend section. Each
 * section has a LinearLayout, a FloatingActionButton and a recycler custom view. The root
 * DogSchedulerContainer is exposed twice: privately for getRoot and publicly as
 * fragmentDogScheduler. Both inflate overloads go through bind, which checks the six children in
 * order and throws NullPointerException naming the first one it cannot find.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerContainer;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerRecyclerWeekDays;
import weather.forecast.climat.alerts.radar.customviews.dog.DogSchedulerRecyclerWeekEnd;

public final class FragmentDogSchedulerBinding implements ViewBinding {
  @NonNull
  private final DogSchedulerContainer rootView;

  /**
   * This is the root view itself, cast from the bind argument, not a child found by ID. It always
   * refers to the same object as rootView.
   */
  @NonNull
  public final DogSchedulerContainer fragmentDogScheduler;

  @NonNull
  public final LinearLayout fragmentDogSchedulerWeekdays;

  @NonNull
  public final FloatingActionButton fragmentDogSchedulerWeekdaysButton;

  @NonNull
  public final DogSchedulerRecyclerWeekDays fragmentDogSchedulerWeekdaysRecycler;

  @NonNull
  public final LinearLayout fragmentDogSchedulerWeekend;

  @NonNull
  public final FloatingActionButton fragmentDogSchedulerWeekendButton;

  @NonNull
  public final DogSchedulerRecyclerWeekEnd fragmentDogSchedulerWeekendRecycler;

  private FragmentDogSchedulerBinding(@NonNull DogSchedulerContainer rootView,
      @NonNull DogSchedulerContainer fragmentDogScheduler,
      @NonNull LinearLayout fragmentDogSchedulerWeekdays,
      @NonNull FloatingActionButton fragmentDogSchedulerWeekdaysButton,
      @NonNull DogSchedulerRecyclerWeekDays fragmentDogSchedulerWeekdaysRecycler,
      @NonNull LinearLayout fragmentDogSchedulerWeekend,
      @NonNull FloatingActionButton fragmentDogSchedulerWeekendButton,
      @NonNull DogSchedulerRecyclerWeekEnd fragmentDogSchedulerWeekendRecycler) {
    this.rootView = rootView;
    this.fragmentDogScheduler = fragmentDogScheduler;
    this.fragmentDogSchedulerWeekdays = fragmentDogSchedulerWeekdays;
    this.fragmentDogSchedulerWeekdaysButton = fragmentDogSchedulerWeekdaysButton;
    this.fragmentDogSchedulerWeekdaysRecycler = fragmentDogSchedulerWeekdaysRecycler;
    this.fragmentDogSchedulerWeekend = fragmentDogSchedulerWeekend;
    this.fragmentDogSchedulerWeekendButton = fragmentDogSchedulerWeekendButton;
    this.fragmentDogSchedulerWeekendRecycler = fragmentDogSchedulerWeekendRecycler;
  }

  @Override
  @NonNull
  public DogSchedulerContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDogSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDogSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root and not
    // parent. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dog_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDogSchedulerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. If the root is not a DogSchedulerContainer,
      // ClassCastException is thrown before any missing-ID check runs.
      DogSchedulerContainer fragmentDogScheduler = (DogSchedulerContainer) rootView;

      // The lookups run over the weekday views first, then the weekend views. If both recyclers
      // were absent, the exception would name fragment_dog_scheduler_weekdays_recycler, because
      // the break happens at the first failure.
      id = R.id.fragment_dog_scheduler_weekdays;
      LinearLayout fragmentDogSchedulerWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekdays == null) {
        break missingId;
      }

      id = R.id.fragment_dog_scheduler_weekdays_button;
      FloatingActionButton fragmentDogSchedulerWeekdaysButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekdaysButton == null) {
        break missingId;
      }

      id = R.id.fragment_dog_scheduler_weekdays_recycler;
      DogSchedulerRecyclerWeekDays fragmentDogSchedulerWeekdaysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekdaysRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_dog_scheduler_weekend;
      LinearLayout fragmentDogSchedulerWeekend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekend == null) {
        break missingId;
      }

      id = R.id.fragment_dog_scheduler_weekend_button;
      FloatingActionButton fragmentDogSchedulerWeekendButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekendButton == null) {
        break missingId;
      }

      id = R.id.fragment_dog_scheduler_weekend_recycler;
      // The recycler is typed as DogSchedulerRecyclerWeekEnd. The variable takes that type, so it
      // only works if the view under this ID has that class.
      DogSchedulerRecyclerWeekEnd fragmentDogSchedulerWeekendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDogSchedulerWeekendRecycler == null) {
        break missingId;
      }

      // rootView is cast a second time and passed in alongside fragmentDogScheduler. Both
      // constructor arguments are the same instance.
      return new FragmentDogSchedulerBinding((DogSchedulerContainer) rootView, fragmentDogScheduler,
          fragmentDogSchedulerWeekdays, fragmentDogSchedulerWeekdaysButton,
          fragmentDogSchedulerWeekdaysRecycler, fragmentDogSchedulerWeekend,
          fragmentDogSchedulerWeekendButton, fragmentDogSchedulerWeekendRecycler);
    }
    // This line is reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
