/*
 * Wraps one TimeLimitDataSource and exposes it again as remote.
 */
package app.data.timelimit2

import app.data.timelimit.TimeLimitDataSource

class TimeLimitRemoteHolder(val timeLimitRemote: TimeLimitDataSource)
{
    val remote: TimeLimitDataSource get() = timeLimitRemote
}
