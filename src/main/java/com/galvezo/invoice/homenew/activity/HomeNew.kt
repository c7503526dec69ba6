/*
 * Runs the app's home screen: a four-tab pager of invoices, estimates, clients and items, a
 * floating add button, and a navigation drawer. onCreate builds the adapter and pager first, then
 * links the tab bar, custom tab views and a listener that tints icons and cancels background work
 * in the tabs that are not shown. onResume reads shared preferences on every return, fills the
 * drawer header with business name, email and logo, and starts loading template settings. That
 * load observes a view model and copies the returned style values back into the same preference
 * store, where other screens read them.
 */
package com.galvezo.invoice.homenew.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.galvezo.invoice.R
import com.galvezo.invoice.ViewIds
import com.galvezo.invoice.allinvoice.InvoicesPagerFragment
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.HomeDrawerBinding
import com.galvezo.invoice.client.fragment.ClientListFragment
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import com.galvezo.invoice.estimate.fragment.EstimatesFragment
import com.galvezo.invoice.invoice.activity.AddClient
import com.galvezo.invoice.invoice.activity.AddItemNewDesign
import com.galvezo.invoice.invoice.activity.BusinessDetails
import com.galvezo.invoice.invoice.activity.CreateInvoice
import com.galvezo.invoice.item.viewmodel.DefaultTemplateViewModel
import com.galvezo.invoice.items.fragment.ItemsFragment
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.activity.ClientsActivity
import com.galvezo.invoice.main.activity.EstimatesActivity
import com.galvezo.invoice.main.activity.Helpsection
import com.galvezo.invoice.main.activity.InformationActivity
import com.galvezo.invoice.main.activity.InvoicesActivity
import com.galvezo.invoice.main.activity.ItemsActivity
import com.galvezo.invoice.main.activity.ReportsActivity
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.registration.activity.UserSignupActivity
import com.galvezo.invoice.setting.activity.ChooseTemplate
import com.galvezo.invoice.setting.activity.ContactSupport
import com.galvezo.invoice.setting.activity.Region
import com.galvezo.invoice.setting.activity.SettingsActivity
import com.galvezo.invoice.setting.activity.Subscription
import com.mikhaellopez.circularimageview.CircularImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.galvezo.invoice.result.ApiClient

/**
 * Acts as the click handler for the bound layout through setClickAction and listens to the pager
 * itself, so both callbacks arrive here on the main thread.
 */
class HomeNew : BaseActivity<HomeDrawerBinding>(), ViewClickListener, ViewPager.OnPageChangeListener {

