package com.fenvira

class AppConstant {
    companion object {

        /**
         * Shares its host, the fenvira.host setting, with APIClient.baseURL.
         */
        val PP_URL : String = System.getProperty("fenvira.host", "https://chips.example") + "/apps/wsopnew/wsopprivacypolicy.php"
    }
}
