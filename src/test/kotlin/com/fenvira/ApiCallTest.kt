/*
 * Checks how ApiCall.list handles the server's answer for the rows written to the data file. Each
 * callback is collected in order as "response" or "failed". listAndWait waits for exactly one more
 * result, so the requests run one after another.
 */
package com.fenvira

import org.junit.Assert.assertEquals
import org.junit.Test

/** ApiCall's rules for the answer, through the stand-in server. */
class ApiCallTest : AppTest() {
    private val results = mutableListOf<String>()

    private fun list() {
        ApiCall(object : ApiCall.onRefCallApi {
            override fun onResponse() {
                results.add("response")
            }

            override fun onFailed() {
                results.add("failed")
            }
        }, app).list()
    }

    private fun listAndWait() {
        val before = results.size
        list()
        waitFor { results.size > before }
    }

    @Test
    fun firstPackageOnlyAndLinksReplaced() {
        // The test expects only the first package row to be kept, with its isdisplay_ad value
        // becoming numberOfCounters. The fetched links replace the old list instead of being added
        // to it.
        rows(pkg("id" to "first", "isdisplay_ad" to "4"), pkg("id" to "second"), link(1), link(2))
        App.link.add(Link("old", "Old", "", "", "", 0, "", ""))
        listAndWait()
        assertEquals("first", App.packages.id)
        assertEquals(4, App.packages.numberOfCounters)
        assertEquals(listOf("1", "2"), App.link.map { it.id })

        // An answer without a package row leaves the loaded package unchanged but still replaces
        // the links.
        rows(link(3))
        listAndWait()
        assertEquals("first", App.packages.id)
        assertEquals(listOf("3"), App.link.map { it.id })
        assertEquals(listOf("response", "response"), results)
    }

    @Test
    fun nonNumericFieldErrorStatusAndFailedRequestEndInOnFailed() {
        // A non-numeric ad_priority, a deleted data file and a stopped server must each end in
        // onFailed.
        rows(pkg("ad_priority" to "high"))
        listAndWait()
        deleteData()
        listAndWait()
        server.stop()
        listAndWait()
        assertEquals(listOf("failed", "failed", "failed"), results)
    }
}
