/*
 * Wraps one row inflated from R.layout.item_recycler_city_favorite and exposes its name and time
 * texts, a symbol image, a second temperature text, six Guidelines and an included temperature
 * block as final fields. Both inflate overloads end in bind, which checks each child in a fixed
 * order and stops at the first one absent. The included block is not kept as a raw View: it is
 * handed to CommonTemperatureBinding.bind, and the holder it returns is stored, so its children
 * are reached through that second binding. No other state is kept, so each inflated row needs its
 * own instance.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class ItemRecyclerCityFavoriteBinding implements ViewBinding {
    public final TextView zFragmentFavoriteRecyclerItemCityName;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineHor03;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineHor09;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineVert06;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineVert075;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineVert085;
    public final Guideline zFragmentFavoriteRecyclerItemGuidelineVert095;
    public final ImageView zFragmentFavoriteRecyclerItemSymbol;
    /**
     * This field holds a nested binding rather than a view; its own fields give access to the
     * included block's children.
     */
    public final CommonTemperatureBinding zFragmentFavoriteRecyclerItemTemperature;
    public final TextView zFragmentFavoriteRecyclerItemTextTemp;
    public final TextView zFragmentFavoriteRecyclerItemTextTime;
    /**
     * The row's root as given to bind and returned by getRoot; it must be a ConstraintLayout, as
     * the cast in bind requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemRecyclerCityFavoriteBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull ImageView imageView, @NonNull CommonTemperatureBinding commonTemperatureBinding, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.zFragmentFavoriteRecyclerItemCityName = textView;
        this.zFragmentFavoriteRecyclerItemGuidelineHor03 = guideline;
        this.zFragmentFavoriteRecyclerItemGuidelineHor09 = guideline2;
        this.zFragmentFavoriteRecyclerItemGuidelineVert06 = guideline3;
        this.zFragmentFavoriteRecyclerItemGuidelineVert075 = guideline4;
        this.zFragmentFavoriteRecyclerItemGuidelineVert085 = guideline5;
        this.zFragmentFavoriteRecyclerItemGuidelineVert095 = guideline6;
        this.zFragmentFavoriteRecyclerItemSymbol = imageView;
        this.zFragmentFavoriteRecyclerItemTemperature = commonTemperatureBinding;
        this.zFragmentFavoriteRecyclerItemTextTemp = textView2;
        this.zFragmentFavoriteRecyclerItemTextTime = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRecyclerCityFavoriteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the row's root gets no layout params from a container and is not
        // attached. Inside a list, the three-argument form with the list as parent lets the
        // inflater apply the parent's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemRecyclerCityFavoriteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is never left to the inflater, so the returned view is always the row's root
        // and not the parent. If attachToParent is true, viewGroup must be non-null or addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_recycler_city_favorite, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemRecyclerCityFavoriteBinding bind(@NonNull View view) {
        // i is set to each id just before that id is searched for, so at the throw it names the
        // first child that was missing. For example, if the city name and both horizontal
        // guidelines are found but z_fragment_favorite_recycler_item_guideline_vert_06 is not, the
        // message names that id and no later lookup is tried.
        int i = R.id.z_fragment_favorite_recycler_item_city_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_city_name);
        if (textView != null) {
            i = R.id.z_fragment_favorite_recycler_item_guideline_hor_03;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_hor_03);
            if (guideline != null) {
                i = R.id.z_fragment_favorite_recycler_item_guideline_hor_09;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_hor_09);
                if (guideline2 != null) {
                    i = R.id.z_fragment_favorite_recycler_item_guideline_vert_06;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_vert_06);
                    if (guideline3 != null) {
                        i = R.id.z_fragment_favorite_recycler_item_guideline_vert_075;
                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_vert_075);
                        if (guideline4 != null) {
                            i = R.id.z_fragment_favorite_recycler_item_guideline_vert_085;
                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_vert_085);
                            if (guideline5 != null) {
                                i = R.id.z_fragment_favorite_recycler_item_guideline_vert_095;
                                Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_guideline_vert_095);
                                if (guideline6 != null) {
                                    i = R.id.z_fragment_favorite_recycler_item_symbol;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_symbol);
                                    if (imageView != null) {
                                        i = R.id.z_fragment_favorite_recycler_item_temperature;
                                        // The included block is fetched as a plain View, because
                                        // its root type belongs to the included layout, and then
                                        // wrapped by CommonTemperatureBinding.bind.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_temperature);
                                        if (findChildViewById != null) {
                                            // The nested bind runs before i moves on to the next
                                            // id. Whatever it does with a missing child is settled
                                            // inside that call, not by the throw at the end of
                                            // this method.
                                            CommonTemperatureBinding bind = CommonTemperatureBinding.bind(findChildViewById);
                                            i = R.id.z_fragment_favorite_recycler_item_text_temp;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_text_temp);
                                            if (textView2 != null) {
                                                i = R.id.z_fragment_favorite_recycler_item_text_time;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.z_fragment_favorite_recycler_item_text_time);
                                                if (textView3 != null) {
                                                    // The argument order must match the constructor's
                                                    // parameters exactly, because several share a type.
                                                    // For example, swapping guideline3 and guideline4
                                                    // would still compile but would put the 0.75
                                                    // guideline into the Vert06 field.
                                                    return new ItemRecyclerCityFavoriteBinding((ConstraintLayout) view, textView, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, imageView, bind, textView2, textView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses getResourceName on i, so it shows the readable name of the failing id
        // instead of its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
