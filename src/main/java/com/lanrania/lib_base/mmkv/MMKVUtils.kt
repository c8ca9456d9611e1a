/*
 * Thin wrapper that stores strings and ints in the default MMKV instance; each get falls back to
 * the given default when the key is absent.
 */
package com.lanrania.lib_base.mmkv

import com.tencent.mmkv.MMKV

object MMKVUtils {

    fun save(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun save(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun get(key: String, default: String): String = MMKV.defaultMMKV().decodeString(key, default) ?: default

    fun get(key: String, default: Int): Int = MMKV.defaultMMKV().decodeInt(key, default)
}
