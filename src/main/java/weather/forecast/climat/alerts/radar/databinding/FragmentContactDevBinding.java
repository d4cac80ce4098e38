/*
 * Keeps direct references to the views of the fragment_contact_dev layout, whose root is a
 * ConstraintLayout: a send button, a divider, a comment TextView, three TextInputLayouts and three
 * TextInputEditTexts. Both inflate overloads lead to the three-argument one, which inflates the
 * layout and passes its root to bind. bind looks up all nine ids under the root in declaration
 * order and either builds the binding from them or throws with the first id not found. Every field
 * is final and set only in the private constructor, so a binding never holds a null view.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import weather.forecast.climat.alerts.radar.R;

public final class FragmentContactDevBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout. bind casts its argument to that class, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton zFragmentContactDevButtonSend;

  @NonNull
  public final TextInputLayout zFragmentContactDevContentLayout;

  /**
   * Held separately from the TextInputLayouts, each found by its own id. The lookup searches the
   * whole tree under the root, so a field nested inside a layout is still found.
   */
  @NonNull
  public final TextInputEditText zFragmentContactDevContentLayoutText;

  @NonNull
  public final MaterialDivider zFragmentContactDevDivider0;

  @NonNull
  public final TextInputLayout zFragmentContactDevEmailLayout;

  @NonNull
  public final TextView zFragmentContactDevEmailLayoutComment;

  @NonNull
  public final TextInputEditText zFragmentContactDevEmailLayoutText;

  @NonNull
  public final TextInputLayout zFragmentContactDevSubjectLayout;

  @NonNull
  public final TextInputEditText zFragmentContactDevSubjectLayoutText;

  private FragmentContactDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton zFragmentContactDevButtonSend,
      @NonNull TextInputLayout zFragmentContactDevContentLayout,
      @NonNull TextInputEditText zFragmentContactDevContentLayoutText,
      @NonNull MaterialDivider zFragmentContactDevDivider0,
      @NonNull TextInputLayout zFragmentContactDevEmailLayout,
      @NonNull TextView zFragmentContactDevEmailLayoutComment,
      @NonNull TextInputEditText zFragmentContactDevEmailLayoutText,
      @NonNull TextInputLayout zFragmentContactDevSubjectLayout,
      @NonNull TextInputEditText zFragmentContactDevSubjectLayoutText) {
    this.rootView = rootView;
    this.zFragmentContactDevButtonSend = zFragmentContactDevButtonSend;
    this.zFragmentContactDevContentLayout = zFragmentContactDevContentLayout;
    this.zFragmentContactDevContentLayoutText = zFragmentContactDevContentLayoutText;
    this.zFragmentContactDevDivider0 = zFragmentContactDevDivider0;
    this.zFragmentContactDevEmailLayout = zFragmentContactDevEmailLayout;
    this.zFragmentContactDevEmailLayoutComment = zFragmentContactDevEmailLayoutComment;
    this.zFragmentContactDevEmailLayoutText = zFragmentContactDevEmailLayoutText;
    this.zFragmentContactDevSubjectLayout = zFragmentContactDevSubjectLayout;
    this.zFragmentContactDevSubjectLayoutText = zFragmentContactDevSubjectLayoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so layout params come from it while the view stays
    // unattached. The addView step then attaches it and needs a non-null parent if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_contact_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDevBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checks run in field order, so when several views are missing only the earliest is
      // reported, for example the send button before the content layout.
      id = R.id.z_fragment_contact_dev_button_send;
      AppCompatButton zFragmentContactDevButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevButtonSend == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_content_layout;
      TextInputLayout zFragmentContactDevContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevContentLayout == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_content_layout_text;
      TextInputEditText zFragmentContactDevContentLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevContentLayoutText == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_divider_0;
      // Assignment casts the found view to MaterialDivider, so a different element class under
      // this id makes bind throw ClassCastException rather than report a missing id.
      MaterialDivider zFragmentContactDevDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevDivider0 == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_email_layout;
      TextInputLayout zFragmentContactDevEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevEmailLayout == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_email_layout_comment;
      TextView zFragmentContactDevEmailLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevEmailLayoutComment == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_email_layout_text;
      TextInputEditText zFragmentContactDevEmailLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevEmailLayoutText == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_subject_layout;
      TextInputLayout zFragmentContactDevSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevSubjectLayout == null) {
        break missingId;
      }

      id = R.id.z_fragment_contact_dev_subject_layout_text;
      TextInputEditText zFragmentContactDevSubjectLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentContactDevSubjectLayoutText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root cast happens here, after the
      // children were found.
      return new FragmentContactDevBinding((ConstraintLayout) rootView,
          zFragmentContactDevButtonSend, zFragmentContactDevContentLayout,
          zFragmentContactDevContentLayoutText, zFragmentContactDevDivider0,
          zFragmentContactDevEmailLayout, zFragmentContactDevEmailLayoutComment,
          zFragmentContactDevEmailLayoutText, zFragmentContactDevSubjectLayout,
          zFragmentContactDevSubjectLayoutText);
    }
    // id holds the value from the failed step, and getResourceName expands it to the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
