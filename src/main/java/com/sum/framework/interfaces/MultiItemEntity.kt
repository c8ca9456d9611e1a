/*
 * A list item that reports which view type displays it.
 */
package com.sum.framework.interfaces

interface MultiItemEntity {
    val itemType: Int
}
