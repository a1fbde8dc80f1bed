/*
 * Feeds ViewPager2 from two parallel lists, so addFragment must be used to keep each fragment and
 * its title at the same index. createFragment hands back the stored instance instead of building a
 * new one.
 */
package app.ui.pager

import activities.BaseActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter : FragmentStateAdapter {
    constructor (activity: BaseActivity) : super (activity.supportFragmentManager, activity.lifecycle)
    constructor (fragment: Fragment) : super (fragment.childFragmentManager, fragment.lifecycle)

    val fragments: MutableList<Fragment> = ArrayList<Fragment> ()
    val titles: MutableList<String> = ArrayList<String> ()

    override fun getItemCount () : Int = fragments.size
    override fun createFragment (position: Int) = fragments [position]

    fun addFragment (fragment: Fragment, title: String) {
        fragments.add (fragment)
        titles.add (title)
    }
}
