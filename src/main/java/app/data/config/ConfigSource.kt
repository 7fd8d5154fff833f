/*
 * An interface with no members, so implementers take on no obligations.
 */
package app.data.config

interface ConfigSource
