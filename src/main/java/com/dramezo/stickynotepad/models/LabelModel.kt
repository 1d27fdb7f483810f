/*
 * Room entity storing one label, with its name as the primary key.
 */
package com.dramezo.stickynotepad.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LabelModel(
    @PrimaryKey
    var labelName: String
)
