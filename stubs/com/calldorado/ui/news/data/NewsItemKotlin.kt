package com.calldorado.ui.news.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.SourceItem
import java.io.Serializable

/**
 * Stand-in for the caller-ID SDK's live-news headline (the SDK is not in the tree): one Room row
 * per headline, filled from the news server's JSON by NewsSync; its article text (content) comes
 * later from NewsHandler. The getters keep the SDK's names, which its callers use.
 */
@Entity
class NewsItemKotlin(
    @PrimaryKey val headlineId: String,
    val title: String,
    val description: String,
    var content: String,
    val articleUrl: String,
    val imageUrl: String,
    val publishedTimestamp: String,
    val countryId: String,
    val createTimestamp: String,
    val locale: String,
    @Embedded val source: SourceItem?,
    val topicParentId: String
) : Serializable {
    fun PdM(): String = headlineId
    fun _HL(): String = title
    fun sTG(): String = description
    fun mvI(): String = content
    fun mvI(content: String) {
        this.content = content
    }
    fun nnx(): String = articleUrl
    fun LIX(): String = imageUrl
    fun yLa(): String = publishedTimestamp
    fun dRj(): SourceItem? = source
    fun KpA(): String = topicParentId
}
