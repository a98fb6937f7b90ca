/*
 * List helpers that find or swap skeleton shapes by bone id, plus a Rect to RectF conversion for
 * rounded drawing.
 */
package com.norvevel.skeletonplaceholderview

import android.graphics.Rect
import android.graphics.RectF

fun List<SkeletonShape>.findBoneById(id: Int): SkeletonShape? {
    forEach {
        if (it.boneId == id) {
            return it
        }
    }
    return null
}

/**
 * Only the first match is replaced, and an unknown id leaves the list unchanged.
 */
fun MutableList<SkeletonShape>.replaceBone(id: Int, updatedBone: SkeletonShape) {
    val index = indexOfFirst { it.boneId == id }
    if (index >= 0 && size > index) {
        this[index] = updatedBone
    }
}

fun Rect.toRectF() = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
