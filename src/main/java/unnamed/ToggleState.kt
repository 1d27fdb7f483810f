package unnamed

/** A debug override that forces a setting on or off; no override (null) leaves the configured value. */
enum class ToggleState { ENABLED, DISABLED }
