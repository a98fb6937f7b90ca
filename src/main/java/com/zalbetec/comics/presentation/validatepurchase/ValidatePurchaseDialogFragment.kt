/*
 * Validates a store purchase with the server from a dialog, once its views are set up and again on
 * each tap of the action button. The arguments written by newInstance choose the path: type 0
 * sends the receipt with the shared owned count, and type 1 sends it with a price. The presenter
 * answers through showSuccess, onPurchaseValidated or showError, which either finish the button
 * animation and schedule a dismiss after 2000 ms, or revert it. The hosting context receives
 * results through the two listener interfaces.
 */
package com.zalbetec.comics.presentation.validatepurchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.commons.attributes.AttributeUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_validate_purchase.*

class ValidatePurchaseDialogFragment : BaseMvpDialogFragment<ValidatePurchaseContract.Presenter>(), ValidatePurchaseContract.View2 {

    @Inject lateinit var session: Session
    // Both listeners are assigned only in onPurchaseValidated, by casting the context, so reading
    // them before that call throws.
    private lateinit var validatePurchaseListener: ValidatePurchaseListener
    private lateinit var validateBundleKey : ValidateBundleKeys
    private lateinit var purchaseReceipt: String
    private lateinit var sku: String
    private lateinit var price : String
    // 0 means an owned validation and 1 a price validation; any other value makes validate do
    // nothing.
    private var purchaseType: Int = 0
    // Only picks the subtitle text; validation runs the same way whatever its value.
    private var pending = false

    interface ValidatePurchaseListener {
        fun onPurchaseFinished(result: Int)
    }

    interface ValidateBundleKeys{
        fun onBundleValidated()
    }

    private lateinit var imgClose: View
    private lateinit var btnAction: CircularProgressButton
    private lateinit var txvSubtitle: TextView

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance and is not kept in the
         * arguments bundle; setOwnedCount must be called before an owned validation runs.
         */
        private var ownedCount: Int = 0
        fun setOwnedCount(ownedCount: Int) {
            Companion.ownedCount = ownedCount
        }

        /**
         * pending defaults to true, which shows the validate-purchase message rather than the
         * please-wait one.
         */
        fun newInstance(purchaseType: Int, sku: String, purchaseToken: String, price: String, pending: Boolean = true): ValidatePurchaseDialogFragment {
            val dialog = ValidatePurchaseDialogFragment()
            val args = Bundle()
            args.putInt("purchase_type", purchaseType)
            args.putString("purchase_receipt", purchaseToken)
            args.putBoolean("pending", pending)
            args.putString("sku", sku)
            args.putString("price", price)
            dialog.arguments = args
            return dialog
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.dialog_validate_purchase, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        // Reads back the keys newInstance writes; a null bundle throws on this line, and a missing
        // string becomes empty.
        purchaseType = savedInstanceState?.getInt("purchase_type")!!
        purchaseReceipt = savedInstanceState.getString("purchase_receipt", "")!!
        sku = savedInstanceState.getString("sku", "")!!
        price = savedInstanceState.getString("price", "")!!
        pending = savedInstanceState.getBoolean("pending", false)
    }

    override fun initViews(view: View?) {
        imgClose = view?.findViewById<View>(R.id.imgClose)!!
        btnAction = view.findViewById<CircularProgressButton>(R.id.btnAction)!!
        txvSubtitle = view.findViewById<TextView>(R.id.txvSubtitle)!!
    }

    override fun setupViews(view: View?, savedInstanceState: Bundle?) {
        imgClose.setOnClickListener { dismissDialog() }
        btnAction.setOnClickListener { validate() }
        txvSubtitle.setText(if (pending) R.string.message_validate_purchase else R.string.message_please_wait)
        // Validation starts right away, without waiting for a tap.
        validate()
    }

    override fun showSuccess() {
        btnAction.doneLoadingAnimation(ContextCompat.getColor(activity as Context, R.color.orange),
                AttributeUtils.getDrawable(activity, R.drawable.ic_check_white))
        presenter.dismissAfterDelay(2000)
    }

    // Both casts throw if the context lacks either interface. The dismiss is only scheduled, so
    // the listener calls below run before the dialog closes; for the bundle sku the host gets
    // onPurchaseFinished and then onBundleValidated, and for any other sku only the first.
    override fun onPurchaseValidated(sku: String, result: Int) {
        // Every host of this dialog implements both interfaces, whatever the sku.
        validatePurchaseListener = context as ValidatePurchaseListener
        validateBundleKey = context as ValidateBundleKeys
        btnAction.doneLoadingAnimation(ContextCompat.getColor(activity as Context, R.color.orange),
                AttributeUtils.getDrawable(activity, R.drawable.ic_check_white))
        presenter.dismissAfterDelay(2000)
        if(sku == "android.ciayocomics.key.bundle"){
            timber.log.Timber.i("masukk sini seharusnya")
            validatePurchaseListener.onPurchaseFinished(result)
            validateBundleKey.onBundleValidated()
        }else{
            validatePurchaseListener.onPurchaseFinished(result)
        }

    }

    // Turning loading off only re-enables the close icon; the button animation is ended by
    // showSuccess, onPurchaseValidated or showError.
    override fun showLoading(requestCode: Int, loading: Boolean) {
        if (loading) {
            btnAction.startAnimation()
            imgClose.isEnabled = false
        } else {
            imgClose.isEnabled = true
        }
    }

    override fun dismissDialog() {
        // The delayed dismiss or a close tap can arrive after the fragment has left its manager,
        // so dismiss runs only while it is added.
        if (isAdded) {
            dismiss()
        }
    }

    private fun validate() {
        when (purchaseType) {
            0 -> validateOwned()
            1 -> validatePrice()
        }
    }

    private fun validateOwned() {
        presenter.validateOwned(sku, purchaseReceipt, Companion.ownedCount)
    }

    private fun validatePrice() {
        presenter.validatePrice(sku, purchaseReceipt, price)
    }

    override fun showError(requestCode: Int, errorCode: Int, message: String) {
        super<ValidatePurchaseContract.View2>.showError(requestCode, errorCode, message)
        timber.log.Timber.d("showError $requestCode, $errorCode, $message")
        // 99 is handled like a success with a toast, 1005 turns the dialog into an
        // account-mismatch notice, and any other code reverts the button so the user can retry.
        when (errorCode) {
            99 -> {
                btnAction.doneLoadingAnimation(ContextCompat.getColor(activity as Context, R.color.orange),
                        AttributeUtils.getDrawable(activity, R.drawable.ic_check_white))
                presenter.dismissAfterDelay(2000)
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
            }

            1005 -> {
                // handle account mismatches
                btnAction.revertAnimation(object: br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener {
                    override fun onAnimationEnd() {
                        // show okay button
                        btnAction.setText(R.string.action_ok)
                        btnAction.setOnClickListener { dismissDialog() }
                    }
                })
                imgIcon.setImageResource(R.drawable.img_purchase_restricted)
                txvTitle.setText(R.string.label_account_mismatch)
                txvSubtitle.text = message
            }
            else -> {
                btnAction.revertAnimation()
                // Records the receipt and sku in the session; a later successful owned validation
                // clears them by passing null for both.
                session.updatePurchase(purchaseReceipt, sku)
            }
        }
    }

}
