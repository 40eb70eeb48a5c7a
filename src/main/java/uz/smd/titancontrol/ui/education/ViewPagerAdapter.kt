/*
 * Gives a ViewPager2 a fixed number of pages, childCount, and builds each page's fragment by
 * calling block with its position, so the caller decides what each page holds.
 */
package uz.smd.titancontrol.ui.education

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val childCount: Int,
    val block: (position: Int) -> Fragment
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = childCount

    override fun createFragment(position: Int): Fragment = block(position)
}
