/*
 * Gson-mapped holder of an optional report id whose equality, hash and string form all depend only
 * on that id.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

class Report (
        @SerializedName("report_id")
        private val reportId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Report) return false

        return reportId == other.reportId
    }

    /**
     * Two null ids count as equal, so hashing null to 0 keeps hashCode consistent with equals.
     */
    override fun hashCode() = reportId?.hashCode() ?: 0

    override fun toString() = "Report(id=$reportId)"
}
