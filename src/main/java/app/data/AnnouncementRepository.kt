/*
 * Holds the announcement service and a public mapper, which AnnouncementFirstMapper reads to
 * convert announcement models.
 */
package app.data

import app.data.announcement.ServerDataSource
import app.data.mapper2.AnnouncementMapper
import app.data.service.AnnouncementService

class AnnouncementRepository(
    private val announcementService: AnnouncementService, val mapper: AnnouncementMapper
) : ServerDataSource
{
    val service: AnnouncementService get() = announcementService
}
