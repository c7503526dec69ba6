/*
 * Shows three invoice fragments in a tabbed ViewPager. The pager's adapter keeps the fragments and
 * their titles in two parallel lists. Changing page, pressing the clear button and coming back
 * from CreateInvoice with RESULT_OK all go through onPageSelected, which reloads the visible page
 * with its filter. Search text goes to the fragment at the pager's current position, so the
 * adapter must hold the live fragment instances; instantiateItem puts them in place when the pager
 * creates or restores them.
 */
package com.galvezo.invoice.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galvezo.invoice.R
import com.galvezo.invoice.allinvoice2.AllInvoiceFragment
import com.galvezo.invoice.allinvoice2.OutstandingInvoiceFragment
import com.galvezo.invoice.allinvoice2.PaidInvoiceFragment
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.TabbedPagerBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.listener.ViewClickListener

/**
 * Hosts three invoice lists (all, outstanding, paid) in a ViewPager with tabs. The search box
 * forwards its query to whichever page is showing.
 */
class InvoicesActivity : BaseActivity<TabbedPagerBinding>(), ViewClickListener,
    ViewPager.OnPageChangeListener {

    /**
     * Assigned in onCreate before the pager, the text watcher or onPageSelected can reach it;
     * reading it before then throws.
     */
    lateinit var adapter: InvoicesPagerAdapter

    /**
     * The lists ask this before any network action on an invoice; nothing happens when offline.
     */
    fun isReady(): Boolean = isNetworkAvailable()

    override fun getLayoutId(): Int {
        return R.layout.activity_invoices
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setPresenter(this)
        adapter = InvoicesPagerAdapter(supportFragmentManager)
        // Insertion order fixes the page positions 0, 1 and 2, which the tab icons rely on.
        adapter.addFragment(AllInvoiceFragment(), getString(R.string.all))
        adapter.addFragment(OutstandingInvoiceFragment(), "Outstanding")
        adapter.addFragment(PaidInvoiceFragment(), "Paid")
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The !! relies on setupWithViewPager having just made one tab per page, so all three
        // fragments must be added first; with fewer pages this line throws.
        binding.tabLayout.getTabAt(0)!!.setIcon(R.drawable.ic_invoice_all)
        binding.tabLayout.getTabAt(1)!!.setIcon(R.drawable.ic_invoive_outstanding)
        binding.tabLayout.getTabAt(2)!!.setIcon(R.drawable.ic_invoice_paid)
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Searching starts only at three or more characters.
                if (editable.toString().length >= 3) {
                    // Looks up the fragment at the current pager position and calls its own
                    // searchClients; any other fragment type matches no branch. Example: typing
                    // "acm" on the Paid tab (position 2) calls
                    // PaidInvoiceFragment.searchClients("acm"), while "ac" does nothing.
                    when (val fragment = adapter.getItem(binding.viewPager.currentItem)) {
                        is AllInvoiceFragment -> fragment.searchClients(editable.toString())
                        is OutstandingInvoiceFragment -> fragment.searchClients(editable.toString())
                        is PaidInvoiceFragment -> fragment.searchClients(editable.toString())
                    }
                }
            }
        })
        binding.addButton.setOnClickListener {
            if (isNetworkAvailable()) {
                // Request code 111 must match the check in onActivityResult, which refreshes the
                // current page. When offline, the tap does nothing.
                startActivityForResult(Intent(this, CreateInvoice::class.java), 111)
            }
        }
        savedInstanceState?.clear()
    }

    /**
     * Reloads the page that comes into view, each with its own filter.
     */
    override fun onPageSelected(position: Int) {
        when (val fragment = adapter.getItem(position)) {
            is AllInvoiceFragment -> fragment.loadInvoices("all")
            is OutstandingInvoiceFragment -> fragment.loadInvoices("outstanding")
            is PaidInvoiceFragment -> fragment.loadInvoices("paid")
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    override fun onPageScrollStateChanged(i: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled CreateInvoice or a result for another request leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            onPageSelected(binding.viewPager.currentItem)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_search -> {
                // Emptying the box fires afterTextChanged, but the empty text is under three
                // characters, so no search runs.
                binding.cardView.visibility = View.VISIBLE
                binding.searchEdit.setText("")
            }
            // Closes the search and shows the page's whole list again.
            R.id.bt_clear -> {
                binding.cardView.visibility = View.GONE
                binding.searchEdit.setText("")
                // Reloads the current page as if it had just been selected, with its filter.
                onPageSelected(binding.viewPager.currentItem)
            }
            // Here the settings icon only closes this screen.
            R.id.iv_settings -> finish()
        }
    }

    /**
     * addFragment keeps fragments and titles index-aligned, so position n gives both the page and
     * its tab title. getItem returns whatever is stored at that index.
     */
    inner class InvoicesPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // Stores the fragment the FragmentManager actually returns, which after recreation can
            // be a restored instance rather than the one added in onCreate. This keeps getItem,
            // and therefore search and reload, pointing at the attached fragment. The slot already
            // exists because addFragment filled it.
            fragments[position] = fragment
            return fragment
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }
}
