/*
 * Holds the cache and remote announcement stores; both getters return the same cache instance as
 * an AnnouncementDataSource.
 */
package app.data.announcement2

import app.data.announcement.AnnouncementDataSource

class AnnouncementDataStoreFactory(private val cache: CacheAnnouncementDataStore, val remote: RemoteAnnouncementDataStore) {

  fun getCache(): AnnouncementDataSource {
    return cache
  }

  fun getCacheDataStore(): AnnouncementDataSource = getCache()

}
