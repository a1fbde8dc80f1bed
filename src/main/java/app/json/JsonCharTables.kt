/*
 * Builds two lookup tables once, when the object is initialized. escapeChars maps a JSON escape
 * letter to the character it stands for. charTypeTable assigns token classes to ASCII characters.
 */
package app.json

public object JsonCharTables {
    public val escapeChars: CharArray
    internal val charTypeTable: ByteArray

    private fun setEscape(i: Int, c1: Char) {
        // The decoded char is stored at the escape letter's index; for example, setEscape(10, 'n')
        // sets escapeChars['n'] to '\n'. Calls with 'u' write nothing, so the loop over 0..0x1f
        // leaves the table unchanged.
        if (c1 != 'u') this.escapeChars[c1.code] = i.toChar()
    }

    init {
        this.escapeChars = CharArray(117)
        this.charTypeTable = ByteArray(126)
        var i = 0
        while (i <= 0x1f) {
            setEscape(i, 'u')
            ++i
        }
        setEscape(8, 'b')
        setEscape(9, 't')
        setEscape(10, 'n')
        setEscape(12, 'f')
        setEscape(13, 'r')
        setEscape('/'.code, '/')
        setEscape('"'.code, '"')
        setEscape('\\'.code, '\\')
        // Every control character and the space first get class 127. Whitespace and the structural
        // characters are then overwritten below with their own classes.
        var i2 = 0
        while (i2 <= ' '.code) {
            charTypeTable[i2] = 127
            ++i2
        }
        charTypeTable['\t'.code] = 3
        charTypeTable['\n'.code] = 3
        charTypeTable['\r'.code] = 3
        charTypeTable[' '.code] = 3
        charTypeTable[','.code] = 4
        charTypeTable[':'.code] = 5
        charTypeTable['{'.code] = 6
        charTypeTable['}'.code] = 7
        charTypeTable['['.code] = 8
        charTypeTable[']'.code] = 9
        charTypeTable['"'.code] = 1
        charTypeTable['\\'.code] = 2
    }
}
