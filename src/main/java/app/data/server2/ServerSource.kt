/*
 * Pairs one ServerCache with one ServerRemote, exposing each under a store-named getter.
 */
package app.data.server2

class ServerSource (val cache: ServerCache, val remote: ServerRemote) {
    val cacheDataStore: ServerCache get() = cache

    val remoteDataStore: ServerRemote get() = remote

}
