/*
 * Checks under Robolectric that the app's linked resources agree with the code that reads them.
 * The first test derives each layout's view binding class from the layout name and calls its
 * static inflate by reflection. The second builds a NavInflater over a hand-made NavigatorProvider
 * and checks the graph's start destination, global actions and fragment destinations, then
 * inflates the three menus and looks up the items the code relies on. Both tests read the context
 * property, which starts MainActivity on first use.
 */
package weather.forecast.climat.alerts.radar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's resources, linked by aapt, as the code reads them: layouts, menus, the navigation graph. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @get:Rule
    val run = AppRun()

    // Views built on the Hilt_* bases inject from their activity: a started MainActivity
    private val context by lazy { run.start() }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The layouts that hold the nav host fragment are MainActivity's own: its start inflated them.
        val needMainActivity = setOf("activity_main", "app_bar_main", "content_main")
        // Counts only the bindings that really inflated, so the final assertion can compare it
        // with the number of layouts.
        var inflated = 0
        for (layout in R.layout::class.java.fields.map { it.name }) {
            // Uses the view binding naming rule: the snake-case name is split on '_', each part is
            // capitalised and the parts are joined with "Binding" appended, so
            // fragment_search_city becomes FragmentSearchCityBinding.
            val binding = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            if (layout in needMainActivity) continue
            // bind() throws when a view that the binding declares is missing or of another type
            Class.forName("weather.forecast.climat.alerts.radar.databinding.$binding")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(context), null, false) as ViewBinding
            inflated++
        }
        // Fails if a name in needMainActivity is not a real layout. With three real names it
        // expects fields.size - 3; a name that is not a layout skips nothing, so inflated reaches
        // fields.size instead.
        assertEquals(R.layout::class.java.fields.size - needMainActivity.size, inflated)
    }

    @Test
    fun navigationGraphAndMenusLoad() {
        // A bare FragmentActivity only supplies a FragmentManager for FragmentNavigator. Nothing
        // is navigated; the navigators just let the inflater resolve the graph's elements.
        val fragmentManager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        // NavInflater picks a navigator by element name, and inflation fails on an element whose
        // navigator is not registered. That is why both the graph navigator and the fragment
        // navigator are added here.
        val navigators = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(context, fragmentManager, R.id.nav_host_fragment_content_main))
        }
        // R.navigation.mobile_navigation refers to res/xml/mobile_navigation.xml (aapt1 has no
        // navigation type)
        val graph = NavInflater(context, navigators).inflate(R.navigation.mobile_navigation)
        // The graph opens on nav_init, and its two global actions lead to nav_cities and
        // nav_first.
        assertEquals(R.id.nav_init, graph.startDestinationId)
        assertEquals(R.id.nav_cities, graph.getAction(R.id.action_global_nav_cities)!!.destinationId)
        assertEquals(R.id.nav_first, graph.getAction(R.id.action_global_nav_first)!!.destinationId)
        val destinations = listOf(
            R.id.nav_init, R.id.nav_hello, R.id.nav_first, R.id.nav_wait, R.id.nav_cities, R.id.nav_favorite,
            R.id.nav_search, R.id.nav_features, R.id.nav_modes, R.id.nav_notifications, R.id.nav_unit_settings,
            R.id.nav_contact_dev, R.id.nav_share, R.id.nav_review, R.id.nav_scheduler_sport,
            R.id.nav_scheduler_sport_item, R.id.nav_conditions_sport, R.id.nav_scheduler_dog, R.id.nav_conditions_dog,
        )
        for (id in destinations) {
            // The cast fails when the id is absent from the graph (null) or names a destination
            // that is not a fragment.
            val className = (graph.findNode(id) as FragmentNavigator.Destination).className
            // The class name is the assertion message, so a failure shows which class is outside
            // the fragments package.
            assertTrue(className, className.startsWith("weather.forecast.climat.alerts.radar.fragments."))
        }

        // NavigationView.setupWithNavController needs the drawer's item ids to be destinations
        val drawer = PopupMenu(context, View(context)).apply { inflate(R.menu.activity_main_drawer) }.menu
        // A non-empty menu keeps the loop below from passing with nothing checked.
        assertTrue(drawer.size() > 0)
        for (i in 0 until drawer.size()) assertTrue(graph.findNode(drawer.getItem(i).itemId) != null)
        val main = PopupMenu(context, View(context)).apply { inflate(R.menu.main) }.menu
        // These are the two items of the main menu that are looked up by id.
        assertTrue(main.findItem(R.id.action_menu_add_city) != null && main.findItem(R.id.action_menu_show_log) != null)
        val search = PopupMenu(context, View(context)).apply { inflate(R.menu.fragment_search_city) }.menu
        // Inflating the menu creates the item's declared action view, which has to be the
        // AppCompat SearchView.
        assertTrue(search.findItem(R.id.action_menu_search_city).actionView is SearchView)
    }
}
