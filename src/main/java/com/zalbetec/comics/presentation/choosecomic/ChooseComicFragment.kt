/*
 * Screen where the user picks a comic to start with. It inflates fragment_choose_comic and wires a
 * skip label that opens the main screen. It attaches a StateView over the RelativeLayout and asks
 * the presenter for comics that match the tracked gender. The presenter answers through
 * showComics, which installs a fresh adapter, and through showLoading, which toggles the
 * StateView. Tapping a comic starts MainActivity with that comic's alias, title and isShort flag.
 */
package com.zalbetec.comics.presentation.choosecomic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.main.MainActivity
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection

class ChooseComicFragment : BaseMvpFragment<ChooseComicContract.Presenter>(), ChooseComicContract.View2, OnComicClickListener {

    private lateinit var mStateView: StateView
    private var adapter: ChooseComicAdapter? = null
    private lateinit var rootLayout: FrameLayout
    private lateinit var rl: RelativeLayout
    private var recyclerView: RecyclerView? = null

    override fun initSavedState(savedInstanceState: Bundle?) {

    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_comic, container, false)
    }

    override fun initViews(rootView: View?) {
        val labelSkip = rootView?.findViewById<View>(R.id.txvLabelSkip) as TextView
        recyclerView = rootView!!.findViewById<View>(R.id.rvPickPopular) as RecyclerView
        rootLayout = rootView.findViewById<View>(R.id.root) as FrameLayout
        rl = rootView.findViewById<View>(R.id.rl) as RelativeLayout

        labelSkip.setOnClickListener { view -> Navigator.openMain(activity) }
    }

    override fun setupViews(rootView: View?, savedInstanceState: Bundle?) {

        // rl must already be assigned by initViews; otherwise this lateinit access throws.
        mStateView = StateView.attach(rl)

        if (tracker.gender == "male") {
            presenter.loadComics(tracker.gender)
        } else {
            presenter.loadComics(tracker.gender)
        }


    }

    override fun showComics(comics: List<Comic>?) {

        // A new vertical LinearLayoutManager is set on every call, replacing any earlier one.
        recyclerView?.layoutManager = LinearLayoutManager(activity)

        // The old adapter is emptied before it is replaced.
        if (adapter != null)
            adapter!!.clearComics()

        // A null list leaves the RecyclerView with no adapter, so no rows are shown.
        adapter = if (comics != null) ChooseComicAdapter(comics, this) else null

        recyclerView?.adapter = adapter
    }

    /**
     * requestId is not used, so every request toggles the same StateView.
     */
    override fun showLoading(requestId: Int, isEnabled: Boolean) {
        mStateView.showLoading(isEnabled)
    }

    override fun onComicClick(comic: Comic?, position: Int) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("comicAlias", comic?.alias)
        intent.putExtra("comicTitle", comic?.title)
        intent.putExtra("comicShort", comic?.isShort)
        // Finishing the host activity right after starting MainActivity means Back does not return
        // to this chooser.
        startActivity(intent)
        activity?.finish()
    }

    companion object {

        /**
         * The arguments Bundle is empty; nothing is passed in through it.
         */
        fun newInstance(): ChooseComicFragment {
            val fragment = ChooseComicFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
