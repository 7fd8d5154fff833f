/*
 * Holds the ServerMapper and ServerSource that the server mapping functions in this package reach
 * into.
 */
package app.data.server

import app.data.mapper.ServerMapper
import app.data.server2.ServerSource
import app.domain.repository.ServerRepository

class ServersRepositoryImpl(val mapper: ServerMapper, val factory: ServerSource) : ServerRepository
