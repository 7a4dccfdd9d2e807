/*
 * Shows one randomly built profile card and replaces it when any button inside the btns container
 * is pressed. A press first makes every button unclickable and pulses the pressed button. As the
 * pulse starts, the button's id goes to animateGirlCard. That method slides the card away, snaps
 * it back, refills it through setGirl and fades it in, and only then are the buttons clickable
 * again. btnsArray is the shared list of those buttons; it is rebuilt on each view creation and
 * emptied when the view is destroyed.
 */
package com.obnorio.robot.darling.conntent.girls

import android.os.Bundle
import android.view.View
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.utils.AbstractFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_girls.*

const val animDuration:Long = 150

class GirlsFragment: AbstractFragment(){
    companion object{
        val TAG:String = "girls_fragment"
    }

    /**
     * Holds every child of btns; it is filled in onViewCreated and cleared in onDestroyView, so it
     * never keeps views from an earlier layout.
     */
    private var btnsArray:ArrayList<View> = ArrayList()
    private val repository = GirlsRepository()

    override fun getLayout(): Int  = R.layout.fragment_girls

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the card before any button can be pressed, so the first screen already shows a
        // profile.
        setGirl()
        for (i in 0 until btns.childCount){
            btnsArray.add(btns.getChildAt(i))
        }
        for (button in btnsArray){
            button.setOnClickListener {
                // Blocks further presses until animateGirlCard's fade-in ends, so two card
                // animations do not overlap.
                disableBtns()
                // Grows the button to 1.2 times its size over animDuration (150 ms) and shrinks it
                // back in the end action; the card animation starts together with the grow, not
                // after it.
                it.animate().scaleX(1.2f).scaleY(1.2f).setDuration(animDuration).withEndAction {
                    it.animate().scaleX(1f).scaleY(1f).setDuration(animDuration)
                }.withStartAction {
                    animateGirlCard(it.id)
                }
            }
        }
    }

    private fun setGirl(){
        val girl = repository.getGirl()
        name_age.text = girl.name
        city.text = girl.description
        Picasso.get()
            .load(girl.photoUrl)
            .placeholder(R.drawable.ic_person_black_24dp)
            .into(gril_photo, object : Callback {
                override fun onSuccess() {

                }

                override fun onError(e: Exception?) {

                }
            })
    }

    // Moves the card out in the direction of the pressed button, then fades it back in at its
    // original position with a new girl and re-enables the buttons.
    fun animateGirlCard(idView:Int) {
        // Returns early if the synthetic lookup finds no card view.
        if (cv_girl == null) return
        // Saves the position before the slide, because the translation leaves the card off its
        // place and it must be snapped back before fading in.
        val x = cv_girl.x
        val y = cv_girl.y
        when (idView) {
            like.id -> {
                // Like slides the card left by its own width in 150 ms; the other two branches
                // take 250 ms.
                cv_girl.animate().translationXBy(-cv_girl.width.toFloat()).setDuration(animDuration).withEndAction {
                    cv_girl.x = x
                    cv_girl.y = y
                    cv_girl.alpha = 0f
                    setGirl()
                    cv_girl.animate().alpha(1f).setDuration(animDuration).withEndAction {
                        enableBtns()
                    }
                }
            }
            normal.id -> {
                // Normal slides the card up by its own height.
                cv_girl.animate().translationYBy(-cv_girl.height.toFloat()).setDuration(250).withEndAction {
                    cv_girl.x = x
                    cv_girl.y = y
                    cv_girl.alpha = 0f
                    setGirl()
                    cv_girl.animate().alpha(1f).setDuration(250).withEndAction {
                        enableBtns()
                    }
                }
            }
            sad.id -> {
                // Sad slides the card right by the width of the fragment's root view rather than
                // the card's.
                cv_girl.animate().translationXBy(view!!.width.toFloat()).setDuration(250).withEndAction {
                    cv_girl.x = x
                    cv_girl.y = y
                    cv_girl.alpha = 0f
                    setGirl()
                    cv_girl.animate().alpha(1f).setDuration(250).withEndAction {
                        enableBtns()
                    }
                }
            }
        }
    }

    private fun disableBtns(){
        for (view in btnsArray){
            view.isClickable = false
        }
    }

    private fun enableBtns(){
        for (view in btnsArray){
            view.isClickable = true
        }
    }

    /**
     * Cancelling the running animations here keeps their end actions from calling setGirl or
     * enableBtns on views that are being torn down.
     */
    override fun onDestroyView() {
        for (view in btnsArray){
            view.animate().cancel()
        }
        cv_girl.animate().cancel()
        btnsArray.clear()
        super.onDestroyView()
    }
}
