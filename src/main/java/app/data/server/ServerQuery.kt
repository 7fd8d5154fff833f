package app.data.server

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ServerQuery {
}
