/*
 * Pairs a username with a password as one immutable value.
 */
package app.domain.model

data class VpnAuth(val username: String, val password: String)
