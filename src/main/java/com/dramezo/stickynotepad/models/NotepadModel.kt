/*
 * Defines the Room entity that stores one saved note in a single row: its title, body, checklist
 * items, text styles for ranges of the body, labels, images, recordings and display settings. The
 * one Index lists five columns together, so Room builds a single composite index in that column
 * order.
 */
package com.dramezo.stickynotepad.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType

/**
 * Saved notepad note data model
 */
@Entity(
    indices = [
        Index(value = [
            "id",
            "saveType",
            "isPinned",
            "saveTime",
            "labelList"
        ])
    ]
)
/**
 * As a data class, equals and copy cover every constructor field, lists included.
 */
data class NotepadModel(
    // AUTO_GENERATE generates next unique ID if id == 0
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val actionType: ActionType,
    val saveType: SaveType,
    val noteTitle: String,
    val saveTime: Long,
    val noteBody: String,
    val checkedItems: List<ListCheckedModel>,
    val itemBG: ItemBG,
    val isPinned: Boolean,
    val styles: List<TextStyleModel>,
    val labelList: List<String>,
    val imagesList: List<ImagesModel>,
    val textTypeFace: Int,
    val createdDate: Long,
    val recorderList: List<String>,
    val isNoteChecked: Boolean
) : NotepadInterface
