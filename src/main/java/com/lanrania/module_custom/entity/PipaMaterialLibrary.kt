package com.lanrania.module_custom.entity

import com.google.gson.annotations.SerializedName

/**
 * 琵琶素材库内容
 * 包含描述、更新时间、分类列表。
 */
data class PipaMaterialLibrary(
    @SerializedName("描述")
    val description: String = "",
    @SerializedName("更新时间")
    val updatedAt: String = "",
    @SerializedName("分类")
    val categories: List<PipaMaterialCategory> = emptyList()
)
