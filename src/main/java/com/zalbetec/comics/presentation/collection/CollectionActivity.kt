/*
 * Shows one comic collection from the values passed in its launch intent: a toolbar title, a
 * banner image loaded with Glide, an HTML article and a list of comics. onCreate must read the
 * extras first, because every later step uses the lateinit fields they fill. The article starts
 * clipped to collapsedHeight, and the underlined label switches it between that height and its
 * full wrapped height. Tapping a comic in the list logs the choice and opens ReadPageActivity at
 * that comic's first chapter.
 */
package com.zalbetec.comics.presentation.collection

import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.readpage.ReadPageActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import java.io.InputStream
import java.net.URL
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Comic collection page.
 */
class CollectionActivity : AppCompatActivity(), Html.ImageGetter, View.OnClickListener, OnComicClickListener {
    /**
     * These four fields are filled only by loadExtras, so reading any of them before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var collectionTitle: String
    private lateinit var collectionImage: String
    private lateinit var collectionArticle: String
    private lateinit var collectionComics: List<Comic>

    /**
     * True while the article shows at full height; onClick flips it and picks the label text and
     * the height from it.
     */
    private var labelExpanded = false
    /**
     * Height in raw pixels, not dp, given to the article view while it is collapsed.
     */
    @Px
    private var collapsedHeight = 140

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)

        // Must come before the toolbar, Glide and adapter setup, which all read the fields it
        // sets.
        loadExtras()

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.title = collectionTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        GlideApp.with(this)
                .load(collectionImage)
                .fitCenter()
                .into(findViewById<ImageView>(ViewIds.banner))

        // HtmlHttpImageGetter loads the images the article references into this same view. The
        // next line then clips the height so the article opens collapsed, matching the initial
        // false in labelExpanded.
        findViewById<HtmlTextView>(ViewIds.htmlView).setHtml(collectionArticle, HtmlHttpImageGetter(findViewById<HtmlTextView>(ViewIds.htmlView), null, true))
        setHtmlHeight(collapsedHeight)
        // setPaintFlags replaces all paint flags with the underline flag alone.
        findViewById<TextView>(ViewIds.labelShow).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        findViewById<TextView>(ViewIds.labelShow).setOnClickListener(this)

        findViewById<RecyclerView>(ViewIds.rv).layoutManager = LinearLayoutManager(this)
        // The activity itself is the click listener, so taps on rows arrive in onComicClick.
        findViewById<RecyclerView>(ViewIds.rv).adapter = CollectionAdapter(collectionComics, this).apply {
            notifyDataSetChanged()
        }

    }

    /**
     * Html.ImageGetter callback. It fetches the URL synchronously, decodes the stream to a bitmap
     * and wraps it with system resources, bounded at its intrinsic size. Any exception, including
     * one from a null or malformed source, is printed and the method returns null.
     */
    override fun getDrawable(source: String?): Drawable? {
        var drawable: Drawable? = null
        try {
            val inputStream = URL(source).content as InputStream
            val bitmap = BitmapFactory.decodeStream(inputStream)
            drawable = BitmapDrawable(Resources.getSystem(), bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return drawable

    }

    /**
     * Switches the article between its two states. When collapsed, it expands to WRAP_CONTENT with
     * the "show less" label; when expanded, it returns to collapsedHeight with "show more". The
     * view argument is ignored, so any view that registers this listener also switches the
     * article.
     */
    override fun onClick(view: View?) {
        if (!labelExpanded) {
            labelExpanded = true
            findViewById<TextView>(ViewIds.labelShow).text = resources.getString(R.string.label_show_less)
            setHtmlHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            labelExpanded = false
            findViewById<TextView>(ViewIds.labelShow).text = resources.getString(R.string.label_show_more)
            setHtmlHeight(collapsedHeight)
        }
    }

    /**
     * A null comic still opens ReadPageActivity, with null comic_alias and chapter_alias extras;
     * header_enabled is always passed as false.
     */
    override fun onComicClick(comic: Comic?, position: Int) {
        AnalyticsLogger.logOpenComicCollection(this, collectionTitle, comic?.alias)

        val intent = Intent(this, ReadPageActivity::class.java).apply {
            putExtra("comic_alias", comic?.alias)
            putExtra("chapter_alias", comic?.firstChapter?.chapterAlias)
            putExtra("header_enabled", false)
        }
        startActivity(intent)
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and behaves like
     * Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every key is required, and a missing value makes its !! throw. If the intent has no extras
     * bundle at all, nothing is assigned and the first field read in onCreate throws.
     */
    private fun loadExtras() {
        intent.extras?.apply {
            collectionImage = getString("image")!!
            collectionTitle = getString("title")!!
            collectionArticle = getString("article")!!
            collectionComics = getParcelableArrayList("comics")!!
        }
    }

    /**
     * The params are reassigned rather than only changed, because setLayoutParams makes the view
     * request a new layout. The height is either a pixel value or WRAP_CONTENT.
     */
    private fun setHtmlHeight(@Px height: Int) {
        val htmlViewLayoutParams = findViewById<HtmlTextView>(ViewIds.htmlView).layoutParams
        htmlViewLayoutParams.height = height
        findViewById<HtmlTextView>(ViewIds.htmlView).layoutParams = htmlViewLayoutParams
    }

    companion object
}
