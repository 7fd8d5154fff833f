/*
 * A ConfigSource built around the ThemeModeSource it receives as cache.
 */
package app.data.cache

import app.data.config.ConfigSource
import app.data.config.ThemeModeSource

class ConfigCacheSource (val cache: ThemeModeSource): ConfigSource
