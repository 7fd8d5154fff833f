/*
 * Declares no members; the server use cases cast it to ServersRepositoryImpl.
 */
package app.domain.repository

interface ServerRepository
