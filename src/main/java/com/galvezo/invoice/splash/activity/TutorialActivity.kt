/*
 * Runs a four-page onboarding screen where a position counter from 0 to 3 picks the page. A left
 * swipe or the next button moves forward, a right swipe moves back, and each move redraws the
 * indicator dots and plays that page's transition. A transition starts an XML animation on the
 * main icon, cross-fades two secondary icons and swaps the caption text. Two flags block input
 * while a transition runs: both are cleared when it starts, and each is set again by a different
 * animator listener. Going past the last page starts another activity and finishes this one.
 */
package com.galvezo.invoice.splash.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemOptionsBinding
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.registration.activity.TutorialFirstScreen
import kotlin.math.abs

class TutorialActivity : BaseActivity<ItemOptionsBinding>(), ViewClickListener {

    /**
     * Current page index, kept in 0..3 by the bounds checks in the swipe and click handlers;
     * drawDots indexes its dot array with it.
     */
    private var position = 0
    /**
     * Cleared when a transition starts and set again only when the fade-in of the cross-fade ends
     * (ShowViewListener).
     */
    private var swipeEnabled = true
    /**
     * Cleared when a transition starts and set again only when the fade-out ends
     * (HideViewListener); input needs both flags true.
     */
    private var transitionIdle = true

    private var page1Animation: Animation? = null
    private var page2Animation: Animation? = null
    private var page3Animation: Animation? = null
    private var page0Animation: Animation? = null
    private var page1ReverseAnimation: Animation? = null
    /**
     * Shared by the backward transitions to pages 1 and 2, and reloaded on each use.
     */
    private var reverseAnimation: Animation? = null
    /**
     * First page's caption as set by the layout, saved so that going back to page 0 can restore it
     * after pages 1 to 3 replace the text.
     */
    private var firstPageCaption: CharSequence? = null

    /**
     * Milliseconds for the cross-fades only; the icon animations take their timing from their XML
     * resources.
     */
    private var animationDuration = 1000

    override fun getLayoutId(): Int {
        return R.layout.activity_tutorial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the base class has not set binding by the time super.onCreate returns.
        val binding = binding!!

        binding.setHandler(this)
        firstPageCaption = binding.firstLabel.text
        // Writes "false" under the tutorial flag key every time this screen is created.
        PreferenceCache.helper.putString(this, PrefKeys.tutorialFlagKey, "false")

        // Highlights dot 0 before any swipe.
        drawDots(binding.optionsLayout, position)
        binding.contentLayout.setOnTouchListener(object : SwipeTouchListener(this) {

            override fun onSwipeLeft() {
                // Swipes that arrive while either half of a cross-fade is still running are
                // dropped.
                if (swipeEnabled && transitionIdle){
                    // Pages 0 to 2 move forward; a left swipe on page 3 leaves for LoginActivity
                    // instead.
                    if (position < 3) {
                        swipeEnabled = false
                        transitionIdle= false
                        val binding = binding!!
                        // Pre-increment, so both calls see the new page: from 0, position becomes
                        // 1, dot 1 turns orange and case 1 runs forward.
                        drawDots(binding.optionsLayout, ++position)
                        playPageTransition(true)
                    } else {
                        startActivity(Intent(this@TutorialActivity.activityContext, LoginActivity::class.java))
                        this@TutorialActivity.finish()
                    }


                    Log.e("MainActivity", "onSwipeLeftCurrent Posotion : $position   ClokeWise")
                }
            }

            override fun onSwipeRight() {
                if (swipeEnabled && transitionIdle) {
                    // On page 0 nothing happens and the flags stay set, so input is not blocked.
                    if (position > 0) {
                        swipeEnabled = false
                        transitionIdle = false
                        val binding = binding!!
                        // Pre-decrement: from 2, position becomes 1 and case 1 runs backward,
                        // which reverses the 1-to-2 fade by bringing thirdIcon back in place of
                        // fourthIcon.
                        drawDots(binding.optionsLayout, --position)
                        playPageTransition(false)

                    }
                    Log.e("MainActivity", "onSwipeRightCurrent Posotion : $position   AntiClokeWise")


                }

            }
        })

    }

