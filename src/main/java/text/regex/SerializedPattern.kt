/*
 * Serialized form of Regex; on deserialization it recompiles the pattern with its flags into a
 * Regex.
 */
package text.regex

import java.io.Serializable
import java.util.regex.Pattern

class SerializedPattern(
    private val pattern: String,
    private val flags: Int
) : Serializable {
    private fun readResolve(): Any = Regex(Pattern.compile(pattern, flags))
}
