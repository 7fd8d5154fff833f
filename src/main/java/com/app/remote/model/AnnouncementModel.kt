/*
 * Holds one announcement's fields; versionCode is a String, not a number.
 */
package com.app.remote.model

class AnnouncementModel(val id: String, val title: String, val message: String, val isUpdate: kotlin.Boolean, val versionCode: String)
