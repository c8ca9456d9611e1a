/*
 * Top-level Gson wrapper whose single key holds the whole material library.
 */
package com.lanrania.module_custom.entity

import com.google.gson.annotations.SerializedName

data class PipaMaterialRoot(
    @SerializedName("琵琶素材库")
    val library: PipaMaterialLibrary
)
