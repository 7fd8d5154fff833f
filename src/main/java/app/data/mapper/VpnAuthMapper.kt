package app.data.mapper

import app.data.entity.VpnAuthEntity
import app.domain.model.VpnAuth
import app.util.function.Converter

/**
 * Maps between [VpnAuthEntity] and [VpnAuth] (domain model).
 *
 * Missing entity values become empty strings in the domain model.
 */
class VpnAuthMapper : Converter<VpnAuthEntity, VpnAuth> {

    override fun toDomain(entity: VpnAuthEntity): VpnAuth =
        VpnAuth(
            username = entity.username ?: "",
            password = entity.password ?: ""
        )

    fun mapToEntity(auth: VpnAuth): VpnAuthEntity = toEntity(auth)

    /**
     * Not an exact inverse: a null entity field comes back as an empty string rather than null.
     */
    fun toEntity(auth: VpnAuth): VpnAuthEntity =
        VpnAuthEntity(
            username = auth.username,
            password = auth.password
        )
}
