package app.data.config

import app.data.cache.ConfigCacheHolder
import app.data.mapper.ThemeModeMapper
import app.data.mapper.VpnAuthMapper
import app.domain.repository.VpnAuthRepository

/**
 * Concrete implementation of [VpnAuthRepository].
 *
 * Uses [VpnAuthMapper] to convert [app.data.entity.VpnAuthEntity] into the domain model
 * and [ThemeModeMapper] to convert stored ordinals into theme modes.
 */
class ConfigRepositoryImpl internal constructor(
     val vpnAuthMapper: VpnAuthMapper,
     val themeModeMapper: ThemeModeMapper,
      val configStoreFactory: ConfigCacheHolder
) : VpnAuthRepository {}

/** The data-store holder, under the name the settings use cases read it by. */
val ConfigRepositoryImpl.configDataStoreFactory: ConfigCacheHolder get() = configStoreFactory
