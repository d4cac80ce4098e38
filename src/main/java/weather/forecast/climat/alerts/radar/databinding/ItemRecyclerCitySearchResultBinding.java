/*
 * Wraps one list row inflated from R.layout.item_recycler_city_search_result, a ConstraintLayout
 * root with one TextView. Both inflate overloads end in bind, which returns a holder with that
 * text or throws if the text is absent.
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

public final class ItemRecyclerCitySearchResultBinding implements ViewBinding {
    @NonNull
    public final TextView itemRecyclerCitySearchResultText;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemRecyclerCitySearchResultBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.itemRecyclerCitySearchResultText = textView;
    }

    @NonNull
    public static ItemRecyclerCitySearchResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemRecyclerCitySearchResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView, not by the inflater, so bind always gets the row's root.
        // If attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_recycler_city_search_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemRecyclerCitySearchResultBinding bind(@NonNull View view) {
        // There is only one required child, so no variable tracks the current id: the throw names
        // item_recycler_city_search_result_text directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_recycler_city_search_result_text);
        if (textView != null) {
            // The cast requires the root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ItemRecyclerCitySearchResultBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_recycler_city_search_result_text)));
    }
}