    /**
     * Switches on the position that was already updated, so a case names the page being entered.
     * Forward uses the plain animation resources and backward the anti ones. Each call loads a
     * fresh animation and sets fillAfter, so firstIcon stays in its end state. Case 3 has no
     * backward branch because a decrement can never land on 3. The caption is set after the
     * animations have started.
     */
    private fun playPageTransition(forward: Boolean) {
        val binding = binding!!

        when (position) {

            0 -> {
                if (forward) {
                    page0Animation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_4
                    )
                    page0Animation?.fillAfter = true
                    crossFadeViews(binding.secondIcon, binding.thirdIcon)
                    binding.firstIcon.startAnimation(page0Animation)
                } else {
                    page1ReverseAnimation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_1_anti
                    )
                    page1ReverseAnimation?.fillAfter = true
                    // Reverses the forward fade into page 1, which faded secondIcon out and
                    // thirdIcon in.
                    crossFadeViews(binding.thirdIcon, binding.secondIcon)
                    binding.firstIcon.startAnimation(page1ReverseAnimation)
                }


                // Pages 1 to 3 use string resources, while page 0 reuses the caption saved in
                // onCreate.
                binding.firstLabel.text = firstPageCaption
            }

            1 -> {
                if (forward) {
                    page1Animation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_1
                    )
                    page1Animation?.fillAfter = true
                    crossFadeViews(binding.secondIcon, binding.thirdIcon)
                    binding.firstIcon.startAnimation(page1Animation)
                } else {
                    reverseAnimation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_2_anti
                    )
                    reverseAnimation?.fillAfter = true
                    crossFadeViews(binding.fourthIcon, binding.thirdIcon)
                    binding.firstIcon.startAnimation(reverseAnimation)
                }

                binding.firstLabel.text = getString(R.string.totrial_screen2)
            }

            2 -> {
                if (forward) {
                    page2Animation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_2
                    )
                    page2Animation?.fillAfter = true
                    crossFadeViews(binding.thirdIcon, binding.fourthIcon)
                    binding.firstIcon.startAnimation(page2Animation)
                } else {
                    reverseAnimation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_3_anti
                    )
                    reverseAnimation?.fillAfter = true
                    crossFadeViews(binding.fifthIcon, binding.fourthIcon)
                    binding.firstIcon.startAnimation(reverseAnimation)
                }

                binding.firstLabel.text = getString(R.string.totrial_screen3)
            }

            3 -> {
                if (forward) {
                    page3Animation = AnimationUtils.loadAnimation(
                        this@TutorialActivity,
                        R.anim.totorial_screen_animation_handler_3
                    )
                    page3Animation?.fillAfter = true
                    crossFadeViews(binding.fourthIcon, binding.fifthIcon)
                    binding.firstIcon.startAnimation(page3Animation)
                }

                binding.firstLabel.text = getString(R.string.totrial_screen4)
            }

        }
    }

    /**
     * Runs when the fade-in ends. It makes the view visible again and re-enables swiping, which is
     * the second of the two conditions for new input.
     */
    private class ShowViewListener(
        private val view: View,
        private val activity: TutorialActivity
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.VISIBLE
            activity.swipeEnabled = true

        }
    }

    /**
     * Runs when the fade-out ends. GONE removes the faded view from layout, and setting
     * transitionIdle releases the other input condition.
     */
    private class HideViewListener(

        private val view: View,
        private val activity: TutorialActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            activity.transitionIdle = true
        }
    }


    private fun crossFadeViews(fadeOut: View, fadeIn: View) {
        // The view is reset to transparent and made visible before animating, so a view hidden as
        // GONE by an earlier fade-out still fades in from zero.
        fadeIn.alpha = 0f
        fadeIn.visibility = View.VISIBLE
        fadeIn.animate()
            .alpha(1f)
            .setDuration(animationDuration.toLong())
            .setListener(ShowViewListener(fadeIn, this))

        // Both fades use the same duration and run together; setListener replaces any listener
        // left on the view's animator by an earlier transition.
        fadeOut.animate()
            .alpha(0f)
            .setDuration(animationDuration.toLong())
            .setListener(HideViewListener(fadeOut, this))
    }


    // Turns flings into swipe callbacks; vertical swipes are ignored
    abstract class SwipeTouchListener(context: Context) :
        View.OnTouchListener {

        /**
         * Receives every touch event on the view and reports flings back to SwipeGestureListener.
         */
        private val gestureDetector: GestureDetector

        init {
            gestureDetector = GestureDetector(context, SwipeGestureListener())
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }

        private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

            /**
             * Both thresholds are raw values as GestureDetector reports them: pixels, and pixels
             * per second.
             */
            private val minDistance = 50 // Minimum distance to consider a swipe
            private val minVelocity = 50 // Minimum velocity to consider a swipe

            /**
             * Returning true here is needed so that GestureDetector goes on tracking the gesture
             * and can report a fling.
             */
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onFling(
                e1: MotionEvent, e2: MotionEvent, velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Any exception is printed and the fling counts as not handled.
                try {
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    // The axis with the larger movement decides the direction. For example, diffX
                    // = -120, diffY = 30 and velocityX = -800 clear both thresholds and give
                    // onSwipeLeft.
                    if (abs(diffX) > abs(diffY)) {
                        if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                            if (diffX > 0) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                            return true
                        }
                    } else {
                        if (abs(diffY) > minDistance && abs(velocityY) > minVelocity) {
                            if (diffY > 0) {
                                onSwipeDown()
                            } else {
                                onSwipeUp()
                            }
                            return true
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return false
            }


        }

        /**
         * These are not open, so subclasses cannot override them; a vertical fling still returns
         * true but does nothing.
         */
        fun onSwipeUp() {}

        fun onSwipeDown() {}

        abstract fun onSwipeLeft()
        abstract fun onSwipeRight()
    }


    /**
     * nextBtn follows the same path as a left swipe, but at page 3 it goes to TutorialFirstScreen.
     * The login link leaves at once, whatever the transition flags.
     */
    override fun onClick(view: View) {

        when (view.id) {
            R.id.nextBtn -> {
                if (swipeEnabled && transitionIdle) {
                    // The flags are cleared before the bounds check, so on page 3 they stay
                    // cleared while the activity finishes.
                    swipeEnabled = false
                    transitionIdle = false
                    if (position < 3) {
                        val binding = binding!!
                        drawDots(binding.optionsLayout, ++position)
                        playPageTransition(true)


                    } else startActivity(Intent(this@TutorialActivity, TutorialFirstScreen::class.java))
                        .also { finish() }
                }
            }

            R.id.tv_login_to_account -> {
                startActivity(Intent(this@TutorialActivity, TutorialFirstScreen::class.java))
                finish()
            }
        }
    }


    /**
     * Each call removes the old dots and builds four new 15-by-15-pixel ImageViews, all greyed
     * out. It then tints only the current one orange, so currentPosition must be 0 to 3 or the
     * array access throws.
     */
    private fun drawDots(layout: LinearLayout, currentPosition: Int) {
        val dots = arrayOfNulls<ImageView>(4)
        layout.removeAllViews()
        for (i in dots.indices) {
            dots[i] = ImageView(this)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(15, 15))
            params.setMargins(10, 10, 10, 10)
            dots[i]!!.layoutParams = params
            dots[i]!!.setImageResource(R.drawable.shape_circle)
            dots[i]!!.setColorFilter(
                ContextCompat.getColor(this, R.color.overlay_dark_10),
                PorterDuff.Mode.SRC_ATOP
            )
            layout.addView(dots[i])
        }
        dots[currentPosition]!!.setColorFilter(
            ContextCompat.getColor(this, R.color.orange_color),
            PorterDuff.Mode.SRC_ATOP
        )
    }
}
