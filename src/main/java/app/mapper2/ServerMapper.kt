/*
 * Converts servers between the domain Server and ServerView in both directions, copying id, IP
 * address and server name unchanged.
 */
package app.mapper2

import app.domain.model.Server
import app.view.ServerView

class ServerMapper : Mapper<ServerView, Server> {
	fun toView(type: Server): ServerView {
		return ServerView(type.id, type.ipAddress, type.serverName)
	}

	fun mapFromDomain(type: Server): ServerView = toView(type)

	fun mapToDomain(type: ServerView): Server = toDomain(type)

	fun toDomain(type: ServerView): Server {
		return Server(type.id, type.ipAddress, type.serverName)
	}
}
