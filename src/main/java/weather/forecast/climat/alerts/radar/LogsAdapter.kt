/*
 * Single-choice list adapter filled once at construction with the text of each Logs entry, in
 * order.
 */
package weather.forecast.climat.alerts.radar

import android.widget.ArrayAdapter

class LogsAdapter(activity: MainActivity) : ArrayAdapter<String>(
    activity,
    R.layout.z_select_dialog_singlechoice,
) {
    init {

        for (logs: MainStatic.Logs in MainStatic.Logs.entries)
            add(logs.representation(activity.mainViewModel.app))
    }
}
