package app.data.announcement

import app.data.mapper.AnnouncementMapper
import app.domain.repository.AnnouncementRepository
import app.data.announcement2.AnnouncementDataStoreFactory

/**
 * Concrete implementation of [AnnouncementRepository].
 *
 * The [mapper] turns stored announcements into domain announcements.
 */
class AnnouncementRepositoryImpl internal constructor(
     val mapper: AnnouncementMapper,
   val factory: AnnouncementDataStoreFactory,

) : AnnouncementRepository
