/*
 * Both directions copy the same three fields unchanged, so converting an entity to the domain and
 * back gives an entity with the same id, address and name.
 */
package app.data.mapper

import app.data.entity.ServerEntity
import app.domain.model.Server
import app.util.function.Converter

/**
 * Maps between [ServerEntity] and [Server] (domain) in both directions.
 */
class ServerMapper : Converter<ServerEntity, Server> {

    override fun toDomain(entity: ServerEntity): Server =
        Server(
            id         = entity.id,
            ipAddress  = entity.ipAddress,
            serverName = entity.serverName
        )

    /**
     * A second name for toEntity; it delegates and returns the same result.
     */
    fun mapToEntity(server: Server): ServerEntity = toEntity(server)

    fun toEntity(server: Server): ServerEntity =
        ServerEntity(
            id         = server.id,
            ipAddress  = server.ipAddress,
            serverName = server.serverName
        )
}
