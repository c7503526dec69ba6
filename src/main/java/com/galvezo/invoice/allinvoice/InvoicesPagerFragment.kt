/*
 * Hosts a three-tab invoice pager whose tabs list all, pending and paid invoices, each page a
 * child fragment. The pager is built lazily: onResume starts a coroutine that waits for the
 * STARTED state and, only while pagerAdapter is null, creates a TabPagerAdapter, fills it through
 * populatePages, binds the TabLayout to the ViewPager and swaps each tab for a custom view.
 * onDestroyView and onDestroy both set pagerAdapter back to null, so the next resume builds
 * everything again for the new view hierarchy.
 */
package com.galvezo.invoice.allinvoice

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
import com.galvezo.invoice.binding.TabPagerBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class InvoicesPagerFragment : BaseFragment<TabPagerBinding2>(), ViewPager.OnPageChangeListener {

    /**
     * Null means no pages are built for the current view, and onResume uses that as its signal to
     * build them.
     */
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Holds only the job from the latest onResume, so cancelResumeJob can stop a build that is
     * still waiting for STARTED.
     */
    private var resumeJob: Job? = null
    var viewsCache: MutableMap<Int, View> = mutableMapOf()
    override fun getLayoutId(): Int = R.layout.fragment_invoices_new_st

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {}


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
        clearViewCache()
    }
    override fun clearViewCache() {
        viewsCache.clear()
    }
    /**
     * Needs pagerAdapter and pager to be non-null, or the !! calls throw. The order of the calls
     * sets the tab order: All is index 0, Pending 1 and Paid 2. The adapter is attached only after
     * all three are added, so the pager's first getCount already returns 3.
     */
    private fun populatePages(pager: ViewPager?) {
        pagerAdapter!!.addFragment(
            AllInvoiceFragment(),
            "All"
        )
        pagerAdapter!!.addFragment(
            OutstandingFragment(),
            "Pending"
        )
        pagerAdapter!!.addFragment(
            PaidInvoicesFragment(),
            "Paid"
        )
        pager!!.adapter = pagerAdapter
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and the
     * other pages stay at most STARTED. getItem hands back the same stored instance for each
     * position.
     */
    inner class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()


        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Indexes titles the same way getItem indexes fragments, and a position past the last
         * added page throws.
         */
        override fun getPageTitle(position: Int): CharSequence {

            return titles[position]
        }

        override fun getItem(position: Int): Fragment {

            return fragments[position]
        }

        /**
         * Both lists grow together, so index i in each one refers to the same page.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }
    /**
     * The adapter is dropped with the view in onDestroyView and again here, so the onResume null
     * check rebuilds it for each new view.
     */
    override fun onDestroy() {
        pagerAdapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The pager and its custom tabs are built only while no adapter exists yet
        resumeJob = lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.Main) {
                if (pagerAdapter == null) {
                    Log.e("TAG", "onResume: adapter is null ")
                    pagerAdapter = TabPagerAdapter(childFragmentManager)
                    populatePages(binding!!.viewPager)
                    // setupWithViewPager makes one tab for each adapter page and takes its text
                    // from getPageTitle, so the loop below sees three tabs.
                    binding!!.tabLayout!!.setupWithViewPager(binding!!.viewPager)
                    for (i in 0 until binding!!.tabLayout.tabCount) {
                        val tab = binding!!.tabLayout.getTabAt(i)!!
                        val customView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.tab_layout, binding!!.tabLayout, false)
                        val relativeLayout = customView as RelativeLayout
                        val viewTitle = relativeLayout.findViewById<View>(R.id.tab_title) as TextView
                        val viewDivider = relativeLayout.findViewById<View>(R.id.deviderView) as View
                        // The custom view replaces the default tab content, so the title has to be
                        // copied into it by hand.
                        viewTitle.text = tab.text
                        tab.customView = relativeLayout
                        // Only the first tab hides its divider, so no divider appears before
                        // "All".
                        if (i == 0) {
                            viewDivider.visibility = View.GONE
                        }
                    }
                    // Registers this fragment for page callbacks, but its three listener methods
                    // do nothing.
                    binding!!.viewPager!!.addOnPageChangeListener(this@InvoicesPagerFragment)
                } else {
                    Log.e("TAG", "onResume: adapter not  null")
                }
            }

        }
    }

    fun cancelResumeJob() {
        resumeJob?.cancel()
    }

    /**
     * Setting this to null makes the next onResume rebuild the pager and tabs.
     */
    var pagerAdapterValue: TabPagerAdapter?
        get() = pagerAdapter
        set(value) {
            pagerAdapter = value
        }

}
