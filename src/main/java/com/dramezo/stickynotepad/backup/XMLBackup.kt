/*
 * Parses an XML backup stream in one pass with a pull parser, collecting notes and labels in
 * document order. A row element's start tag opens a fresh column map, and each other start tag
 * inside the row adds its name and text to that map. The row's end tag turns the map into a model
 * and clears it. Notes are built by noteFromColumns, which turns the stored texts into typed
 * fields with defaults.
 */
package com.dramezo.stickynotepad.backup

import android.util.Xml
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.NotepadModel
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Reads a backup written as XML with the database's own tables and columns: any root element
 * holding `<LabelModel>` and `<NotepadModel>` elements, each with one child element per column
 * and the column's stored text, e.g.
 *
 * ```
 * <NotepadDatabase>
 *   <LabelModel><labelName>work</labelName></LabelModel>
 *   <NotepadModel>
 *     <actionType>LIST</actionType><noteTitle>Shopping</noteTitle>
 *     <checkedItems>[{"listBody":"milk","isChecked":false}]</checkedItems>
 *     <labelList>["work"]</labelList>
 *   </NotepadModel>
 * </NotepadDatabase>
 * ```
 *
 * List columns hold the JSON the database stores (DatabaseConverters), booleans "true"/"false" or
 * 1/0. A missing column takes its empty value; the note id is not read, so imported notes are
 * added as new notes.
 */
object XMLBackup {

    fun importNotesAndLabels(inputStream: InputStream): Pair<List<NotepadModel>, List<LabelModel>> {
        val notes = ArrayList<NotepadModel>()
        val labels = ArrayList<LabelModel>()
        val parser = Xml.newPullParser()
        // use closes the stream when parsing ends, including when a parse or enum error propagates
        // to the caller.
        inputStream.use {
            // A null encoding lets the parser take it from the XML declaration.
            parser.setInput(it, null)
            var row: HashMap<String, String>? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    // With row null, the safe call skips nextText entirely, so the root and any
                    // tags outside a row are ignored. Inside a row, nextText reads a text-only
                    // column and consumes its end tag; a column with child elements makes it
                    // throw, and a repeated column overwrites the earlier one.
                    XmlPullParser.START_TAG ->
                        if (parser.name == "NotepadModel" || parser.name == "LabelModel") row = HashMap()
                        else row?.put(parser.name, parser.nextText())

                    XmlPullParser.END_TAG -> {
                        // End tags outside a row, such as the root's, are skipped.
                        val columns = row ?: continue
                        when (parser.name) {
                            "NotepadModel" -> notes.add(noteFromColumns { columns[it] })
                            "LabelModel" -> labels.add(LabelModel(columns["labelName"] ?: ""))
                            else -> continue
                        }
                        // Cleared so that elements between rows are not collected.
                        row = null
                    }
                }
            }
        }
        return Pair(notes, labels)
    }

    /**
     * A note from its columns' stored texts (null for a missing column), also used for the rows of
     * a ZIP backup's database. The id stays 0, so inserting adds a new note.
     */
    fun noteFromColumns(column: (String) -> String?): NotepadModel {
        // "1" or "true" in any case gives true; "0", "yes" or a missing column give false.
        fun flag(name: String) = column(name).let { it == "1" || it.toBoolean() }
        // Unparsable or missing numbers become 0, e.g. "12.5" gives 0.
        fun number(name: String) = column(name)?.toLongOrNull() ?: 0L
        // Only a missing column becomes "[]"; an empty element passes "" to the converter.
        fun list(name: String) = column(name) ?: "[]"
        // valueOf is case-sensitive, so "list" or an empty element throws IllegalArgumentException
        // and ends the whole import. textTypeFace keeps only the low 32 bits of its Long, e.g.
        // 4294967297 becomes 1.
        return NotepadModel(
            id = 0,
            actionType = column("actionType")?.let { ActionType.valueOf(it) } ?: ActionType.NOTES,
            saveType = column("saveType")?.let { SaveType.valueOf(it) } ?: SaveType.ALL_NOTE,
            noteTitle = column("noteTitle") ?: "",
            saveTime = number("saveTime"),
            noteBody = column("noteBody") ?: "",
            checkedItems = DatabaseConverters.checkedItemsFromJson(list("checkedItems")),
            itemBG = column("itemBG")?.let { ItemBG.valueOf(it) } ?: ItemBG.FIRST,
            isPinned = flag("isPinned"),
            styles = DatabaseConverters.textStylesFromJson(list("styles")),
            labelList = DatabaseConverters.fromJsonStringList(list("labelList")),
            imagesList = DatabaseConverters.imageListFromJson(list("imagesList")),
            textTypeFace = number("textTypeFace").toInt(),
            createdDate = number("createdDate"),
            recorderList = DatabaseConverters.fromJsonStringList(list("recorderList")),
            isNoteChecked = flag("isNoteChecked")
        )
    }
}
