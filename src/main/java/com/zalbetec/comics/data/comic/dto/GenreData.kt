/*
 * Describes one genre with a non-null alias, optional color, title and name, plus a total count,
 * an order and an Int type.
 */
package com.zalbetec.comics.data.comic.dto

import com.zalbetec.comics.data.repository.base.LongIdEntity

data class GenreData(var alias: String = "",
                     var color: String? = null,
                     var title: String?=null,
                     var name: String?=null,
                     var total: Int=0,
                     var order: Int=0,
                     var type: Int=0
):LongIdEntity(){
    /**
     * The companion object declares no members.
     */
    companion object
}
