/*
 * Shows a two-tab pager that pairs FavoritesFragment with RebookFragment under one shared app bar
 * and tab strip. onCreateView inflates the binding, and onViewCreated builds the tab adapter,
 * wires the pager, and ties the tab strip to it. Each page change updates the title, refreshes
 * that tab for a logged-in user and sends a telemetry click. Callers use refresh() to reload
 * favorites and jump back to that tab; it does nothing until onViewCreated has built the adapter.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewPagerTabsBinding
import app.norm.support.Refreshable
import app.prefs.AppSession
import app.rebook.RebookFragment
import app.ui.pager.FragmentTabAdapter
import com.app.schedulicity.R
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment
import com.google.android.material.tabs.TabLayoutMediator

class FavoritesRebookContainerFragment : BaseFragment(), Refreshable {

    lateinit var binding: ViewPagerTabsBinding

    lateinit var tabAdapter: FragmentTabAdapter

    override val telemetryPageName: String
        get() = getString(R.string.telemetry_page_favorites_rebook)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewPagerTabsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // INVISIBLE hides the back control but keeps its layout space, unlike GONE.
        binding.appBarLayout. backLayout.visibility = View.INVISIBLE

        // Insertion order fixes positions: favorites is 0, matching POSITION_FAVORITES, and rebook
        // is 1. The titles list is indexed the same way.
        tabAdapter = FragmentTabAdapter(this).apply {
            val favoritesFragment = FavoritesFragment()
            addFragment(favoritesFragment, getString(R.string.favorites_tab))
            val rebookFragment = RebookFragment()
            addFragment(rebookFragment, getString(R.string.rebook_tab))
        }

        binding.viewPager.adapter = tabAdapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every tab fragment is cast to Refreshable here, so each fragment added above
                // must implement it or a ClassCastException is thrown.
                binding.appBarLayout.titleTextView.text = tabAdapter.titles[position]

                // refresh on screen change if user is logged in
                if (AppSession.isLoggedIn) {
                    (tabAdapter.fragments[position] as Refreshable).refresh()
                }

                // Send tab selection click event
                val action = if (position == POSITION_FAVORITES) {
                    getString(R.string.telemetry_action_favorites_select_favorites)
                } else {
                    // Any position other than 0 is reported as the rebook tab.
                    getString(R.string.telemetry_action_favorites_select_rebook)
                }
                // After the fragment detaches, activity is null and the event is skipped.
                activity?.let {
                    telemetryReporter?.sendClickEvent(it, getString(R.string.telemetry_page_favorites_rebook), action)
                }
            }
        })

        // Tab labels come from the same titles list used for the app bar title, so tab text and
        // header stay in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabAdapter.titles[position]
            }).attach()
    }

    override fun refresh() {
        // refresh() may arrive before onViewCreated has assigned tabAdapter; without this check,
        // reading the lateinit field would throw.
        if (::tabAdapter.isInitialized) {
            (tabAdapter.fragments[POSITION_FAVORITES] as Refreshable).refresh()
            // If the pager was on rebook, this switch fires onPageSelected, which can refresh
            // favorites a second time when the user is logged in.
            binding.tabLayout.getTabAt(POSITION_FAVORITES)?.select()
        }
    }

    companion object {
        const val POSITION_FAVORITES = 0
    }
}
