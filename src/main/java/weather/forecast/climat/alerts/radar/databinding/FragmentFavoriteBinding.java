/*
 * Binds the fragment_favorite layout, whose ConstraintLayout root holds a FloatingActionButton and
 * a FavoriteCity view. Both are required. inflate builds the view tree and passes its root to
 * bind. bind looks up the button and then the FavoriteCity view, and throws NullPointerException
 * naming the first one that is absent.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.favorite.FavoriteCity;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The z prefix comes from the view IDs z_fragment_favorite_button and
   * z_fragment_favorite_recycler, which the field names follow.
   */
  @NonNull
  public final FloatingActionButton zFragmentFavoriteButton;

  @NonNull
  public final FavoriteCity zFragmentFavoriteRecycler;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton zFragmentFavoriteButton,
      @NonNull FavoriteCity zFragmentFavoriteRecycler) {
    this.rootView = rootView;
    this.zFragmentFavoriteButton = zFragmentFavoriteButton;
    this.zFragmentFavoriteRecycler = zFragmentFavoriteRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. If attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the FavoriteCity view. With both missing, the message reports
      // z_fragment_favorite_button.
      id = R.id.z_fragment_favorite_button;
      FloatingActionButton zFragmentFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentFavoriteButton == null) {
        break missingId;
      }

      id = R.id.z_fragment_favorite_recycler;
      FavoriteCity zFragmentFavoriteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentFavoriteRecycler == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root. The two children are handed over as they were
      // found.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, zFragmentFavoriteButton,
          zFragmentFavoriteRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
