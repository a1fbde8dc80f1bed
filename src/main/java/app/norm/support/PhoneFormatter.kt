/*
 * Formats US phone numbers and detects separator characters.
 */
package app.norm.support

object PhoneFormatter {
	private val SEPARATOR_CHARS = arrayOf("(", ")", "-", " ")

	/**
	 * Each group is added only when more than 3 digits remain. If stripNonDigits leaves
	 * "15551234567", the result is "+1 (555) 123-4567"; "5551234" gives "(555) 123-4".
	 */
	fun formatUsPhone(phone: String): String {
		val curPhone = stripNonDigits(phone)
		var result = ""
		var index: Int
		val hasCountryCode = curPhone.isNotEmpty() && curPhone[0] == '1'

		if (hasCountryCode) {
			result += "+1 "
			index = 1
		} else
			index = 0

		if ((curPhone.length - index) > 3) {
			result += String.format("(%s) ", curPhone.substring(index, index + 3))
			index += 3
		}

		if ((curPhone.length - index) > 3) {
			result += String.format("%s-", curPhone.substring(index, index + 3))
			index += 3
		}

		result += curPhone.substring(index)
		return result
	}

	/**
	 * Returns true if any of "(", ")", "-" or a space appears anywhere in the string.
	 */
	fun containsPhoneSeparator(phone: String): Boolean {
		for (sepChar in SEPARATOR_CHARS) {
			if (phone.contains(sepChar)) return true
		}
		return false
	}
}
