/*
 * Holds the remote store, mapper and generator that CreateTimeLimitFunction and
 * TimeLimitDomainMapper read from.
 */
package app.data.timelimit

import app.data.mapper.TimeLimitMapper
import app.data.timelimit2.TimeLimitRemoteHolder
import app.domain.repository.TimeLimitRepository

class TimeLimitRepositoryImpl(val timeLimitRemoteDataStore: TimeLimitRemoteHolder, val mapper: TimeLimitMapper, val timeLimitGen: TimeLimitGenerator) : TimeLimitRepository
