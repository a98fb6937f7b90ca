package com.zalbetec.comics.data.repository.base

/**
 * Maps an API model to the entity stored locally. mapList calls onMapped with each item's index
 * and the mapped item, in list order; a single map does not call it.
 */
abstract class ResultMapper<IN, OUT>(private val onMapped: ((Int, OUT) -> Unit)? = null) {

    abstract fun map(value: IN): OUT

    fun mapList(values: List<IN>): List<OUT> =
        values.mapIndexed { index, value -> map(value).also { onMapped?.invoke(index, it) } }
}
