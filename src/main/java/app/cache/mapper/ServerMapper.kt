/*
 * Converts servers between the cached row and ServerEntity; only id, address and name cross over,
 * so the row's date and active state are lost.
 */
package app.cache.mapper

import app.cache.model.CachedServer
import app.data.entity.ServerEntity

class ServerMapper: Mapper<CachedServer, ServerEntity> {

    fun toEntity(type: CachedServer): ServerEntity {
        return ServerEntity(
            type.id,
            type.ipAddress,
            type.serverName
        )
    }

    /**
     * Another name for toModel.
     */
    fun mapToCached(type: ServerEntity): CachedServer = toModel(type)

    fun toModel(type: ServerEntity): CachedServer {
        return CachedServer(
            type.id,
            type.ipAddress,
            type.serverName,
            null,
            true
        )
    }

}
