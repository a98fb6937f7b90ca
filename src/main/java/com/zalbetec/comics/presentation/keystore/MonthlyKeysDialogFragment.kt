/*
 * Shows a dialog for one monthly-key product, which is passed in as a parcelable argument. It
 * lists the keys granted now, the keys per day, the number of days and the total, and puts the
 * rupiah price on the buy button. The purchase itself is left to the host context through
 * MonthlyKeysListener. Tapping buy notifies the host and closes the dialog, while the cancel icon
 * only closes it. newInstance stores the product so that onCreateView can read it back.
 */
package com.zalbetec.comics.presentation.keystore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import timber.log.Timber
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ProductResponse
import com.zalbetec.comics.util.helper.formatNumber
import com.zalbetec.commons.toRupiahFormat

class MonthlyKeysDialogFragment : DialogFragment() {

    private lateinit var monthlyKeysPackage: MonthlyKeysListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the untitled transparent style is in place
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is captured only when the host context implements MonthlyKeysListener.
        if (context is MonthlyKeysListener)
            monthlyKeysPackage = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_buy_monthly_keys_package, container, false)
        // The !! makes a missing argument throw here; newInstance always stores the product under
        // this key.
        dataMonthlyKeysBundle = arguments?.getParcelable<ProductResponse>("DATA_MONTHLY_KEYS_BUNDLE")!!

        val txvGetKeysNow = v.findViewById<TextView>(R.id.txvGetKeysNow)
        txvGetKeysNow.text = dataMonthlyKeysBundle.point.formatNumber
        val txvGetKeysPerDays = v.findViewById<TextView>(R.id.txvGetKeysPerDays)
        txvGetKeysPerDays.text = dataMonthlyKeysBundle.bundleKey.daily.formatNumber
        val txvLabelPerDays = v.findViewById<TextView>(R.id.txvLabelPerDays)
        txvLabelPerDays.text = String.format(
            (getString(R.string.label_per_monthly)),
            dataMonthlyKeysBundle.bundleKey.days
        )
        // Total is the upfront points plus daily keys times days; for example, 10 points with 5 a
        // day over 30 days shows 160.
        val totalKeys = dataMonthlyKeysBundle.point +
                (dataMonthlyKeysBundle.bundleKey.daily * dataMonthlyKeysBundle.bundleKey.days)
        val txvValueTotal = v.findViewById<TextView>(R.id.txvValueTotal)
        txvValueTotal.text = totalKeys.formatNumber
        val btnAction = v.findViewById<Button>(R.id.btnAction)
        btnAction.text = dataMonthlyKeysBundle.price.toRupiahFormat()
        val imgCancel = v.findViewById<ImageView>(R.id.imgCancel)
        imgCancel.setOnClickListener {
            dismiss()
        }
        // The same button's click tells the host first and then dismisses, so the host gets the
        // buy event even though the dialog closes.
        v.findViewById<Button>(R.id.btnAction).run {
            setOnClickListener {
                monthlyKeysPackage.onBuyClicked()
                dismiss()
            }
        }

        return v
    }

    private lateinit var dataMonthlyKeysBundle: ProductResponse

    companion object {
        /**
         * The product is kept in the fragment arguments under the key read in onCreateView, so it
         * is still there when the fragment is recreated.
         */
        fun newInstance(dataMonthlyKeysBundle: ProductResponse): MonthlyKeysDialogFragment {
            Timber.i("dataKeysBundle -> $dataMonthlyKeysBundle")
            return MonthlyKeysDialogFragment().apply {
                val args = Bundle().also {
                    it.putParcelable("DATA_MONTHLY_KEYS_BUNDLE", dataMonthlyKeysBundle)
                }
                arguments = args
            }
        }
    }

    /**
     * onBuyClicked carries no product data, only the fact that buy was tapped.
     */
    interface MonthlyKeysListener {
        fun onBuyClicked()
    }
}
