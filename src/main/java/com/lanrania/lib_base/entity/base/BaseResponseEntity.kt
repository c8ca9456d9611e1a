/*
 * Response envelope holding a code, a message and a nullable payload of any type.
 */
package com.lanrania.lib_base.entity.base

data class BaseResponseEntity<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
