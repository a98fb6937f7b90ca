/*
 * Shows a claim-success dialog whose text arrangement is chosen by a response code. newInstance
 * packs point and doublePoint into the fragment arguments, and onCreate unpacks them. onCreateView
 * then picks one of three layouts from doublePoint and formats point into the message. The close
 * icon and the action button both report doublePoint to the host through the listener captured in
 * onAttach, then dismiss.
 */
package com.zalbetec.comics.presentation.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.commons.attributes.HighlightRenderer
import kotlinx.android.synthetic.main.dialog_claim_video_success.view.*

class ClaimVideoSuccessDialog : DialogFragment() {

    // Assigned only in onAttach when the host context implements ClaimSuccessListener; otherwise,
    // the first click with a non-null doublePoint throws UninitializedPropertyAccessException.
    private lateinit var claimSuccessListener: ClaimSuccessListener

    // These are nullable because onCreate reads them through arguments?. With no arguments both
    // become null, no when branch matches, and clicks dismiss without calling the listener.
    private var point: Int? = 0
    private var doublePoint: Int? = 0

    interface ClaimSuccessListener {
        fun onClaimed(point: Int)
    }

    companion object {
        fun newInstance(point: Int, doublePoint: Int): ClaimVideoSuccessDialog {
            val dialog = ClaimVideoSuccessDialog()
            val args = Bundle()

            timber.log.Timber.i("dialogDoubleVideoSuccess2 -> $point")
            timber.log.Timber.i("dialogDoubleVideoSuccess -> $doublePoint")

            args.putInt("EXTRA_POINT_RESPONSE", point)
            args.putInt("EXTRA_DOUBLE_POINT_RESPONSE", doublePoint)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)

        // getInt returns 0 for a missing key, and 0 matches no branch of the when in onCreateView,
        // so the layout keeps its default texts.
        point = arguments?.getInt("EXTRA_POINT_RESPONSE")
        doublePoint = arguments?.getInt("EXTRA_DOUBLE_POINT_RESPONSE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_claim_video_success, container, false)

        // The texts shown depend on the kind of double point response
        when(doublePoint) {
            // Codes 1 and 2 share one layout. For point = 5, the message resource is formatted
            // with 5 into txvKeyInventory, and txtSingle is hidden.
            1,2 -> {
                view.txvKeyInventory.text = String.format(getString(R.string.message_point_watch_ads), point)
                view.txtSingle.visibility = View.GONE
            }
            3 -> {
                view.txtSingle.visibility = View.GONE
                // The label and the formatted message are joined as HTML, with the message inside
                // a colored span, and parsed in HtmlCompat legacy mode.
                view.txtStart.text = HtmlCompat.fromHtml("${getString(R.string.label_daily_double)} "
                        + "<span style='color: #df6e22;'>${String.format(getString(R.string.message_point_watch_ads), point)}</span>.",
                HtmlCompat.FROM_HTML_MODE_LEGACY)
                view.txvKeyInventory.visibility = View.GONE
                view.txtEnd.visibility = View.GONE
            }
            4 -> {
                view.llText.visibility = View.GONE
                view.txtSingle.visibility = View.VISIBLE
                view.txvTitle.setTextColor(ContextCompat.getColor(view.context, R.color.black2))
                view.txtSingle.text = HighlightRenderer.renderOrange(
                    getString(R.string.label_you_got) + "<orange>" + String.format(getString(R.string.message_point_watch_ads), point)
                            + "</orange> " + getString(R.string.label_claim_bundle_keys_success))
                view.txvKeyInventory.visibility = View.GONE
                view.txtEnd.visibility = View.GONE
            }
        }

        view.imgCancel.setOnClickListener {
            // Passes doublePoint, the code that chose the layout above, not point.
            doublePoint?.let { doublePointResponse ->
                claimSuccessListener.onClaimed(doublePointResponse)
            }
            dismiss()
        }

        view.btnAction.setOnClickListener {
            doublePoint?.let { doublePointResponse ->
                claimSuccessListener.onClaimed(doublePointResponse)
            }
            dismiss()
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ClaimSuccessListener) {
            claimSuccessListener = context
        }
    }
}
