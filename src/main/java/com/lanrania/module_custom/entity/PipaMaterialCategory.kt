/*
 * Holds one category of the material library, filled by Gson from the Chinese JSON keys and passed
 * between components as a Parcelable. writeToParcel writes the four scalar fields, then an item
 * count, then each item through PipaMaterialItem's own writer. CREATOR reads the same values back
 * in the same order, so the two must always be changed together.
 */
package com.lanrania.module_custom.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 分类项
 * 分类结构：ID、分类名称、简介、素材数量与素材列表。
 */
data class PipaMaterialCategory(
    @SerializedName("分类ID")
    val categoryId: String,
    @SerializedName("分类名称")
    val name: String,
    @SerializedName("简介")
    val summary: String,
    @SerializedName("素材数量")
    val materialCount: Int,
    @SerializedName("素材列表")
    val materials: List<PipaMaterialItem> = emptyList()
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(name)
        parcel.writeString(summary)
        parcel.writeInt(materialCount)
        // 素材列表：先写数量，再逐项写入
        parcel.writeInt(materials.size)
        for (item in materials) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PipaMaterialCategory> {
        override fun createFromParcel(parcel: Parcel): PipaMaterialCategory {
            // Reads must follow the exact write order above, because a Parcel has no field names.
            val categoryId = parcel.readString()!!
            val name = parcel.readString()!!
            val summary = parcel.readString()!!
            val materialCount = parcel.readInt()
            val size = parcel.readInt()
            val materials = ArrayList<PipaMaterialItem>(size)
            repeat(size) {
                // Each item consumes its own five values from the same parcel position, so item
                // reads must stay inside this loop.
                materials.add(PipaMaterialItem.CREATOR.createFromParcel(parcel))
            }
            return PipaMaterialCategory(categoryId, name, summary, materialCount, materials)
        }

        override fun newArray(size: Int): Array<PipaMaterialCategory?> {
            return arrayOfNulls(size)
        }
    }
}
