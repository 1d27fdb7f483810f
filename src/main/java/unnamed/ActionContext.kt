package unnamed

/** Which of the two ad provider slots an ads-debug setting is for. */
enum class ActionContext { PRIMARY, SECONDARY }
