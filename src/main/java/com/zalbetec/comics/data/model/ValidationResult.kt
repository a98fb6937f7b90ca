/*
 * Gson-mapped result with a private validity flag, false unless the JSON sets it, and a public
 * message.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

class ValidationResult(
        @SerializedName("valid")
        private val valid: Boolean = false,

        @SerializedName("message")
        val message: String = ""
)
