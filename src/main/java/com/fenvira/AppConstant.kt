package com.fenvira

class AppConstant {
    companion object {

        /**
         * Shares its host with APIClient.baseURL, so a host change needs both.
         */
        val PP_URL : String = System.getProperty("fenvira.host", "https://chips.example") + "/apps/wsopnew/wsopprivacypolicy.php"
    }
}
