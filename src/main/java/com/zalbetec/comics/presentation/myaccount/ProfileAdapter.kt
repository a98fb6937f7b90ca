/*
 * Builds a fixed profile list: a personal-information heading, one row per entry in titles showing
 * a label and its account value, and a final logout row that calls the listener. getItemViewType
 * maps positions to row kinds, onCreateViewHolder inflates the matching holder and
 * onBindViewHolder fills it.
 */
package com.zalbetec.comics.presentation.myaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.UserAccount

class ProfileAdapter(private val mUserAccount: UserAccount, private val mListener: OnLogoutClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This order sets the content rows: position n from 1 to 4 shows titles[n - 1], so position 1
     * is email and 4 is birthday.
     */
    private val titles: IntArray = intArrayOf(R.string.label_email_address, R.string.label_phone_number, R.string.label_gender, R.string.label_birthday)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(R.layout.item_title_profile, parent, false))
            TYPE_CONTENT -> ContentViewHolder(inflater.inflate(R.layout.item_content_profile, parent, false), mUserAccount)
            else -> LogoutViewHolder(inflater.inflate(R.layout.item_logout_profile, parent, false), mListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_CONTENT -> (holder as ContentViewHolder).bind(titles[position - 1])
            TYPE_LOGOUT -> (holder as LogoutViewHolder).bind()
            else -> (holder as TitleViewHolder).bind(R.string.label_personal_information)
        }
    }

    // one title row, one row per label and a logout row
    override fun getItemCount(): Int {
        // With four labels this gives 6 rows: heading at 0, details at 1 to 4, logout at 5.
        return titles.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE
            // The last position is always logout, so adding a label keeps logout at the end and
            // shifts nothing else.
            itemCount - 1 -> TYPE_LOGOUT
            else -> TYPE_CONTENT
        }
    }

    interface OnLogoutClickListener {
        fun onLogoutClick()
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(titleRes: Int) {
            itemView.findViewById<TextView>(ViewIds.Id.txvPersonalInformation).setText(titleRes)
        }
    }

    inner class ContentViewHolder(itemView: View, private val data: UserAccount) : RecyclerView.ViewHolder(itemView) {
        private val placeholder = "-"

        fun bind(labelRes: Int) {
            itemView.findViewById<TextView>(ViewIds.Id.txvTitle).setText(labelRes)
            // Gender text comes only from exactly female or male; anything else is empty. Every
            // empty value then shows as the dash placeholder.
            val value = when (labelRes) {
                R.string.label_birthday -> data.birthDate
                R.string.label_email_address -> data.email
                R.string.label_gender -> when {
                    "female" == data.gender -> itemView.context.getString(R.string.label_female)
                    "male" == data.gender -> itemView.context.getString(R.string.label_male)
                    else -> ""
                }
                R.string.label_phone_number -> data.phone
                else -> ""
            }
            val text = if ("" == value) placeholder else value
            itemView.findViewById<TextView>(ViewIds.Id.txvValue).text = text
        }
    }

    inner class LogoutViewHolder(itemView: View?, private val mListener: OnLogoutClickListener) : RecyclerView.ViewHolder(itemView!!) {
        fun bind() {
            // The click listener is set again on each bind and forwards to the listener given to
            // the adapter.
            itemView.setOnClickListener { mListener.onLogoutClick() }
        }
    }

    companion object {

        private const val TYPE_TITLE = 0
        private const val TYPE_CONTENT = 1
        private const val TYPE_LOGOUT = 2
    }
}
