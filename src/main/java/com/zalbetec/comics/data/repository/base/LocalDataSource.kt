/*
 * Implements upsert for any stored type from abstract insert, update and delete operations, both
 * singly and in batches; upsert and upsertAll are plain aliases.
 */
package com.zalbetec.comics.data.repository.base

abstract class LocalDataSource<in T>() {
    open fun insertOrUpdate(item: T) {
        val inserted = insert(item)
        // insert reports -1 for an item it did not write; that item is updated instead
        if (inserted == -1L) {
            update(item)
        }
    }

    abstract fun insert(item: T): Long

    abstract fun insertAll(items: List<T>): List<Long>

    /**
     * This relies on insertAll returning one id per input, in the same order. For example, results
     * [5, -1, 7] send only the second item to updateAll; if no result is -1, updateAll is skipped.
     */
    open fun insertOrUpdateAll(objList: List<T>) {
        val inserted = insertAll(objList)
        val listToUpdate = arrayListOf<T>()
        val length = inserted.size
        for (i in 0 until length) {
            if (inserted[i] == -1L) {
                listToUpdate.add(objList[i])
            }
        }
        if (listToUpdate.isNotEmpty()) {
            updateAll(listToUpdate)
        }
    }

    open fun upsert(item: T) = insertOrUpdate(item)

    open fun upsertAll(items: List<T>) = insertOrUpdateAll(items)

    abstract fun update(item: T)
    
    abstract fun updateAll(items: List<T>)

    abstract fun delete(item: T)

    abstract fun deleteAll(items: List<T>)
}
