/*
 * Builds a device identifier by MD5-hashing the Android ID read from secure settings and returning
 * it as upper-case hex; getDeviceId delegates to that method.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class DeviceUtils(private val context: Context) {

    /**
     * Get the MD5 hash of the device's android id.
     *
     * @return upper-case hex MD5 hash of the android id.
     */
    @SuppressLint("HardwareIds")
    fun getHashedDeviceId(): String {
        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val digest: MessageDigest? = try {
            // MD5 yields a 16-byte digest, which gives at most 32 hex digits.
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        digest?.update(deviceId.toByteArray(), 0, deviceId.length)
        // Signum 1 reads the digest as a positive number, and leading zero digits are not kept.
        return BigInteger(1, digest?.digest()).toString(16).uppercase(Locale.US)
    }

    fun getDeviceId(): String = getHashedDeviceId()
}
