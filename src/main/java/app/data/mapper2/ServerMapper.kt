/*
 * Builds a server entity from a model's id, IP address and name, passed by position.
 */
package app.data.mapper2

import app.data.entity.ServerEntity
import com.app.remote.model.ServerModel

class ServerMapper : Mapper<ServerModel, ServerEntity> {

    fun map(model: ServerModel): ServerEntity {
        return ServerEntity(model.id, model.serverIpAddress, model.serverName)
    }
}
