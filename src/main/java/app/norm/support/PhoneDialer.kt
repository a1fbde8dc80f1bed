/*
 * Opens the phone dialer prefilled with the given number through ACTION_DIAL, which places no call
 * itself.
 */
package app.norm.support

import android.app.Activity
import android.content.Intent
import android.net.Uri

object PhoneDialer {
	fun Activity.dialPhone(phone: String) {
		val intent = Intent(Intent.ACTION_DIAL)
		intent.data = Uri.parse("tel:$phone")
		startActivity(intent)
	}
}
