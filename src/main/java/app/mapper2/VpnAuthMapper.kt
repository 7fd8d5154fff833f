package app.mapper2

import app.domain.model.VpnAuth
import app.view.VpnAuthView

/**
 * Mapper for vpn auth. Mapping from [VpnAuth] to [VpnAuthView].
 *
 * @see [VpnAuth]
 * @see [VpnAuthView]
 */
class VpnAuthMapper : app.mapper2.Mapper<VpnAuthView, VpnAuth> {
	/**
	 * Converts [VpnAuth] to [VpnAuthView] object.
	 *
	 * @see [VpnAuth]
	 * @see [VpnAuthView]
	 * @return VpnAuthView
	 */
	fun toView(type: VpnAuth): VpnAuthView {
		// Both fields are Strings, so swapping username and password here would still compile.
		return VpnAuthView(type.username, type.password)
	}

	fun map(type: VpnAuth): VpnAuthView = toView(type)
}
