package app.domain.model

/** Represents the apps style theme. */
enum class ThemeMode {
  /** Surface should be the light theme. */
  LIGHT,

  /** Surface should be the dark theme. */
  DARK,

  /** Surface should match the system theme. */
  SYSTEM,

  /** Surface should match the battery saver theme. */
  BATTERY
}