    /**
     * Assigned in onCreate before setupViewPager runs, because setupViewPager adds pages to it;
     * touching it earlier throws.
     */
    lateinit var adapter: HomeTabsAdapter
    /**
     * These fragments are created once per activity instance and handed to the adapter. The tab
     * listener cancels jobs on the fragments the adapter currently holds.
     */
    val invoicesFragment = InvoicesPagerFragment()
    val estimatesFragment = EstimatesFragment()
    val clientsFragment = ClientListFragment()
    val itemsFragment = ItemsFragment()
    /**
     * Starts as tab 0 in onCreate, so the add button works before any selection event, and is
     * replaced on every onTabSelected call.
     */
    var selectedTab: TabLayout.Tab? = null
    /**
     * Filled in onCreate and fetched again inside loadTemplateSettings; both calls return the same
     * instance scoped to this activity.
     */
    var viewModel: DefaultTemplateViewModel?=null
    /**
     * Must be registered in onCreate, before the activity is started, or the registration call
     * throws.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>


    /**
     * The back key never pops the activity directly; leaving needs a confirmation in the dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Only the positive button calls finish(); the negative button has no listener, so it just
     * dismisses the dialog.
     */
    private fun showExitDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Are you sure you want to exit ?")
            builder.setPositiveButton("EXIT") { dialog, which -> finish() }
            builder.setNegativeButton("CANCEL", null)
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_new_layout
    }

    /**
     * Receives clicks from views wired through the binding's click action; ids with no branch here
     * are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cv_invoices -> startActivity(Intent(this, InvoicesActivity::class.java))
            R.id.cv_estimates -> startActivity(Intent(this, EstimatesActivity::class.java))
            R.id.cv_clients -> startActivity(Intent(this, ClientsActivity::class.java))
            R.id.cv_items -> startActivity(Intent(this, ItemsActivity::class.java))
            R.id.iv_reports -> startActivity(Intent(this, ReportsActivity::class.java))
            // The settings icon opens the drawer from the start edge rather than launching a
            // screen.
            R.id.iv_setting -> {
                val binding = binding!!
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            R.id.nav_view -> {
                val binding = binding!!
                binding.drawerLayout.closeDrawer(3)
            }
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    private fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activityContext!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else false
    }

    /**
     * Launches the system dialog only when the permission is not yet granted. Both rationale
     * branches make the same launch call, and the result arrives in the callback registered in
     * onCreate.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the base class can inflate getLayoutId() and set the
        // binding, which the next line asserts is non-null.
        super.onCreate(savedInstanceState)
        val binding = binding!!
        binding.setClickAction(this)
        // A grant does nothing more here, so after granting, the user taps the add button again to
        // open the create screen.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) showMessage("Permission denied!")
        }

        viewModel = ViewModelProviders.of(this).get(DefaultTemplateViewModel::class.java)

        // The adapter takes the support fragment manager, so pages are attached as child fragments
        // of this activity.
        adapter = HomeTabsAdapter(supportFragmentManager)
        setupViewPager(binding.viewPager)


        // Guest-mode menu changes and the drawer listeners are installed before the tabs are
        // linked to the pager; the two steps do not depend on each other.
        setupNavigationDrawer()
        // Links the tabs after the adapter is set, so one tab is built for each page, titled from
        // getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)
        // Keeps one page on each side of the current one attached, so moving between neighbouring
        // tabs does not rebuild their views.
        binding.viewPager.setOffscreenPageLimit(1)
        selectedTab = binding.tabLayout.getTabAt(0)!!


        // Tab 0 starts with its active icon and the others with default icons; tinting afterwards
        // happens only in the selection listener below.
        binding.tabLayout.getTabAt(0)!!.setIcon(R.drawable.ic_invoice_active)
        binding.tabLayout.getTabAt(1)!!.setIcon(R.drawable.ic_estimates)
        binding.tabLayout.getTabAt(2)!!.setIcon(R.drawable.ic_clients)
        binding.tabLayout.getTabAt(3)!!.setIcon(R.drawable.ic_items)
        // Logs only whether a token is stored, not its value.
        val prefCache = PreferenceCache.helper
        Log.e(
            "TAG",
            "onCreate: token is  " + if (prefCache.getString(this, PrefKeys.accessTokenKey).isNullOrEmpty()) "missing" else "present"
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // The drawable is asserted non-null; every tab receives an icon a few lines above, so
            // this holds while those calls stay in place.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val drawable = tab.icon
                drawable!!.setColorFilter(
                    resources.getColor(R.color.report_btn_color),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Also shows the tab text as the screen title, so the header always matches the
            // current page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab
                binding.title.text = tab.text
                val drawable = tab.icon
                drawable!!.setColorFilter(
                    resources.getColor(R.color.orange_text_color),
                    PorterDuff.Mode.SRC_IN
                )
                // A tab change cancels pending work in the other three fragments. The selected
                // one was resumed just before this call and keeps the load it started.
                if (tab.position != 0) (adapter.getItem(0) as InvoicesPagerFragment).cancelResumeJob()
                if (tab.position != 1) (adapter.getItem(1) as EstimatesFragment).cancelResumeJob()
                if (tab.position != 2) (adapter.getItem(2) as ClientListFragment).cancelJobs()
                if (tab.position != 3) (adapter.getItem(3) as ItemsFragment).cancelJobs()
            }
        })

        // Replaces each tab's default view with a custom layout that copies that tab's icon and
        // text once. The ImageView gets the same drawable object as tab.icon, so the tint set in
        // the listener shows in the custom view as well.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)!!
            val inflater = LayoutInflater.from(this)
            val tabLayout = inflater.inflate(
                R.layout.bottombar_custom_tab_item,
                binding.tabLayout,
                false
            ) as RelativeLayout
            val tab_label = tabLayout.findViewById(R.id.tab_title) as TextView
            val icon = tabLayout.findViewById(R.id.imageof_icon) as ImageView
            icon.setImageDrawable(tab.icon)
            tab_label.text = tab.text

            tab.setCustomView(tabLayout)
        }
        // By this point super.onCreate has already read the bundle; clearing it only affects later
        // reads of this same object.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
        // The action depends on the selected tab position. Positions 0 and 1 need storage
        // permission before the invoice or estimate editor opens; clients and items open without
        // the check. With no permission, the editor does not open on this tap.
        binding.fab.setOnClickListener(View.OnClickListener {
            if (selectedTab!!.position == 0) {
                if (hasStoragePermission())
                    startActivity(Intent(this, CreateInvoice::class.java))
                else
                    requestStoragePermission()

            } else if (selectedTab!!.position == 1) {
                if (hasStoragePermission())
                    startActivity(Intent(this, CreateEstimateActivity::class.java))
                else
                    requestStoragePermission()
            } else if (selectedTab!!.position == 2) {
                startActivity(Intent(this, AddClient::class.java))
            } else if (selectedTab!!.position == 3) {
                // The item editor is told where it was opened from through the "type" extra; the
                // value is read on the receiving side.
                val intent = Intent(this, AddItemNewDesign::class.java)
                intent.putExtra("type", "backtrack")
                startActivity(intent)
            }
        })


        // Both the whole header view and its inner layout, set up in setupNavigationDrawer, open
        // business details; which handler fires depends on where the tap lands.
        binding.navigationView.getHeaderView(0).setOnClickListener {
            startActivity(Intent(this, BusinessDetails::class.java))
        }


    }

    /**
     * Runs on every return to this screen, so header fields and template settings are refreshed
     * after edits made in other activities.
     */
    override fun onResume() {
        super.onResume()
        val mPrefCache = PreferenceCache.helper
        var isLogIn: Boolean? = false
        var registeredSuccess: String? = mPrefCache.getString(activityContext!!, PrefKeys.businessRegisteredKey)
        // Only the exact string "true" counts as registered; null or any other value takes the
        // else branch.
        isLogIn = registeredSuccess == "true"
        if (isLogIn) {
            Log.i("TAG", "onResume: if case")
            // When registered, each resume moves both the tab indicator and the pager back to the
            // invoices tab, whichever tab was open before.
            binding!!.tabLayout.setScrollPosition(0, 0f, true)

            binding!!.viewPager.setCurrentItem(0)

        } else {

            Log.i("TAG", "onResume: else case")
        }

        // loadTemplateSettings never suspends; this only schedules it on the main thread, where
        // LiveData observe must be called. Each resume registers another observer on the returned
        // LiveData.
        GlobalScope.launch(Dispatchers.Main){
            loadTemplateSettings()
        }


        // The "$" default is written only when the stored value equals the empty string; a null
        // read fails the equals check and leaves the key unset.
        if (mPrefCache.getString(activityContext!!, PrefKeys.PREF_CURRENCY_KEY).equals("")) {

            mPrefCache.putString(activityContext!!, PrefKeys.PREF_CURRENCY_KEY, "$")
        }
        val Name = mPrefCache.getString(activityContext!!, PrefKeys.businessNameKey)
        val Email = mPrefCache.getString(activityContext!!, PrefKeys.businessEmailKey)
        var Image_URL = mPrefCache.getString(activityContext!!, PrefKeys.businessLogoKey)
        // Name, Email and the logo path are asserted non-null, so these preference reads must
        // return strings, possibly empty. An empty name or email leaves the header's layout text
        // as it is.
        if (Name!!.isNotEmpty())
            binding!!.navigationView.getHeaderView(0).findViewById<TextView>(ViewIds.navHeaderName).setText(Name)
        if (Email!!.isNotEmpty())
            binding!!.navigationView.getHeaderView(0).findViewById<TextView>(ViewIds.navHeaderEmail).setText(Email)
        if (Image_URL!!.isNotEmpty()) {
            Log.i("TAG", "onResume: $Image_URL")
        }

        // Example: a stored path "logos/a.png" becomes "logos/a.png?time:123456" and is then
        // loaded from ApiClient.baseUrl plus that string. The placeholder shows while the image
        // loads and the refresh icon shows if the load fails.
        if (Image_URL.isNotEmpty() && Image_URL != "") {
            if (Image_URL.isNotEmpty()) {
                // Timestamp suffix keeps the image loader from reusing a cached logo
                Image_URL = Image_URL + "?time:" + System.currentTimeMillis()
            }
            Log.i("TAG", "onResume: else " + Image_URL)
            Glide.with(this)
                .load(ApiClient.baseUrl + Image_URL)
                .placeholder(R.drawable.ic_default_company_image)
                .error(R.drawable.ic_baseline_refresh_24)
                .into(binding!!.navigationView.getHeaderView(0).findViewById<CircularImageView>(ViewIds.navHeaderImage))
        } else {
            // With no stored logo, the default company image is loaded through the same loader,
            // which replaces any image shown by an earlier resume.
            Log.i("TAG", "onResume: $Image_URL")
            Glide.with(this)
                .load(R.drawable.ic_default_company_image)
                .into(binding!!.navigationView.getHeaderView(0).findViewById<CircularImageView>(ViewIds.navHeaderImage))
        }
    }

    /**
     * Page changes are handled through the tab listener in onCreate, so the pager's own selection
     * and scroll callbacks do nothing here.
     */
    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        Log.i("TAG", "onPageScrollStateChanged: " + state)
    }


    /**
     * The target screen receives the URL under the "URLink" extra and the title under
     * "screenName".
     */
    private fun openHelpSection(Link: String, screenName: String) {
        startActivity(
            Intent(this, Helpsection::class.java).putExtra(
                "URLink",
                Link
            ).putExtra("screenName", screenName)
        )
    }

    /**
     * Builds the drawer state once in onCreate; the guest check is not rerun on resume, so a
     * change to the guest flag shows only after the activity is recreated.
     */
    private fun setupNavigationDrawer() {

        val mPrefCache = PreferenceCache.helper
        // Guests see sign-up instead of logout; for other users both items keep the visibility set
        // in the menu resource.
        if (mPrefCache.getString(this, PrefKeys.guestUserKey).equals("true")) {
            val menu = binding!!.navigationView.menu
            menu.findItem(R.id.nav_signUp).isVisible = true
            menu.findItem(R.id.nav_logout).isVisible = false
        }
        binding!!.navigationView.setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            // Each branch only starts a screen or clears preferences; the drawer itself is not
            // closed here.
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.nav_settings -> startActivity(Intent(this@HomeNew, SettingsActivity::class.java))
                    R.id.info -> startActivity(Intent(this@HomeNew, InformationActivity::class.java))
                    R.id.nav_business_details -> startActivity(Intent(this@HomeNew, BusinessDetails::class.java))
                    R.id.nav_region -> startActivity(Intent(this@HomeNew, Region::class.java))
                    R.id.nav_theme -> startActivity(Intent(this@HomeNew, ChooseTemplate::class.java))
                    R.id.nav_upgrade -> startActivity(Intent(this@HomeNew, Subscription::class.java))
                    R.id.nav_contact_us -> startActivity(Intent(this@HomeNew, ContactSupport::class.java))
                    R.id.help -> openHelpSection(
                        "https://billing-app.example/tutorials/",
                        "Help"
                    )
                    // A non-empty terms link stored in preferences takes precedence; an empty one
                    // falls back to the built-in page. The privacy item below follows the same
                    // rule.
                    R.id.nav_terms_of_use -> if (mPrefCache.getString(
                            this@HomeNew,
                            PrefKeys.termsOfUseKey
                        ) != ""
                    ) {
                        val link = mPrefCache.getString(
                            this@HomeNew,
                            PrefKeys.termsOfUseKey
                        )
                        openHelpSection(
                            link!!,
                            "Term of use"
                        )
                    } else {
                        openHelpSection(
                            "https://billing-app.example/terms-and-conditions/",
                            "Term of use"
                        )
                    }
                    R.id.nav_privacy_policy -> if (mPrefCache.getString(
                            this@HomeNew,
                            PrefKeys.privacyPolicyKey
                        ) != ""
                    ) {
                        val link = mPrefCache.getString(
                            this@HomeNew,
                            PrefKeys.privacyPolicyKey
                        )
                        openHelpSection(
                            link!!,
                            "Privacy policy"
                        )
                    } else {
                        openHelpSection(
                            "https://billing-app.example/privacy-policy/",
                            "Privacy policy"
                        )
                    }
                    // The stored access token goes to the sign-up screen under the "token" extra,
                    // possibly as an empty string.
                    R.id.nav_signUp -> {

                        startActivity(
                            Intent(
                                this@HomeNew,
                                UserSignupActivity::class.java
                            ).putExtra(
                                "token", mPrefCache.getString(
                                    this@HomeNew,
                                    PrefKeys.accessTokenKey
                                )
                            )
                        )

                    }
                    // Logout empties five preference keys: the token, logo, email, name and
                    // logged-in flag. The login screen then starts in a new task, with CLEAR_TASK
                    // removing this activity and its back stack, and Facebook permissions are
                    // revoked afterwards.
                    R.id.nav_logout -> {

                        mPrefCache.putString(this@HomeNew, PrefKeys.accessTokenKey, "")
                        mPrefCache.putString(this@HomeNew, PrefKeys.businessLogoKey, "")
                        mPrefCache.putString(this@HomeNew, PrefKeys.businessEmailKey, "")
                        mPrefCache.putString(this@HomeNew, PrefKeys.businessNameKey, "")
                        mPrefCache.putString(this@HomeNew, PrefKeys.loggedInKey, "")
                        val intent = Intent(this@HomeNew, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        revokeFacebookPermissions()

                    }
                    // Switch account opens login the same way but clears no preferences, so stored
                    // business data and the token remain.
                    R.id.nav_switch_account -> {

                        val intent = Intent(this@HomeNew, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)

                    }
                }
                // Returning false leaves the tapped item unhighlighted in the drawer.
                return false
            }
        })

        binding!!.navigationView.getHeaderView(0)
            .findViewById<LinearLayout>(ViewIds.navHeaderLayout).setOnClickListener(View.OnClickListener {
                val intent = Intent(this, BusinessDetails::class.java)
                startActivity(intent)
            })
    }


    /**
     * Page order here sets every tab index used elsewhere: the tab listener's casts and the add
     * button's position checks both assume invoices 0, estimates 1, clients 2, items 3.
     */
    private fun setupViewPager(viewPager: ViewPager) {

        adapter.addFragment(invoicesFragment, "Invoices")
        adapter.addFragment(estimatesFragment, "Estimates")
        adapter.addFragment(clientsFragment, "Clients")
        adapter.addFragment(itemsFragment, "Items")
        viewPager.adapter = adapter

    }



    /**
     * Without a current Facebook token this returns at once. Otherwise it sends an async DELETE to
     * the permissions edge, and the callback signs out of the login manager whether or not the
     * request succeeded.
     */
    fun revokeFacebookPermissions() {
        if (AccessToken.getCurrentAccessToken() == null)
            return
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/",
            null,
            HttpMethod.DELETE,
            GraphRequest.Callback {
                LoginManager.getInstance().logOut()
            }).executeAsync()

    }



    // Behavior 1: only the visible fragment is moved to the resumed state
    inner class HomeTabsAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, 1) {
        /**
         * fragments and titles are filled in step by addFragment, so index i in one list always
         * matches index i in the other.
         */
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Stores whatever fragment the manager actually attached at this position. After a restore
         * that may be a recreated instance rather than the one passed to addFragment, and getItem
         * then returns it to the tab listener.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        /**
         * The count comes from the fragment list, so pages exist only after setupViewPager has
         * run.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Intended for use before the adapter is attached; adding pages later without notifying
         * the pager would leave its count out of step.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }


    }


    /**
     * The observer runs on each LiveData emission while this activity is at least started, and
     * also on registration if a value is already held. The "Before API" log at the end runs right
     * after registration, so it shows whatever was stored earlier.
     */
    suspend fun loadTemplateSettings() {
        viewModel = ViewModelProviders.of(this).get(DefaultTemplateViewModel::class.java)
        var mPrefCache = PreferenceCache.helper
        viewModel!!.getDefaultTemplateSettings().observe(
            this
        ) { tList ->
            tList!!.let {
                if (tList.data != null) {
                    var apiData = tList.data
                    Log.e("Tenplate Setting Data", "Hi ----> " + apiData)

                    var primaryColor = apiData!!.colour.primary
                    var secondryColor = apiData.colour.secondary

                    var fontStyle = apiData.font.font_family

                    var logoStyle = apiData.logo_class
                    // The boolean flag is stored as the strings "Yes" or "No", so anything reading
                    // showBusinessInfoKey must compare against those exact strings.
                    var isShowBusinessInfo = "No"

                    if (apiData.show_business_info) {
                        isShowBusinessInfo = "Yes"
                    }


                    // template_id is stored through toString(), so a value of 3, for example, is
                    // saved as "3" and must be parsed by readers.
                    var defaultTemplate = apiData.template_id


                    // All six values are written together from the same response, so readers see
                    // one consistent template after each emission.
                    mPrefCache.putString(activityContext!!, PrefKeys.primaryColorKey, primaryColor)
                    mPrefCache.putString(activityContext!!, PrefKeys.secondaryColorKey, secondryColor)
                    mPrefCache.putString(activityContext!!, PrefKeys.logoStyleKey, logoStyle)
                    mPrefCache.putString(activityContext!!, PrefKeys.fontStyleKey, fontStyle)
                    mPrefCache.putString(activityContext!!, PrefKeys.showBusinessInfoKey, isShowBusinessInfo)
                    mPrefCache.putString(
                        activityContext!!,
                        PrefKeys.defaultTemplateKey,
                        defaultTemplate.toString()
                    )


                    Log.e(
                        "Saved data after API",

                        "  FragmentPreviewInvoiceForInvoice   Default_Template --> " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.defaultTemplateKey
                        ).toString() + "   Is_Show_Busniness_Info --->  " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.showBusinessInfoKey
                        ).toString() + "  Font_Style -->   " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.fontStyleKey
                        ).toString() + "  Logo_Style --->    " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.logoStyleKey
                        ).toString() + "   Default_Primary_Color --->  " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.primaryColorKey
                        ).toString() + "      Default_Secondry_Color --->  " + mPrefCache.getString(
                            activityContext!!,
                            PrefKeys.secondaryColorKey
                        )

                    )


                }
                // This log runs on every emission, including ones with null data, and then shows
                // the values left from earlier saves.
                Log.e(
                    "Saved data during API",

                    "  FragmentPreviewInvoiceForInvoice   Default_Template --> " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.defaultTemplateKey
                    ).toString() + "   Is_Show_Busniness_Info --->  " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.showBusinessInfoKey
                    ).toString() + "  Font_Style -->   " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.fontStyleKey
                    ).toString() + "  Logo_Style --->    " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.logoStyleKey
                    ).toString() + "   Default_Primary_Color --->  " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.primaryColorKey
                    ).toString() + "      Default_Secondry_Color --->  " + mPrefCache.getString(
                        activityContext!!,
                        PrefKeys.secondaryColorKey
                    )

                )
            }

        }
        Log.e(
            "Saved data Before API",

            "  FragmentPreviewInvoiceForInvoice   Default_Template --> " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.defaultTemplateKey
            ).toString() + "   Is_Show_Busniness_Info --->  " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.showBusinessInfoKey
            ).toString() + "  Font_Style -->   " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.fontStyleKey
            ).toString() + "  Logo_Style --->    " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.logoStyleKey
            ).toString() + "   Default_Primary_Color --->  " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.primaryColorKey
            ).toString() + "      Default_Secondry_Color --->  " + mPrefCache.getString(
                activityContext!!,
                PrefKeys.secondaryColorKey
            )

        )

    }



}
