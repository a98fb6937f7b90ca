/*
 * Runs a two-step onboarding screen, language then gender, where both steps live in one layout and
 * are switched by visibility. initSavedState picks the starting step from the tracker's new-user
 * flag and stored language, sizes the header image to the screen width and wires the two gender
 * cards. A tapped card stores its choice in a field and enables the gender button. Both buttons
 * share onNextClicked: the language button saves the language and reveals the gender step, and the
 * gender button saves the gender and swaps the fragment container to ChooseComicFragment.
 */
package com.zalbetec.comics.presentation.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.choosecomic.ChooseComicFragment
import com.zalbetec.commons.attributes.ScreenUtils
import dagger.android.AndroidInjection

class OnboardingActivity : BaseMvpActivity<OnboardingContract.Presenter>(), OnboardingContract.View {

    /**
     * Stays empty until a gender card is tapped; the card listeners are the only shown code that
     * enables btnNextGender.
     */
    private var gender = ""

    override fun getLayoutId(): Int = R.layout.activity_onboarding

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initExtras(savedInstanceState: Bundle?) {}

    override fun initViews() {
        // onNextClicked matches on R.id constants while these lookups use ViewIds, so those ids
        // must be equal or neither branch runs.
        findViewById<Button>(ViewIds.btnNext).setOnClickListener(::onNextClicked)
        findViewById<Button>(ViewIds.btnNextGender).setOnClickListener(::onNextClicked)
    }

    private fun onNextClicked(view: View?) {
        when (view?.id) {
            R.id.btnNext -> {
                val langRadioBtnId = findViewById<RadioButton>(ViewIds.rbIndonesian)
                // Only the Indonesian radio button gives "id"; any other choice, or none, is saved
                // as "en".
                if (langRadioBtnId.isChecked) {
                    tracker.setLanguage("id")
                } else {
                    tracker.setLanguage("en")
                }
                findViewById<ConstraintLayout>(ViewIds.consLanguange).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.consParentGender).visibility = View.VISIBLE
                // The new-user flag is cleared only after the language step, so initSavedState
                // reads it as false from then on, as long as the tracker keeps the value.
                tracker.setNewUser(false)
            }
            R.id.btnNextGender -> {
                tracker.setGender(gender)
                val fragment = ChooseComicFragment.newInstance()
                // The back stack is popped before the replace, so the chooser fragment is not
                // stacked on an earlier entry.
                supportFragmentManager.popBackStack()
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
                supportFragmentManager.beginTransaction().show(fragment)
            }
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // New user with no language shows the language step; a returning user with no language
        // skips straight to the gender step; when a language is stored, neither visibility is
        // changed here.
        if (tracker.isNewUser && tracker.language == "") {
            findViewById<ConstraintLayout>(ViewIds.consLanguange).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.consParentGender).visibility = View.GONE
        } else {
            if (!tracker.isNewUser && tracker.language == "") {
                findViewById<ConstraintLayout>(ViewIds.consLanguange).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.consParentGender).visibility = View.VISIBLE
            } else {
                if (tracker.language == "") {
                    findViewById<ConstraintLayout>(ViewIds.consLanguange).visibility = View.GONE
                    findViewById<ConstraintLayout>(ViewIds.consParentGender).visibility = View.VISIBLE
                }
            }
        }

        val params = (findViewById<ImageView>(ViewIds.imgOnBoard).layoutParams as ConstraintLayout.LayoutParams)

        // Size depends on screen width: 480 gives 480/1.7 = 282 wide and 282/1.5 = 188 high; 720
        // gives 423 and 352; 1080 gives 1080/1.3 = 830 and 691. Each division is truncated by
        // toInt.
        when {
            ScreenUtils.getScreenWidth(this) <= 480 -> {
                params.width = (ScreenUtils.getScreenWidth(this).toDouble() / 1.7).toInt()
                params.height = (params.width.toDouble() / 1.5).toInt()
            }

            ScreenUtils.getScreenWidth(this) <= 786 -> {
                params.width = (ScreenUtils.getScreenWidth(this).toDouble() / 1.7).toInt()
                params.height = (params.width.toDouble() / 1.2).toInt()
            }

            else -> {
                params.width = (ScreenUtils.getScreenWidth(this).toDouble() / 1.3).toInt()
                params.height = (params.width.toDouble() / 1.2).toInt()
            }
        }

        // The edited params are assigned back to the image so the new size is applied.
        findViewById<ImageView>(ViewIds.imgOnBoard).layoutParams = params

        // Both card listeners mirror each other: the tapped card's container, image and text are
        // selected, the other card's are cleared, and the gender button is selected and enabled.
        findViewById<CardView>(ViewIds.cardGenderMale).setOnClickListener {

            gender = "male"

            findViewById<ConstraintLayout>(ViewIds.constMale).isSelected = true
            findViewById<ImageView>(ViewIds.imgMale).isSelected = true
            findViewById<TextView>(ViewIds.txvMale).isSelected = true

            findViewById<ConstraintLayout>(ViewIds.constFemale).isSelected = false
            findViewById<ImageView>(ViewIds.imgFemale).isSelected = false
            findViewById<TextView>(ViewIds.txvFemale).isSelected = false

            findViewById<Button>(ViewIds.btnNextGender).isSelected = true
            findViewById<Button>(ViewIds.btnNextGender).isEnabled = true
        }

        findViewById<CardView>(ViewIds.cardGenderFemale).setOnClickListener {

            gender = "female"

            findViewById<ConstraintLayout>(ViewIds.constFemale).isSelected = true
            findViewById<ImageView>(ViewIds.imgFemale).isSelected = true
            findViewById<TextView>(ViewIds.txvFemale).isSelected = true

            findViewById<ConstraintLayout>(ViewIds.constMale).isSelected = false
            findViewById<ImageView>(ViewIds.imgMale).isSelected = false
            findViewById<TextView>(ViewIds.txvMale).isSelected = false

            findViewById<Button>(ViewIds.btnNextGender).isSelected = true
            findViewById<Button>(ViewIds.btnNextGender).isEnabled = true
        }
    }

    /**
     * Left empty because this screen shows no loading state.
     */
    override fun showLoading(flag: Int, loading: Boolean) {}
}
