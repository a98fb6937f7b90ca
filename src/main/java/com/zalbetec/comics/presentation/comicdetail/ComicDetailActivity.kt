/*
 * Shows a comic's title, synopsis and author list, loaded through the presenter from the alias
 * passed in the launch intent. initExtras stores the alias, and initSavedState then needs it for
 * loadComic, so initExtras must run first. The presenter answers by calling showComicDetail, which
 * fills the text fields and rebuilds one inflated row per author.
 */
package com.zalbetec.comics.presentation.comicdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.glide.GlideApp
import dagger.android.AndroidInjection

/**
 * The Comic detail page.
 */
class ComicDetailActivity : BaseMvpActivity<ComicDetailContract.Presenter>(), ComicDetailContract.View2 {
    /**
     * Null until initExtras reads comic_alias; a null value makes the !! in initSavedState throw.
     */
    private var comicAlias: String? = null

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initExtras(extras: Bundle?) {
        comicAlias = extras?.getString("comic_alias")
    }

    override fun getLayoutId(): Int = R.layout.activity_comic_detail

    override fun initViews() {
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // If presenter is null, nothing loads and the page stays empty.
        presenter?.loadComic(comicAlias!!)
    }

    override fun showComicDetail(comic: ComicData) {
        findViewById<TextView>(ViewIds.txvTitle).text = comic.title
        findViewById<TextView>(ViewIds.txvSynopsisDesc).text = comic.description

        // Cleared first, so a repeated call replaces the author rows instead of adding duplicates.
        findViewById<LinearLayout>(ViewIds.linAuthorContainer).removeAllViews()
        // One params object, with a bottom margin from content_horizontal_margin, is shared by
        // every author row.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(R.dimen.content_horizontal_margin)
        params.setMargins(0, 0, 0, margin)

        // authors must not be null, or the !! throws; an empty list leaves the container empty.
        for (index in comic.authors!!.indices) {
            // Inflated with no parent, so the row's own root layout params are dropped and the
            // params passed to addView apply instead.
            LayoutInflater.from(this).inflate(R.layout.item_author, null).apply {
                val imgAuthor = findViewById<ImageView>(R.id.imgAuthor)
                val txvAuthor = findViewById<TextView>(R.id.txvAuthor)
                val txvAuthorRole = findViewById<TextView>(R.id.txvAuthorRole)

                val author = comic.authors!![index]
                val authorName: String? = author.displayName
                val authorImage: String? = author.avatar
                val authorRole: String? = author.role

                GlideApp.with(this@ComicDetailActivity)
                        .load(authorImage)
                        .centerCrop()
                        .dontAnimate()
                        .circleCrop()
                        .into(imgAuthor)

                txvAuthor.text = authorName
                txvAuthorRole.text = authorRole

                this@ComicDetailActivity.findViewById<LinearLayout>(ViewIds.linAuthorContainer).addView(this, params)
            }
        }
    }

    override fun showLoading(view: Int, visibility: Boolean) {
    }

    override fun showError(errorType: Int, errorCode: Int, message: String) {
    }

    companion object
}
