/*
 * Converts the list fields of notes to and from JSON text so Room can store each list in a single
 * text column. Each pair of converters must write and read the same key names, or rows saved by
 * one side cannot be read by the other. Reading walks a JSONArray through the iterableArray
 * extension, and the style reader uses getBooleanOrFalse and getIntOrZero so that only the two
 * offsets are required.
 */
package com.dramezo.stickynotepad.dbHelper

import androidx.room.TypeConverter

import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.TextStyleModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DatabaseConverters {

    @TypeConverter
    fun checkedItemsFromJson(jsonData: String): List<ListCheckedModel> {
        // A malformed string throws JSONException here, while "[]" yields an empty list.
        val array = JSONArray(jsonData)
        val list = mutableListOf<ListCheckedModel>()
        // Each element must be an object holding listBody and isChecked; a missing key makes
        // getString or getBoolean throw, which aborts the whole read.
        for (item in array.iterableArray<JSONObject>()) {
            list.add(
                ListCheckedModel(
                    listBody = item.getString("listBody"),
                    isChecked = item.getBoolean("isChecked")
                )
            )
        }
        return list
    }

    // Read-only view over the elements of a JSONArray
    @Suppress("UNCHECKED_CAST")
    fun <T> JSONArray.iterableArray(): Iterable<T> = Iterable {
        // Built from a lambda, so each iterator() call starts again at index 0 and the array can
        // be walked more than once; hasNext reads length() on every call.
        object : Iterator<T> {
            var index = 0
            override fun hasNext() = index < length()
            /**
             * The cast to T is unchecked under erasure, so a wrong element type only fails where
             * the caller uses the element as that type, such as the JSONObject loop variables in
             * this object.
             */
            override fun next() = get(index++) as T
        }
    }

    @TypeConverter
    fun fromJsonStringList(jsonData: String): List<String> =
        JSONArray(jsonData).iterableArray<String>().toList()

    @TypeConverter
    fun checkedItemsToString(checkedItems: List<ListCheckedModel>): String =
        checkedItemsToJson(checkedItems).toString()

    @TypeConverter
    fun labelListToString(labelList: List<String>): String =
        JSONArray(labelList).toString()

    @TypeConverter
    fun imageListToString(imageList: List<ImagesModel>): String =
        JSONArray(imageList.map { JSONObject().put("imageName", it.imageName).put("mimeType", it.mimeType) }).toString()

    @TypeConverter
    fun imageListFromJson(jsonData: String): List<ImagesModel> {
        val array = JSONArray(jsonData)
        val list = mutableListOf<ImagesModel>()
        // Both keys are required, and a missing one throws rather than taking a default.
        for (item in array.iterableArray<JSONObject>()) {
            list.add(
                ImagesModel(
                    imageName = item.getString("imageName"),
                    mimeType =  item.getString("mimeType")
                )
            )
        }
        return list
    }

    @TypeConverter
    fun textStylesFromJson(jsonData: String): List<TextStyleModel> {
        val array = JSONArray(jsonData)
        val list = mutableListOf<TextStyleModel>()
        // Only startStyle and endStyle are required; flags fall back to false and codes and sizes
        // to 0, so {"startStyle":2,"endStyle":7} becomes an unstyled span from 2 to 7.
        for (item in array.iterableArray<JSONObject>()) {
            list.add(
                TextStyleModel(
                    startStyle = item.getInt("startStyle"),
                    endStyle = item.getInt("endStyle"),
                    isBold = item.getBooleanOrFalse("isBold"),
                    isLink = item.getBooleanOrFalse("isLink"),
                    isItalic = item.getBooleanOrFalse("isItalic"),
                    isMonospace = item.getBooleanOrFalse("isMonospace"),
                    isStrike = item.getBooleanOrFalse("isStrike"),
                    isUnderline = item.getBooleanOrFalse("isUnderline"),
                    isTextColor = item.getBooleanOrFalse("isTextColor"),
                    textColorCode = item.getIntOrZero("textColorCode"),
                    isBgColor = item.getBooleanOrFalse("isBgColor"),
                    bgColorCode = item.getIntOrZero("bgColorCode"),
                    isTextSize = item.getBooleanOrFalse("isTextSize"),
                    textSize = item.getIntOrZero("textSize")
                )
            )
        }
        return list
    }

    /**
     * Any JSONException, whether from a missing key or a value that is not a boolean, becomes
     * false.
     */
    fun JSONObject.getBooleanOrFalse(key: String): Boolean = try {
        getBoolean(key)
    } catch (e: JSONException) {
        false
    }

    /**
     * Same fallback as getBooleanOrFalse, giving 0 when the key is missing or not an int.
     */
    fun JSONObject.getIntOrZero(key: String): Int = try {
        getInt(key)
    } catch (e: JSONException) {
        0
    }

    @TypeConverter
    fun textStylesToString(textStyleList: List<TextStyleModel>): String =
        textStylesToJsonArray(textStyleList).toString()

    fun checkedItemsToJson(checkedItems: List<ListCheckedModel>): JSONArray =
        JSONArray(checkedItems.map { JSONObject().apply { put("listBody", it.listBody); put("isChecked", it.isChecked) } })

    /**
     * Writes all fourteen keys that textStylesFromJson reads, so a round trip keeps every field; a
     * new TextStyleModel field needs a key in both places.
     */
    fun textStylesToJsonArray(textStyleList: List<TextStyleModel>): JSONArray =
        JSONArray(textStyleList.map {
            JSONObject().apply {
                put("startStyle", it.startStyle)
                put("endStyle", it.endStyle)
                put("isBold", it.isBold)
                put("isLink", it.isLink)
                put("isItalic", it.isItalic)
                put("isMonospace", it.isMonospace)
                put("isStrike", it.isStrike)
                put("isUnderline", it.isUnderline)
                put("isTextColor", it.isTextColor)
                put("textColorCode", it.textColorCode)
                put("isBgColor", it.isBgColor)
                put("bgColorCode", it.bgColorCode)
                put("isTextSize", it.isTextSize)
                put("textSize", it.textSize)
            }
        })

}
