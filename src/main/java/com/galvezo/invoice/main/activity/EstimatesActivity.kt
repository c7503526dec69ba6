/*
 * Shows estimates in a three-tab pager and sends search, create and refresh actions to whichever
 * fragment is on screen. Each tab is an AllEstimatesFragment built with a different filter word.
 * onCreate creates the adapter, fills and attaches it through setupViewPager, then binds the tabs
 * and sets their icons, so this order matters. Search text, the search buttons and returning
 * results reach the visible fragment through adapter.getItem on the pager's current item. A new
 * estimate comes back through request code 111 and reloads that fragment's list.
 */
package com.galvezo.invoice.main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galvezo.invoice.R
import com.galvezo.invoice.allinvoice2.AllInvoiceFragment
import com.galvezo.invoice.allinvoice2.OutstandingInvoiceFragment
import com.galvezo.invoice.allinvoice2.PaidInvoiceFragment
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.GenericListBinding
import com.galvezo.invoice.binding.HomeTabsBinding
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimates.list.AllEstimatesFragment
import com.galvezo.invoice.listener.ViewClickListener

class EstimatesActivity : BaseActivity<HomeTabsBinding>(), ViewClickListener,
    ViewPager.OnPageChangeListener {

    /**
     * Created in onCreate before setupViewPager runs; every later handler reads it, so nothing may
     * touch it earlier.
     */
    lateinit var adapter: EstimatesPagerAdapter

    private fun setupViewPager(viewPager: ViewPager?) {

        // The pager shows pages in insertion order, and onCreate sets icons on tabs 0 to 2, so
        // these three calls fix both the page order and the tab count.
        adapter.addFragment(AllEstimatesFragment.newInstance("all"), getString(R.string.all))
        adapter.addFragment(AllEstimatesFragment.newInstance("open"), getString(R.string.open))
        adapter.addFragment(AllEstimatesFragment.newInstance("closed"), getString(R.string.closed))

        viewPager!!.adapter = adapter
        binding.mSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Search starts at three characters, so typing "ab" does nothing and "abc"
                // searches. Shorter text leaves the list as it is, including the empty text set by
                // the search and clear buttons.
                if (editable.toString().length >= 3) {
                    val fragment = adapter.getItem(binding.mPager.currentItem)
                    if (fragment is AllEstimatesFragment) {
                        fragment.searchClients(editable.toString())
                    }
                    // While a query is active, the fragment shows its search results in place of
                    // its normal content. binding is checked because the fragment's view may not
                    // exist yet.
                    if (fragment is AllEstimatesFragment && fragment.binding != null) {
                        (fragment.binding as GenericListBinding).searchLayout.visibility =
                            View.VISIBLE
                        (fragment.binding as GenericListBinding).contentLayout.visibility =
                            View.GONE
                    }
                }
            }
        })
        binding.mPager.addOnPageChangeListener(this)
        // Posted so it runs after the pager has laid out, giving the first page the same handling
        // it would get on a swipe.
        binding.mPager.post { onPageSelected(binding.mPager.currentItem) }
    }

    override fun onPageSelected(position: Int) {
        val fragment = adapter.getItem(binding.mPager.currentItem)
        if (fragment is AllInvoiceFragment) {
            fragment.loadInvoices("all")
        }

        if (fragment is OutstandingInvoiceFragment) {
            fragment.loadInvoices("outstanding")
        }

        if (fragment is PaidInvoiceFragment) {
            fragment.loadInvoices("paid")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 matches the request code used by the add button, so only a successful return from
        // CreateEstimateActivity that carries data reloads the visible list.
        if (resultCode == Activity.RESULT_OK && requestCode == 111 && data != null) {
            val fragment = adapter.getItem(binding.mPager.currentItem)
            if (fragment is AllEstimatesFragment && fragment.binding != null) {
                (fragment.binding as GenericListBinding).itemList?.observeData()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_estimates
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_search -> {
                // Opening search shows the input card and hides both fragment layouts until three
                // characters are typed.
                binding.mCard.visibility = View.VISIBLE
                binding.mSearchInput.setText("")

                val fragment = adapter.getItem(binding.mPager.currentItem)
                if (fragment is AllEstimatesFragment && fragment.binding != null) {
                    (fragment.binding as GenericListBinding).searchLayout.visibility = View.GONE
                    (fragment.binding as GenericListBinding).contentLayout.visibility = View.GONE
                }
            }
            R.id.bt_clear -> {
                // Closing search hides the card and both layouts of the current page's fragment.
                binding.mCard.visibility = View.GONE
                binding.mSearchInput.setText("")
                val fragment = adapter.getItem(binding.mPager.currentItem)
                if (fragment is AllEstimatesFragment && fragment.binding != null) {
                    (fragment.binding as GenericListBinding).searchLayout.visibility = View.GONE
                    (fragment.binding as GenericListBinding).contentLayout.visibility = View.GONE
                }
            }
            R.id.iv_settings -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setPresenter(this)
        adapter =
            EstimatesPagerAdapter(supportFragmentManager)  // ViewPager Adapter created
        setupViewPager(binding.mPager)
        // Must follow setupViewPager, because the tabs are built from the adapter's count and
        // titles, and the getTabAt calls below rely on those three tabs existing.
        binding.mTabs.setupWithViewPager(binding.mPager)
        binding.mAddButton.setOnClickListener {
            // Without a network connection the tap is ignored.
            if (isNetworkAvailable()) {
                val intent = Intent(this, CreateEstimateActivity::class.java)
                startActivityForResult(intent, 111)
            }
        }
        binding.mTabs.getTabAt(0)!!.setIcon(R.drawable.ic_invoice_all)
        binding.mTabs.getTabAt(1)!!.setIcon(R.drawable.ic_invoive_outstanding)
        binding.mTabs.getTabAt(2)!!.setIcon(R.drawable.ic_invoice_paid)
        binding.mTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab's icon is tinted with report_btn_color and an unselected one
                // with orange_text_color. SRC_IN keeps the icon's shape and replaces its colour.
                tab!!.icon!!.setColorFilter(
                    resources.getColor((R.color.report_btn_color)),
                    PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.icon!!
                    .setColorFilter(
                        resources.getColor(R.color.orange_text_color),
                        PorterDuff.Mode.SRC_IN
                    )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        savedInstanceState?.clear()
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    override fun onPageScrollStateChanged(i: Int) {}

    /**
     * Keeps fragments and titles in two parallel lists that addFragment holds at the same length.
     */
    inner class EstimatesPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        private val fragments: ArrayList<androidx.fragment.app.Fragment> = ArrayList()
        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // position must be below the number of addFragment calls, since titles holds nothing
            // else.
            return titles[position]
        }

        override fun getItem(pos: Int): androidx.fragment.app.Fragment {
            return fragments[pos]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as androidx.fragment.app.Fragment
            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds, for
            // instance after the activity is recreated, instead of the one getItem supplied.
            // Storing it here keeps getItem returning the fragment actually on screen, which
            // search and onActivityResult depend on.
            fragments[position] = fragment
            return fragment
        }

        fun addFragment(fragment: androidx.fragment.app.Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }


}
