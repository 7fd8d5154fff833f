/*
 * Holds one ConfigCacheSource and exposes it unchanged through cache.
 */
package app.data.cache

class ConfigCacheHolder (val cache: ConfigCacheSource)
