/*
 * Twenty-four backgrounds; XMLBackup parses the name case-sensitively with valueOf and uses FIRST
 * when the column is missing.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Background of a note. Stored by name; the 1 to 2 migration maps the old colours to FIRST..NINTH.
 */
enum class ItemBG {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVEN, TWELVE,
    THIRTEEN, FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN, EIGHTEEN, NINETY, TWENTY, TWENTYONE,
    TWENTYTWO, TWENTYTHREE, TWENTYFOUR
}
