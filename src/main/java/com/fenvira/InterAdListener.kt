/*
 * Callback with a position and type, given to Methods by ChooseActivity.
 */
package com.fenvira

interface InterAdListener {
    fun onClick(position: Int, type: String)
}
