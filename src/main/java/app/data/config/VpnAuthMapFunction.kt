/*
 * RxJava map function that casts each item to a VPN auth entity and converts it with the
 * repository's VPN auth mapper.
 */
package app.data.config

import app.data.entity.VpnAuthEntity

class VpnAuthMapFunction<T, R> internal constructor(private val repository: ConfigRepositoryImpl) :
    io.reactivex.functions.Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(vpnAuthEntity: T & Any): R {
        val entity = vpnAuthEntity as VpnAuthEntity
        return repository.vpnAuthMapper.toDomain(entity) as R
    }
}
