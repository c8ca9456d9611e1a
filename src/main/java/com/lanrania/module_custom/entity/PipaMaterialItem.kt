/*
 * A single material entry that flattens into a Parcel as id, title, content, tag list and image,
 * in that order, and is rebuilt by CREATOR in the same order. PipaMaterialCategory writes these
 * fields inline inside its own parcel, so adding or reordering a field here shifts every later
 * read of the category.
 */
package com.lanrania.module_custom.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 素材项
 * 单个素材：ID、标题、正文、标签、图片地址。
 */
data class PipaMaterialItem(
    val id: String,
    val title: String,
    val content: String,
    val tags: List<String> = emptyList(),
    val image: String = ""
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeStringList(tags)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PipaMaterialItem> {
        override fun createFromParcel(parcel: Parcel): PipaMaterialItem {
            return PipaMaterialItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PipaMaterialItem?> {
            return arrayOfNulls(size)
        }
    }
}
