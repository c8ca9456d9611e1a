/*
 * Describes one permission group for display; requestTip is optional.
 */
package com.lanrania.permission.data

data class PermissionInfo(
    val name: String,
    val description: String,
    val icon: Int,
    val permissions: List<String>,
    val requestTip: String = "",
)
