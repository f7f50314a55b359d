/*
 * Supplies the five pages of the main ViewPager2, plus the title and icon for each tab, all keyed
 * by the same position. Positions 0, 1, 3 and 4 give settings, games, search and home. Position 2
 * gets a bare Fragment, an empty title and icon 0.
 */
package app.home.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.MainPageFragment as HomeFragment
import app.fragments.SettingsFragment
import app.games.GamesTabFragment as LibraryFragment
import app.imagesearch.SearchFragment
import com.zenvato.alaWad3k.R

class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 5
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            4 -> HomeFragment()
            1 -> LibraryFragment()
            0 -> SettingsFragment()
            // Search gets an empty arguments Bundle, so its arguments are non-null from the start.
            3 -> SearchFragment().apply {
                arguments = Bundle()
            }
            else -> Fragment()
        }
    }

    companion object {
        fun getTabTitle(position: Int): String {
            return when (position) {
                0 -> "الاعدادات"
                1 -> "ألعاب"
                3 -> "البحث"
                4 -> "الرئيسيه"
                else -> ""
            }
        }

        fun getTabIcon(position: Int): Int {
            return when (position) {
                0 -> R.drawable.gear
                1 -> R.drawable.library_images
                3 -> R.drawable.search_grey
                4 -> R.drawable.home
                else -> 0
            }
        }
    }
}
