// Stand-in for the Meta SDK's LoggingBehavior (com.facebook): which SDK activity goes to the log.
package com.facebook;

public enum LoggingBehavior {
    /**
     * The SDK's enum has more values, such as REQUESTS.
     */
    APP_EVENTS
}
