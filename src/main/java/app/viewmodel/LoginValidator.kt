package app.viewmodel

import android.content.Context
import app.vpn2.StringResources
import app.util.SingleLiveEvent

/**
 * Validator for validating username and password entry.
 *
 * @property context [Context].
 * @property usernameError [SingleLiveEvent] instance of error message for username field.
 * @property passwordError [SingleLiveEvent] instance of error message for password field.
 */
class LoginValidator(private val context: Context) {
	val usernameError = SingleLiveEvent<String>()
	val passwordError = SingleLiveEvent<String>()

	/**
	 * Checks whether username is valid or not.
	 */
	fun isUsernameValid(username: String?): Boolean {
		// Length is checked after trimming, so surrounding spaces don't count; null and
		// whitespace-only input both get the empty message.
		username?.trim().let {
			return if (it.isNullOrEmpty() || it.isBlank()) {
				// postValue may be called off the main thread; observers get the message later.
				usernameError.postValue(context.getString(StringResources.username_empty_msg))
				false
			} else if (it.length < 4) {
				usernameError.postValue(context.getString(StringResources.username_short_msg))
				false
			} else {
				true
			}
		}
	}

	fun validateUsername(username: String?): Boolean = isUsernameValid(username)

	fun validatePassword(password: String?): Boolean = isPasswordValid(password)

	/**
	 * Checks whether password is valid or not.
	 */
	fun isPasswordValid(password: String?): Boolean {
		password?.trim().let {
			return if (it.isNullOrEmpty() || it.isNullOrBlank()) {
				passwordError.postValue(context.getString(StringResources.password_empty_msg))
				false
			} else if (it.length < 4) {
				passwordError.postValue(context.getString(StringResources.password_short_msg))
				false
			} else {
				true
			}
		}
	}
}
