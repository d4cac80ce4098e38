/*
 * Binds the fragment_first layout, whose root is a First view. It exposes four required children:
 * a LinearLayoutCompat for the buttons, a NestedScrollView for the content, and two
 * AppCompatButton views. bind looks them up in declaration order and returns a binding only when
 * all four exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.first.First;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final First rootView;

  @NonNull
  public final LinearLayoutCompat fragmentFirstContainerButtons;

  @NonNull
  public final NestedScrollView fragmentFirstContainerContent;

  /**
   * The field names follow the view IDs z_button_continue and z_button_skip.
   */
  @NonNull
  public final AppCompatButton zButtonContinue;

  @NonNull
  public final AppCompatButton zButtonSkip;

  private FragmentFirstBinding(@NonNull First rootView,
      @NonNull LinearLayoutCompat fragmentFirstContainerButtons,
      @NonNull NestedScrollView fragmentFirstContainerContent,
      @NonNull AppCompatButton zButtonContinue, @NonNull AppCompatButton zButtonSkip) {
    this.rootView = rootView;
    this.fragmentFirstContainerButtons = fragmentFirstContainerButtons;
    this.fragmentFirstContainerContent = fragmentFirstContainerContent;
    this.zButtonContinue = zButtonContinue;
    this.zButtonSkip = zButtonSkip;
  }

  @Override
  @NonNull
  public First getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the First root as the returned view.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The containers are checked before the buttons. If both buttons are missing, the message
      // names z_button_continue, because id is still at that lookup when the break happens.
      id = R.id.fragment_first_container_buttons;
      LinearLayoutCompat fragmentFirstContainerButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFirstContainerButtons == null) {
        break missingId;
      }

      id = R.id.fragment_first_container_content;
      NestedScrollView fragmentFirstContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFirstContainerContent == null) {
        break missingId;
      }

      id = R.id.z_button_continue;
      AppCompatButton zButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (zButtonContinue == null) {
        break missingId;
      }

      id = R.id.z_button_skip;
      AppCompatButton zButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (zButtonSkip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a First view. Otherwise ClassCastException is
      // thrown after all four children were found.
      return new FragmentFirstBinding((First) rootView, fragmentFirstContainerButtons,
          fragmentFirstContainerContent, zButtonContinue, zButtonSkip);
    }
    // getResourceName expands the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
