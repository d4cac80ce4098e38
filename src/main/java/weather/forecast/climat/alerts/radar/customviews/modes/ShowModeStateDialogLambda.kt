package weather.forecast.climat.alerts.radar.customviews.modes

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity

/**
 * Adapts showModeStateDialog to a one-argument callback by capturing the activity, extension
 * and app.
 */
internal class ShowModeStateDialogLambda(
    private val mainActivity: MainActivity,
    private val extension: ModeWeatherDependenceExtension,
    private val app: App,
) : (ModeExtension.ModeState) -> Unit {
    override fun invoke(modeState: ModeExtension.ModeState) {
        ModeWeatherDependenceExtension.showModeStateDialog(mainActivity, extension, app, modeState)
    }
}
