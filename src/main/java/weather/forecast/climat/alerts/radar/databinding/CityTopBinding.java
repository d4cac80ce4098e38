/*
 * Holds references to the views of the city_top layout, whose root is a CityTop, so callers can
 * reach its child views without looking each one up again. The inflate overloads inflate that
 * layout and hand its root to bind. bind looks up every required child by ID, binds the nested
 * temperature layout through CommonTemperatureBinding.bind, and only then builds an instance
 * through the private constructor. A binding is therefore either fully populated or never created:
 * a missing view ends in a NullPointerException naming the absent ID. All fields are final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.CityTop;
import weather.forecast.climat.alerts.radar.customviews.city.ModesRecycler;

public final class CityTopBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CityTop rather than as a
   * plain View.
   */
  @NonNull
  private final CityTop rootView;

  @NonNull
  public final ModesRecycler cityTopRecyclerModes;

  @NonNull
  public final TextView itemViewPager2TopCityName;

  @NonNull
  public final LinearLayout itemViewPager2TopContainerPrecip;

  @NonNull
  public final TextView itemViewPager2TopCountryName;

  @NonNull
  public final TextView itemViewPager2TopDate;

  @NonNull
  public final TextView itemViewPager2TopFill;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert02;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert03;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert05;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert07;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert08;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert085;

  @NonNull
  public final Guideline itemViewPager2TopGuideLineVert095;

  @NonNull
  public final ImageView itemViewPager2TopImage;

  @NonNull
  public final ImageView itemViewPager2TopImageSettings;

  @NonNull
  public final TextView itemViewPager2TopSymbolPhrase;

  @NonNull
  public final TextView itemViewPager2TopSymbolPrecipProb;

  @NonNull
  public final TextView itemViewPager2TopSymbolPrecipRate;

  /**
   * Not a view but a nested binding for the included temperature layout; its getRoot is the view
   * found under item_view_pager2_top_temperature, and its own fields hold the three temperature
   * TextViews.
   */
  @NonNull
  public final CommonTemperatureBinding itemViewPager2TopTemperature;

  /**
   * Private so that instances come only from bind, which passes each argument only after finding a
   * non-null view under its expected ID.
   */
  private CityTopBinding(@NonNull CityTop rootView,
      @NonNull ModesRecycler cityTopRecyclerModes, @NonNull TextView itemViewPager2TopCityName,
      @NonNull LinearLayout itemViewPager2TopContainerPrecip,
      @NonNull TextView itemViewPager2TopCountryName, @NonNull TextView itemViewPager2TopDate,
      @NonNull TextView itemViewPager2TopFill, @NonNull Guideline itemViewPager2TopGuideLineVert02,
      @NonNull Guideline itemViewPager2TopGuideLineVert03,
      @NonNull Guideline itemViewPager2TopGuideLineVert05,
      @NonNull Guideline itemViewPager2TopGuideLineVert07,
      @NonNull Guideline itemViewPager2TopGuideLineVert08,
      @NonNull Guideline itemViewPager2TopGuideLineVert085,
      @NonNull Guideline itemViewPager2TopGuideLineVert095,
      @NonNull ImageView itemViewPager2TopImage, @NonNull ImageView itemViewPager2TopImageSettings,
      @NonNull TextView itemViewPager2TopSymbolPhrase,
      @NonNull TextView itemViewPager2TopSymbolPrecipProb,
      @NonNull TextView itemViewPager2TopSymbolPrecipRate,
      @NonNull CommonTemperatureBinding itemViewPager2TopTemperature) {
    this.rootView = rootView;
    this.cityTopRecyclerModes = cityTopRecyclerModes;
    this.itemViewPager2TopCityName = itemViewPager2TopCityName;
    this.itemViewPager2TopContainerPrecip = itemViewPager2TopContainerPrecip;
    this.itemViewPager2TopCountryName = itemViewPager2TopCountryName;
    this.itemViewPager2TopDate = itemViewPager2TopDate;
    this.itemViewPager2TopFill = itemViewPager2TopFill;
    this.itemViewPager2TopGuideLineVert02 = itemViewPager2TopGuideLineVert02;
    this.itemViewPager2TopGuideLineVert03 = itemViewPager2TopGuideLineVert03;
    this.itemViewPager2TopGuideLineVert05 = itemViewPager2TopGuideLineVert05;
    this.itemViewPager2TopGuideLineVert07 = itemViewPager2TopGuideLineVert07;
    this.itemViewPager2TopGuideLineVert08 = itemViewPager2TopGuideLineVert08;
    this.itemViewPager2TopGuideLineVert085 = itemViewPager2TopGuideLineVert085;
    this.itemViewPager2TopGuideLineVert095 = itemViewPager2TopGuideLineVert095;
    this.itemViewPager2TopImage = itemViewPager2TopImage;
    this.itemViewPager2TopImageSettings = itemViewPager2TopImageSettings;
    this.itemViewPager2TopSymbolPhrase = itemViewPager2TopSymbolPhrase;
    this.itemViewPager2TopSymbolPrecipProb = itemViewPager2TopSymbolPrecipProb;
    this.itemViewPager2TopSymbolPrecipRate = itemViewPager2TopSymbolPrecipRate;
    this.itemViewPager2TopTemperature = itemViewPager2TopTemperature;
  }

  @Override
  @NonNull
  public CityTop getRoot() {
    // Returns the view that bind received, cast to CityTop, which is the same object every child
    // view was found under.
    return rootView;
  }

  @NonNull
  public static CityTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout root and not the parent, which
    // is the tree bind must search; attaching, when asked for, is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.city_top, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a view is missing bind still throws even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches city_top; the root must be a CityTop, or the cast at the
   * end throws ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static CityTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds exactly the ID that failed;
      // the lookups run in this fixed order and stop at the first missing view, so only one ID is
      // ever reported.
      id = R.id.city_top_recycler_modes;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; the result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException instead of breaking out.
      ModesRecycler cityTopRecyclerModes = ViewBindings.findChildViewById(rootView, id);
      if (cityTopRecyclerModes == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_city_name;
      TextView itemViewPager2TopCityName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopCityName == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_container_precip;
      LinearLayout itemViewPager2TopContainerPrecip = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopContainerPrecip == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_country_name;
      TextView itemViewPager2TopCountryName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopCountryName == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_date;
      TextView itemViewPager2TopDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopDate == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_fill;
      TextView itemViewPager2TopFill = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopFill == null) {
        break missingId;
      }

      // The guidelines are checked like every other child, so removing any one of them from the
      // layout makes bind throw.
      id = R.id.item_view_pager2_top_guide_line_vert_02;
      Guideline itemViewPager2TopGuideLineVert02 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert02 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_03;
      Guideline itemViewPager2TopGuideLineVert03 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert03 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_05;
      Guideline itemViewPager2TopGuideLineVert05 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert05 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_07;
      Guideline itemViewPager2TopGuideLineVert07 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert07 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_08;
      Guideline itemViewPager2TopGuideLineVert08 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert08 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_085;
      Guideline itemViewPager2TopGuideLineVert085 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert085 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_guide_line_vert_095;
      Guideline itemViewPager2TopGuideLineVert095 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopGuideLineVert095 == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_image;
      ImageView itemViewPager2TopImage = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopImage == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_image_settings;
      ImageView itemViewPager2TopImageSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopImageSettings == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_symbol_phrase;
      TextView itemViewPager2TopSymbolPhrase = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopSymbolPhrase == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_symbol_precip_prob;
      TextView itemViewPager2TopSymbolPrecipProb = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopSymbolPrecipProb == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_symbol_precip_rate;
      TextView itemViewPager2TopSymbolPrecipRate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopSymbolPrecipRate == null) {
        break missingId;
      }

      id = R.id.item_view_pager2_top_temperature;
      // Looked up as a plain View because it is only the root of the included temperature layout,
      // which is handed to the nested bind below.
      View itemViewPager2TopTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPager2TopTemperature == null) {
        break missingId;
      }
      // The nested bind runs its own lookups for temperature_plus, temperature_text and
      // temperature_text_degree inside this view and throws with their ID if one is missing, so
      // that failure never reaches the break path here.
      CommonTemperatureBinding binditemViewPager2TopTemperature = CommonTemperatureBinding.bind(itemViewPager2TopTemperature);

      // The cast comes last: once every lookup has passed, a root that is not a CityTop throws
      // ClassCastException rather than the missing-view error.
      return new CityTopBinding((CityTop) rootView, cityTopRecyclerModes,
          itemViewPager2TopCityName, itemViewPager2TopContainerPrecip, itemViewPager2TopCountryName,
          itemViewPager2TopDate, itemViewPager2TopFill, itemViewPager2TopGuideLineVert02,
          itemViewPager2TopGuideLineVert03, itemViewPager2TopGuideLineVert05,
          itemViewPager2TopGuideLineVert07, itemViewPager2TopGuideLineVert08,
          itemViewPager2TopGuideLineVert085, itemViewPager2TopGuideLineVert095,
          itemViewPager2TopImage, itemViewPager2TopImageSettings, itemViewPager2TopSymbolPhrase,
          itemViewPager2TopSymbolPrecipProb, itemViewPager2TopSymbolPrecipRate,
          binditemViewPager2TopTemperature);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing date view produces a message ending in
    // id/item_view_pager2_top_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
