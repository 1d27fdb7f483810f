/*
 * One checklist line, holding its body text and whether it is checked.
 */
package com.dramezo.stickynotepad.models

data class ListCheckedModel(var listBody: String, var isChecked: Boolean)
