/*
 * Base for stored entities, holding a mutable timestamp that defaults to 0.
 */
package com.zalbetec.comics.data.repository.base

open class LongIdEntity(var timestamp: Long = 0)
