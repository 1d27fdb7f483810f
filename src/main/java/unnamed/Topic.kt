/*
 * Room entity keyed by a caller-supplied topicId, with a nullable topicName.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Topic(
    @PrimaryKey(autoGenerate = false)
    var topicId: String,
    topicName: String
) {

    var topicName: String? = topicName
}
