/*
 * Bundles the server service with the mapper that ServerListMapper converts through.
 */
package app.data

import app.data.mapper2.ServerMapper
import app.data.server.ServerDataContract
import app.data.service.ServerService

class ServerRepository(
    val serverService: ServerService, val mapper: ServerMapper
) : ServerDataContract
