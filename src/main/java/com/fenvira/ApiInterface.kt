/*
 * Declares the single GET to v2.php whose raw String body ApiCall parses as JSON.
 */
package com.fenvira

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {
    @GET("v2.php?")
    fun getList(@Query("getFromApp") getFromApp:String, @Query("package_name") package_name:String, @Query("app_version") app_version:String):Call<String>
}
