/*
 * Declares no members, so this type alone offers callers nothing.
 */
package app.domain.repository

interface AnnouncementRepository
