/*
 * Wraps the content_main layout, whose root ConstraintLayout is the only view it exposes. bind
 * looks up no children: it checks rootView for null and stores that one view twice, as the private
 * root and as contentMainRoot.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import weather.forecast.climat.alerts.radar.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentMainRoot;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentMainRoot) {
    this.rootView = rootView;
    this.contentMainRoot = contentMainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check and the cast below are the only ways
    // bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentMainRoot is the root view itself, so getRoot() and contentMainRoot return the same
    // object.
    ConstraintLayout contentMainRoot = (ConstraintLayout) rootView;

    return new ContentMainBinding((ConstraintLayout) rootView, contentMainRoot);
  }
}
