package app.vpn

/**
 * A screen's link to the VPN service: the bound [controller] and the listener the screen gave it.
 */
abstract class MainActivity {

    @JvmField
    var controller: LogController? = null

    @JvmField
    var stateListener: LogController.StateListener? = null

    /** Stops callbacks into the screen; [controller] stays readable. */
    abstract fun detach()

    /** Unbinds from the service. */
    abstract fun unbind()
}
