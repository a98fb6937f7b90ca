/*
 * Shows a dialog where the user picks a report reason from a radio group, may type notes, and
 * sends a report for one comic chapter. ReportRadioListener and ReportTextWatcher write the shared
 * fields checkedId, selectedButton and reportReason and switch between the real and the disabled
 * send button. The send click reads those fields and calls the presenter. On success the form is
 * swapped for a finished panel, the chapter is marked reported in the session and the presenter
 * closes the dialog after a delay.
 */
package com.zalbetec.comics.presentation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment
import com.zalbetec.comics.util.analytics.Session
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_report.*
import kotlinx.android.synthetic.main.dialog_report.view.*

class ReportDialogFragment : BaseMvpDialogFragment<ReportContract.ReportPresenterContract>() ,ReportContract.ReportView{

    @Inject
    lateinit var session: Session
    // Internal so the listener and watcher can write them: checkedId holds the group's checked id,
    // selectedButton the matching RadioButton, and reportReason the current notes text.
    internal var checkedId = 0
    internal var selectedButton : RadioButton? = null
    internal var reportReason:String=""
    private var comicAlias =""
    private var chapterAlias = ""


    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_report,container,false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing arguments fall back to empty strings, which are then sent as the aliases
        // unchanged.
        comicAlias = arguments?.getString("comic") ?: ""
        chapterAlias = arguments?.getString("chapter") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)

    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {

        // Send starts hidden behind its disabled twin, and only the radio listener or the text
        // watcher swaps them back.
        view.btnSend.visibility =  View.INVISIBLE
        view.btnSendDisable.visibility = View.VISIBLE

        view.rg.setOnCheckedChangeListener (ReportRadioListener(view,this))
        view.inputReportInfo.addTextChangedListener(ReportTextWatcher(view,this))

        view.btnSend.setOnClickListener {
            // The button's label text, not its id, is sent as the reason; with no button selected,
            // calling toString on the null text yields "null".
            sendReport(selectedButton?.text.toString(), reportReason)
        }

        view.btnCancel.setOnClickListener {
            dismiss()
        }


    }

    override fun showSuccess() {
        // Hides the form and shows the finished panel inside the same dialog instead of closing it
        // at once.
        view?.findViewById<ConstraintLayout>(R.id.contentReport)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.contentFinishReport)?.visibility = View.VISIBLE
        session.markChapterReported(chapterAlias)

        // Closing is left to the presenter's timer, which calls dismissDialog when it fires.
        presenter.scheduleDismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showLoading(id: Int, show: Boolean) {

        // The id argument is ignored, so any request starts or reverts the send button's
        // animation.
        if (show)
        {
            btnSend.startAnimation()

        }
        else
        {
            btnSend.revertAnimation()
        }
    }

    override fun showError(type: Int, code: Int, message: String) {
        // Runs the View2 default through ReportView first, then shows the message as a toast and
        // reverts the send button's animation.
        super<ReportContract.ReportView>.showError(type, code, message)
        Toast.makeText(this.requireContext(),message, Toast.LENGTH_SHORT).show()
        btnSend.revertAnimation()
    }

    companion object {
        /**
         * The aliases travel in the arguments bundle under the keys comic and chapter, where
         * initData reads them, and arguments survive fragment recreation.
         */
        fun newInstance(comicAlias: String,chapterAlias:String): ReportDialogFragment {
            val bundle = Bundle()
            bundle.putString("comic",comicAlias)
            bundle.putString("chapter",chapterAlias)
            val fragment = ReportDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

    }




    // report is the selected label and notes is the typed text, sent together with the aliases
    // read in initData.
    private fun sendReport(report:String,notes:String)
    {
      presenter.reportComic(comicAlias,chapterAlias,report,notes)
    }

    override fun initViews(view: View?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
