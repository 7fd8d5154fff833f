/*
 * The three states a Resource can report to the UI.
 */
package app.resource

enum class ResourceStatus {
	LOADING,
	SUCCESS,
	ERROR
}
