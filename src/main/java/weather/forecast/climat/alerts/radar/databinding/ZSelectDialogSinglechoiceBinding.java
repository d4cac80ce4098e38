/*
 * Binds the z_select_dialog_singlechoice layout, whose root is itself a CheckedTextView, so bind
 * performs no child lookups. It casts the root once and stores that same view as both rootView and
 * text1. The inflate overloads inflate the layout detached and, if asked, attach it by hand before
 * binding.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import weather.forecast.climat.alerts.radar.R;

public final class ZSelectDialogSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private ZSelectDialogSinglechoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CheckedTextView itself; with true it would
    // return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.z_select_dialog_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZSelectDialogSinglechoiceBinding bind(@NonNull View rootView) {
    // There are no lookups here that would fail on a null root, so null is rejected explicitly
    // with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws a ClassCastException if the root is not a CheckedTextView. text1 and getRoot()
    // are the same object.
    CheckedTextView view = (CheckedTextView) rootView;
    return new ZSelectDialogSinglechoiceBinding((CheckedTextView) rootView, view);
  }
}
