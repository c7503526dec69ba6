/*
 * Abstract binding base for the main tabbed screen. It declares no model variables and hands out
 * typed references to the tab bar, the view pager, two LinearLayouts and five floating action
 * buttons. Two button libraries sit side by side: emailFab and messageMenuFab are clans
 * FloatingActionButtons, while addFab, emailActionFab and messageFab are Material ones. Code
 * calling methods on these fields must use the API of the matching library.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding3 extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton emailFab;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton emailActionFab;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton messageFab;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final LinearLayout micLayout;

  @NonNull
  public final FloatingActionButton messageMenuFab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected MainTabsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout constraintLayout, FloatingActionButton email,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabEmail,
      FloatingActionMenu fabMenue,
      com.google.android.material.floatingactionbutton.FloatingActionButton messageFab,
      LinearLayout lytCall, LinearLayout lytMic, FloatingActionButton meesage, TabLayout tabLayout,
      View tabShadow, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields take constructor arguments by position: email becomes emailFab, fabAdd becomes
    // addFab, fabEmail becomes emailActionFab, lytCall becomes callLayout, lytMic becomes
    // micLayout, and meesage becomes messageMenuFab.
    this.emailFab = email;
    this.addFab = fabAdd;
    this.emailActionFab = fabEmail;
    this.messageFab = messageFab;
    this.callLayout = lytCall;
    this.micLayout = lytMic;
    this.messageMenuFab = meesage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
