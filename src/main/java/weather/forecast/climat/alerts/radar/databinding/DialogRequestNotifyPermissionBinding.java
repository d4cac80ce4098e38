/*
 * Wraps the notification-permission dialog layout, exposing its button, close image, text and two
 * guidelines as typed final fields. The inflate overloads create the view tree and delegate to
 * bind. bind looks up the five children in a fixed order and stops at the first missing one,
 * reporting that ID in a NullPointerException. A binding therefore exists only when every field is
 * non-null, and callers can use its fields without null checks.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class DialogRequestNotifyPermissionBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the view under this ID must be that class or a subclass. If it
   * is another type, the assignment from findChildViewById fails with ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final AppCompatButton dialogNotificationPermissionButton;

  @NonNull
  public final ImageView dialogNotificationPermissionImageClose;

  @NonNull
  public final TextView dialogNotificationPermissionText;

  @NonNull
  public final Guideline guideLine01;

  @NonNull
  public final Guideline guideLine09;

  private DialogRequestNotifyPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dialogNotificationPermissionButton,
      @NonNull ImageView dialogNotificationPermissionImageClose,
      @NonNull TextView dialogNotificationPermissionText, @NonNull Guideline guideLine01,
      @NonNull Guideline guideLine09) {
    this.rootView = rootView;
    this.dialogNotificationPermissionButton = dialogNotificationPermissionButton;
    this.dialogNotificationPermissionImageClose = dialogNotificationPermissionImageClose;
    this.dialogNotificationPermissionText = dialogNotificationPermissionText;
    this.guideLine01 = guideLine01;
    this.guideLine09 = guideLine09;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestNotifyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes then have no
    // ViewGroup to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestNotifyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Parent only supplies LayoutParams here,
    // and attaching happens in the step below.
    View root = inflater.inflate(R.layout.dialog_request_notify_permission, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestNotifyPermissionBinding bind(@NonNull View rootView) {
    // id always tracks the ID of the current lookup. The break leaves it pointing at the missing
    // view for the error message after the block.
    int id;
    missingId: {
      id = R.id.dialog_notification_permission_button;
      AppCompatButton dialogNotificationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationPermissionButton == null) {
        break missingId;
      }

      id = R.id.dialog_notification_permission_image_close;
      ImageView dialogNotificationPermissionImageClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationPermissionImageClose == null) {
        break missingId;
      }

      id = R.id.dialog_notification_permission_text;
      TextView dialogNotificationPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationPermissionText == null) {
        break missingId;
      }

      // The guidelines are checked last, so a layout missing both the button and a guideline
      // reports the button ID.
      id = R.id.guide_line_01;
      Guideline guideLine01 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine01 == null) {
        break missingId;
      }

      id = R.id.guide_line_09;
      Guideline guideLine09 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine09 == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new DialogRequestNotifyPermissionBinding((ConstraintLayout) rootView,
          dialogNotificationPermissionButton, dialogNotificationPermissionImageClose,
          dialogNotificationPermissionText, guideLine01, guideLine09);
    }
    // The resource name from the failed ID goes into the NullPointerException message, so the
    // missing view is identifiable without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
