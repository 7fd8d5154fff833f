/*
 * Declares no members; GetTimeLimit casts it to TimeLimitRepositoryImpl before use.
 */
package app.domain.repository

interface TimeLimitRepository
