/*
 * BaseViewAttr base for ModeSport; the layoutRes argument is not read here, only passed on for
 * BaseViewAttr to keep as its layoutRes property.
 */
package weather.forecast.climat.alerts.radar.customviews.modes;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ModeSport: its constructor fills the injected fields from ViewC, built under the
 * activity that the view's context belongs to.
 */
public abstract class Hilt_ModeSport extends BaseViewAttr {
  Hilt_ModeSport(int layoutRes, Context context, AttributeSet attrs) {
    // Injection follows BaseViewAttr's constructor, so layoutRes is already stored when the
    // component is looked up.
    super(layoutRes, context, attrs);
    Object component = new ViewComponentManager(this, false).generatedComponent();
    ((ModeSport_GeneratedInjector) component)
        .injectModeSport(UnsafeCasts.<ModeSport>unsafeCast(this));
  }
}
