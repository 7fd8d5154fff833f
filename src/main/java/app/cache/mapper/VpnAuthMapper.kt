/*
 * Copies username and password unchanged between CacheVpnAuth and VpnAuthEntity, in either
 * direction.
 */
package app.cache.mapper

import app.cache.model.CacheVpnAuth
import app.data.entity.VpnAuthEntity

class VpnAuthMapper: Mapper<CacheVpnAuth, VpnAuthEntity> {

    fun toEntity(type: CacheVpnAuth): VpnAuthEntity {
        return VpnAuthEntity(
            type.username,
            type.password
        )
    }

    /**
     * Another name for toEntity, with the same result.
     */
    fun mapFromCached(type: CacheVpnAuth): VpnAuthEntity = toEntity(type)

    fun toModel(type: VpnAuthEntity): CacheVpnAuth {
        return CacheVpnAuth(
            type.username,
            type.password
        )
    }

}
