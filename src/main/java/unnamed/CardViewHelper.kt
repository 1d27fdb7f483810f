package unnamed

/** Text set-up of the after-call cards: when a card's text gets extra spacing between its lines. */
object CardViewHelper {

    /** A card text's style: from how many lines on its lines are spaced apart. */
    class TextStyleConfig(val spacedFromLines: Int)

    /** Whether text of lineCount lines, in the given style, gets the extra line spacing. */
    @JvmStatic
    fun needsExtraLineSpacing(lineCount: Int, textStyle: TextStyleConfig): Boolean =
        lineCount >= textStyle.spacedFromLines
}
