/*
 * Builds one shared Retrofit instance on first use, pointed at the host from the fenvira.host
 * property (or its default) and returning response bodies as plain Strings.
 */
package com.fenvira

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class APIClient {
    companion object {
         var baseURL : String=System.getProperty("fenvira.host", "https://chips.example") + "/apps/wsopnew/api/"
            private set
        var retofit : Retrofit? = null

        val client : Retrofit
            get() {
                // Lazily created, so a baseURL change after the first access has no effect.
                if (retofit == null) {
                    retofit = Retrofit.Builder().baseUrl(baseURL)
                        .addConverterFactory(ScalarsConverterFactory.create()).build()
                }
                return retofit!!;
            }
    }
}
