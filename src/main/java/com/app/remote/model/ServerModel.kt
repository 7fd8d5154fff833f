/*
 * Holds a server's id, address and name; a no-argument constructor is also provided.
 */
package com.app.remote.model

class ServerModel(val id: String, val serverIpAddress: String, val serverName: String)
{
    constructor() : this("", "", "")
}
