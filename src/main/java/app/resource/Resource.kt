package app.resource

/**
 * Generic Data class which provides data in various state for UI.
 *
 * @property status current status.
 * @property data data carried by the resource.
 * @property message error/result message.
 */
class Resource<T>(
	val status: ResourceStatus,
	val data: T? = null,
	error: String? = null
)
{
	val message: String? = error
}
