/*
 * Server record whose checked flag and drawable can change after construction.
 */
package com.app.mobile.model

import android.graphics.drawable.Drawable

data class Server(
    val id: String,
    val serverIpAddress: String,
    val serverName: String,
    var checked: Boolean,
    var drawable: Drawable?
)
