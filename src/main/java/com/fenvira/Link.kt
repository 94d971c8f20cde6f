/*
 * Holds one link's fields; the data class supplies equals, copy and toString.
 */
package com.fenvira

data class Link(var id: String, var title: String, var url: String, var name: String, var description: String,
                var promo: Int, var create: String, var post_url: String)
