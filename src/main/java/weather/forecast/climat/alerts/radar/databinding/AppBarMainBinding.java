/*
 * Typed holder for the app_bar_main layout: inflate builds the view tree, and bind finds the
 * content_main include and the toolbar beneath a CoordinatorLayout root, throwing with the missing
 * ID's name if either is absent. The include is wrapped in its own ContentMainBinding, so its
 * children are reached through contentMainInclude.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class AppBarMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ContentMainBinding contentMainInclude;

  public final Toolbar toolbar;

  private AppBarMainBinding(CoordinatorLayout rootView,
      ContentMainBinding contentMainInclude, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMainInclude = contentMainInclude;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AppBarMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added manually after inflating unattached so that bind always gets the layout's
    // own root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarMainBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the exception below names exactly the child that
    // was not found.
    missingId: {
      id = R.id.content_main_include;
      View contentMainInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentMainInclude == null) {
        break missingId;
      }
      // A missing view inside the include throws from ContentMainBinding.bind, before toolbar is
      // looked up.
      ContentMainBinding binding_contentMainInclude = ContentMainBinding.bind(contentMainInclude);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_contentMainInclude, toolbar
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
