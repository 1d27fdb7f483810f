/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.dramezo.stickynotepad.models;

public interface NotepadInterface {
}
