/*
 * A container for the sport scheduler screen that fills its parent. Each time it is attached, it
 * binds its layout and wires the add button to navigate to the scheduler item destination.
 */
package weather.forecast.climat.alerts.radar.customviews.sport

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerBinding

@AndroidEntryPoint
@SuppressLint("ViewConstructor")
class SportSchedulerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): Hilt_SportSchedulerContainer(context, attrs) {

    @Inject
    lateinit var app: App

    private lateinit var binding: FragmentSportSchedulerBinding

    private interface CodeOfView {
        fun onAttachedToWindow()
    }

    /**
     * Holds the attach-time setup apart from the override that calls it.
     */
    private val codeOfView = object : CodeOfView {

        override fun onAttachedToWindow() {

            binding = FragmentSportSchedulerBinding.bind(this@SportSchedulerContainer)

            binding.fragmentSchedulerSportButtonAdd.setOnClickListener {
                // If mainActivity or its navController is null, the click does nothing.
                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_scheduler_sport_item)
            }

        }

    }

    /**
     * Sets MATCH_PARENT in both directions from the start, before any parent supplies its own
     * params.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        codeOfView.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
