// Stand-in for the User Messaging Platform's FormError (com.google.android.ump), which no registry
// here serves: why a consent step failed.
package com.google.android.ump;

public final class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
