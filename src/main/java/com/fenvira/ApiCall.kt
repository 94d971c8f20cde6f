/*
 * Fetches this app's configuration from the server and stores it in App's companion state. list
 * reads the installed version, sends it with the package name through the Retrofit ApiInterface,
 * and parses the JSON body in the callback. The first "packages" entry replaces App.packages and
 * the whole "link" array refills App.link, then the caller's onRefCallApi gets onResponse. HTTP
 * errors, null bodies, parse exceptions and network failures all lead to onFailed.
 */
package com.fenvira

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import okhttp3.HttpUrl

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * con supplies the package manager and package name used in the request; apilistner receives the
 * outcome.
 */
class ApiCall(val apilistner:onRefCallApi,val con:Context) {
    var apiServices : ApiInterface
    /**
     * Both keep their previous values when the package lookup below fails.
     */
    var verCode : Int = 0
    var version : String = ""
    init {
        apiServices = APIClient.client.create(ApiInterface::class.java)

    }

    interface onRefCallApi{
        fun onResponse()
        fun onFailed()

    }

    /**
     * Returns at once after enqueueing the request, so results reach the caller only through
     * apilistner.
     */
    fun list() {
        try {
            val manager = con.getPackageManager();
            val info : PackageInfo = manager.getPackageInfo(con.getPackageName(), 0);
            version = info.versionName!!;
            verCode = info.versionCode;
            L.e("version::"+version)
            L.e("verCode::"+verCode)

        } catch (e :PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }

        // The versionName, not verCode, is sent as app_version, and getFromApp is always the
        // literal "Yes".
        val call = apiServices.getList("Yes", con.packageName,version)
        val actualRequestUrl: HttpUrl = call.request().url
        System.out.println(actualRequestUrl)
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                try {
                    // A non-2xx status reports failure like an empty body does.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            val result = response.body()!!
                            System.out.println(result)
                            val js =JSONObject (result)
                            val pk_arr=js.getJSONArray("packages")
                            // An empty "packages" array leaves App.packages unchanged, and parsing
                            // still goes on to the links.
                            if(pk_arr.length()>0){
                                val obj:JSONObject = pk_arr.getJSONObject(0)
                                val id:String= obj.getString("id")
                                val ad_priority:String= obj.getString("ad_priority")
                                // Numeric fields arrive as strings: "3" becomes 3, while a
                                // non-numeric value throws NumberFormatException, which the catch
                                // below turns into onFailed.
                                val ad_priority_int:Int= ad_priority.toInt()
                                val package_name:String= obj.getString("package_name")
                                val isdisplay_data:String= obj.getString("isdisplay_data")
                                val isdisplay_data_int:Int= isdisplay_data.toInt()
                                val isdisplay_ad:String= obj.getString("isdisplay_ad")
                                val isdisplay_ad_int:Int= isdisplay_ad.toInt()
                                val monetize_id:String= obj.getString("monetize_id")
                                val banner_id:String= obj.getString("banner_id")
                                val interstitial_id:String= obj.getString("interstitial_id")
                                val video_id:String= obj.getString("video_id")
                                val is_update:String= obj.getString("is_update")
                                val is_update_int:Int= is_update.toInt()
                                val is_clicked:String= obj.getString("is_clicked")
                                val is_clicked_int:Int= is_clicked.toInt()
                                val version:String= obj.getString("version")
                                val version_float:Float= version.toFloat()
                                // The isdisplay_ad value fills the numberOfCounters slot of Adp.
                                App.packages = Adp(id, ad_priority_int, package_name, isdisplay_data_int, isdisplay_ad_int,monetize_id,banner_id,interstitial_id,video_id,is_update_int,is_clicked_int,version_float)
                            }
                            // Clearing first makes the list mirror only this response; if a later
                            // entry fails to parse, App.link keeps just the entries before it and
                            // App.packages keeps its new value.
                            App.link.clear()
                            val link_arr=js.getJSONArray("link")
                            for (i in 0 until link_arr.length()) {
                                val obj:JSONObject = link_arr.getJSONObject(i)
                                val id:String= obj.getString("id")
                                val title:String= obj.getString("title")
                                val url:String= obj.getString("url")
                                val name:String= obj.getString("name")
                                val description:String= obj.getString("description")
                                val promo:String= obj.getString("promo")
                                val promo_int:Int= promo.toInt()
                                val create:String= obj.getString("create")
                                val post_url:String= obj.getString("post_url")
                                val link = Link(id, title, url, name, description, promo_int, create,post_url)
                                App.link.add(link)
                            }
                            // Reached only after both arrays parsed without an exception.
                            apilistner.onResponse()
                        } else {
                            apilistner.onFailed()
                        }
                    } else {
                        apilistner.onFailed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    apilistner.onFailed()
                }
            }
            // Transport failures, such as no connection or a cancelled call, end here.
            override fun onFailure(call: Call<String>, t: Throwable) {
                apilistner.onFailed()
            }
        })
    }

}
