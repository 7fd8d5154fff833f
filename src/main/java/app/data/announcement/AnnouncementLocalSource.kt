package app.data.announcement

/**
 * Declares no members, so implementing it requires no methods.
 */
interface AnnouncementLocalSource
