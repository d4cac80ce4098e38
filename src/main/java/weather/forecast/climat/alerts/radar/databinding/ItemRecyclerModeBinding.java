/*
 * Wraps one list row inflated from R.layout.item_recycler_mode, a ConstraintLayout root holding a
 * single ImageView. Both inflate overloads end in bind, which returns a holder for that image or
 * throws naming item_ic_mode if it is absent.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class ItemRecyclerModeBinding implements ViewBinding {
    @NonNull
    public final ImageView itemIcMode;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemRecyclerModeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.itemIcMode = imageView;
    }

    @NonNull
    public static ItemRecyclerModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemRecyclerModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; addView does it only when asked, and needs a non-null
        // viewGroup then.
        View inflate = layoutInflater.inflate(R.layout.item_recycler_mode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemRecyclerModeBinding bind(@NonNull View view) {
        // With one required child, the failure message names item_ic_mode directly instead of
        // tracking the current id.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_ic_mode);
        if (imageView != null) {
            return new ItemRecyclerModeBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_ic_mode)));
    }
}
