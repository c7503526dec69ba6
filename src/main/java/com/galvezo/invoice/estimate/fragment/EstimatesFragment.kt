/*
 * Shows a three-page ViewPager of estimate lists (All, Open, Closed) under a TabLayout whose tabs
 * use a custom layout. The pager and tabs are built in a coroutine started from onResume, and only
 * while the adapter is null. onDestroyView resets that adapter, so the next resume rebuilds
 * everything for the new view. The nested TabPagerAdapter keeps fragments and titles in two
 * parallel lists, which setupPages fills in order before the pager is given the adapter.
 */
package com.galvezo.invoice.estimate.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.AbstractTabsBinding
import com.galvezo.invoice.estimatesnew.fragments.ClosedFragmentNewSt as ClosedEstimatesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class EstimatesFragment : BaseFragment<AbstractTabsBinding>(), ViewPager.OnPageChangeListener {

    /**
     * Emptied in onDestroyView through clearViewCache; nothing in this class puts entries into it.
     */
    private val viewCache8 = mutableMapOf<Int, View>()
    var adapter: TabPagerAdapter? = null
    private var resumeJob: Job? = null

    /**
     * Pages are added before the adapter is attached, so the pager sees all three when it first
     * populates. If the adapter is null, the safe calls add nothing and the pager's adapter is set
     * to null.
     */
    private fun setupPages(viewPager: ViewPager) {
        adapter?.addFragment(AllEstimatesFragment(), "All")
        adapter?.addFragment(EstimateListFragment(), "Open")
        adapter?.addFragment(ClosedEstimatesFragment(), "Closed")
        viewPager.adapter = adapter
    }

    override fun onDestroy() {
        // The adapter is also dropped in onDestroyView, so onResume rebuilds the tabs for each
        // new view.
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.e("TAG", "onResume: estimate ")
        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED. The job
        // is kept so that cancelResumeJob can stop it.
        resumeJob = lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                // The tabs are built only once, while no adapter exists yet
                if (adapter == null) {
                    adapter = TabPagerAdapter(childFragmentManager)
                    setupPages(binding!!.viewPager)
                    // setupWithViewPager creates one tab per page and takes each tab's text from
                    // getPageTitle, which is why tab.text holds the title in the loop below.
                    binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
                    for (i in 0 until binding!!.tabLayout.tabCount) {
                        val tab: TabLayout.Tab = binding!!.tabLayout.getTabAt(i)!!
                        // The custom view replaces the tab's default look, so the title is copied
                        // into tab_title by hand. With three pages, i runs 0, 1, 2, and only tab 0
                        // hides its divider and is selected.
                        val relativeLayout = LayoutInflater.from(requireContext())
                            .inflate(R.layout.tab_layout, binding!!.tabLayout, false) as RelativeLayout
                        val tabTextView: TextView = relativeLayout.findViewById(R.id.tab_title)
                        val div: View = relativeLayout.findViewById(R.id.deviderView)
                        tabTextView.text = tab.text
                        tab.customView = relativeLayout
                        if (i == 0) {
                            div.visibility = View.GONE
                            tab.select()
                        }
                    }
                    // The fragment receives page events through the onPage callbacks below, which
                    // have empty bodies.
                    binding!!.viewPager.addOnPageChangeListener(this@EstimatesFragment)
                }
            }
        }
    }

    fun cancelResumeJob() {
        resumeJob?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        clearViewCache()
    }
    override fun setupViews(view: LayoutInflater, savedInstanceState: Bundle?) {

    }

    override fun clearViewCache() {
        viewCache8.clear()
    }

    override fun getLayoutId() = R.layout.fragment_estimates_new_st

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while the
     * other pages stay at STARTED.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        /**
         * addFragment grows both lists together, so index i in fragments matches index i in
         * titles. A position past the last added page throws IndexOutOfBoundsException in
         * getPageTitle and getItem.
         */
        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence { return titles[position] }

        override fun getItem(position: Int): Fragment { return fragments[position] }

        fun addFragment(fragment: Fragment, title: String) {

            fragments.add(fragment)
            titles.add(title)
        }
    }
}
