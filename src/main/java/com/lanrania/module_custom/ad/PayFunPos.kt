/*
 * Holds PayFunPos constants; only DEFAULT, valued 1, is defined.
 */
package com.lanrania.module_custom.ad

object PayFunPos {

    const val DEFAULT = 1
}
