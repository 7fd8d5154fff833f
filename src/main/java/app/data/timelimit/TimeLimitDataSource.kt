/*
 * Declares an empty interface for time limit data, with no members.
 */
package app.data.timelimit

interface TimeLimitDataSource {
}
