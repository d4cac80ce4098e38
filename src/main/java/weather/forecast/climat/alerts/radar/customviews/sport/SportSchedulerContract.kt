/*
 * An interface with no members of its own that only nests the abstract base
 * Hilt_SportSchedulerContainer extends; that base adds nothing to ConstraintLayout.
 */
package weather.forecast.climat.alerts.radar.customviews.sport

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

interface SportSchedulerContract {
    /**
     * Plain root of the sport scheduler screen: the layout's root is the subclass itself, which
     * binds its children when attached.
     */
    abstract class SportSchedulerFragmentBase(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs)
}
