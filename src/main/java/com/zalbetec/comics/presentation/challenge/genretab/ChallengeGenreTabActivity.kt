/*
 * Loads the genres for a challenge section and shows one tab page per genre. initExtras reads the
 * section from the bundle and takes the reference of its first extra as the request path.
 * initSavedState then attaches the state view, sets up the toolbar and asks the presenter for
 * genres with that path. The presenter answers through showGenres, which builds the pager adapter
 * and lays out the tabs, while loading, errors and retry go through the state view.
 */
package com.zalbetec.comics.presentation.challenge.genretab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.commons.attributes.ScreenUtils
import com.zalbetec.commons.stateview.StateView
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_challenge_genre.*

class ChallengeGenreTabActivity : BaseMvpActivity<ChallengeGenreTabContract.Presenter>(), ChallengeGenreTabContract.View, StateView.ActionClickListener {
  private var stateView: StateView? = null
  private var section: Section? = null
  private var path: String? = null

  override fun showLoading(type: Int, isLoading: Boolean) {
    stateView?.showLoading(isLoading)
  }

  override fun showError(type: Int, code: Int, message: String) {
    stateView?.showError(code)
  }

  override fun getLayoutId(): Int = R.layout.activity_challenge_genre
  override fun injectDependencies() = AndroidInjection.inject(this)

  override fun initExtras(bundle: Bundle?) {
    // A missing section falls back to an empty Section, and the path becomes an empty string when
    // its extras are null or empty.
    this.section = bundle?.getParcelable("section") ?: Section()
    this.path = if (section?.extras != null) {
      if (section?.extras?.size ?: 0 > 0) section?.extras!![0].reference else ""
    } else ""
  }

  override fun initSavedState(bundle: Bundle?) {
    stateView = StateView.attach(this)
    stateView?.setActionClickListener(this)
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    title = section?.title
    loadGenres()
  }

  override fun initViews() {
  }

  fun loadGenres() {
    presenter?.loadGenres(path ?: "")
  }

  override fun showGenres(genreList: List<Genre>) {
    // A single genre hides the tab strip; an empty list still shows it.
    if (genreList?.size == 1) {
      tabLayout.visibility = View.GONE
    } else {
      tabLayout.visibility = View.VISIBLE
    }

    // Takes the path segment that follows "volumes".
    var keyValue: String? = null
    // For example, a path of a/volumes/42/list gives the key 42; with no volumes segment the key
    // stays null and an empty string is passed to the adapter.
    val pathFragments = path!!.split("/").toTypedArray()
    for (i in pathFragments.indices) {
      if ("volumes" == pathFragments[i]) {
        keyValue = pathFragments[i + 1]
        break
      }
    }

    viewPager.adapter = GenreTabAdapter(supportFragmentManager, genreList, keyValue
        ?: "", section?.parameters ?: arrayListOf())
    // Keeping every page alive means switching tabs never recreates a genre fragment.
    viewPager.offscreenPageLimit = genreList.size
    tabLayout.setupWithViewPager(viewPager)

    adjustTabWidths()
  }

  /**
   * Adds a start margin to every tab, then stretches the tab layout to the screen width if it is narrower
   * than the screen, otherwise switches it to scrollable mode.
   */
  private fun adjustTabWidths() {
    // Posted so the tab views exist and the tab layout has a measured width before it is compared
    // with the screen width.
    tabLayout.post {
      val tabs = tabLayout.getChildAt(0) as ViewGroup
      val nTabs = tabs.childCount

      for (i in 0 until nTabs) {
        val tab = tabs.getChildAt(i) // View
        val tabParams = tab.layoutParams as LinearLayout.LayoutParams
        tabParams.marginStart = ScreenUtils.dpToPx(resources, 16f).toInt()
        tab.layoutParams = tabParams
        tabLayout.requestLayout()
      }

      val tabLayoutTab = tabLayout ?: return@post
      if (tabLayoutTab.width < ScreenUtils.getScreenWidth(this)) {
        val params = tabLayoutTab.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        tabLayoutTab.layoutParams = params
      } else {
        tabLayoutTab.tabMode = TabLayout.MODE_SCROLLABLE
      }
    }
  }

  // Retry from the state view repeats the same genre request with the stored path.
  override fun onActionClick(actionId: Int, viewId: Int) {
    loadGenres()
  }

}
