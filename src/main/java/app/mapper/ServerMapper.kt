/*
 * Converts between the view-layer server and the model server by copying id, address and name. The
 * model side starts with checked false and a null drawable, and both are dropped on the way back.
 */
package app.mapper

import app.view.ServerView as Server

class ServerMapper {

    fun toModel(presentation: Server) =
        com.app.mobile.model.Server(
            id = presentation.id,
            serverIpAddress = presentation.ipAddress,
            serverName = presentation.serverName,
            checked = false,
            drawable = null,
        )


    fun toPresentation(view: com.app.mobile.model.Server) =
        Server(
            id = view.id,
            ipAddress = view.serverIpAddress,
            serverName = view.serverName,
        )



}
