package device

import android.content.Context
import app.storage.DeviceInfo

/**
 * Makes the device description the log store writes into its entries.
 */
object DeviceInfoFactory {

    @JvmStatic
    fun create(context: Context): DeviceInfo = DeviceInfo(context)
}
