/*
 * Holds one package entry parsed from the server's "packages" array, with numeric flags as Int.
 */
package com.fenvira

data class Adp(
    var id:String,
    var ad_priority:Int = 0,
    var package_name: String,
    var isdisplay_data:Int,
    var numberOfCounters:Int,
    var monetize_id:String,
    var banner_id:String,
    var interstitial_id:String,
    var video_id:String,
    var is_update:Int,
    var is_clicked:Int,
    var version:Float)
