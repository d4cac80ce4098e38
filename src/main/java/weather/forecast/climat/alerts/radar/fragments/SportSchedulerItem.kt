/*
 * Fragment for editing one scheduler item: it inflates the item layout, passes an index from its
 * arguments into the root view, and adds a create action to the activity's toolbar. Tapping the
 * action asks the root view to save, and only a true result pops back to the previous screen. The
 * binding must exist before the menu is clicked, which holds because the menu is registered in
 * onViewCreated, after onCreateView.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerItemBinding

@AndroidEntryPoint
class SportSchedulerItem : Hilt_SportSchedulerItem() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentSportSchedulerItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSportSchedulerItemBinding.inflate(inflater, container, false)
        // The index is read under the key "javaClass"; with no arguments bundle or no such key the
        // root gets -1.
        binding.root.indexItem = arguments?.getInt("javaClass", -1) ?: -1
        return binding.root
    }

    // The create button: the item is checked and stored, then the scheduler shows it.
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(R.string.z_fragment_sport_scheduler_item_button_create).apply {
                // Always shown in the toolbar instead of the overflow menu.
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    // When save returns false nothing navigates, so the user stays on this screen.
                    if (binding.root.save()) findNavController().popBackStack()
                    // True marks the click as consumed.
                    true
                }
            }
        }

        // Clicks are handled by the item's own listener above, so this path reports nothing
        // handled.
        override fun onMenuItemSelected(menuItem: MenuItem) = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to the view lifecycle at RESUMED adds the item only while resumed and
        // removes it when the view is destroyed, so a recreated view does not stack duplicate
        // items.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
