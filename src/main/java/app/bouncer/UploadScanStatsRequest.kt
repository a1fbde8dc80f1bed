/*
 * Gathers device details, app details, the given scan statistics and every model load result held
 * in ModelLoadRegistry into one ScanStatsRequest. It encodes that request to JSON text with
 * UploadScanStatsApi.json and posts the text to /scan_stats through ApiClient. The device and app
 * objects are copied field by field into their request body types before anything is sent, and
 * nothing is returned to the caller.
 */
package app.bouncer

import android.content.Context
import config.UploadScanStatsApi
import device.AppDetails
import device.Device
import ml.model.ModelLoadDetails
import ml.model.ModelLoadRegistry
import payload.AppInfoBody
import payload.DeviceIdsBody
import payload.DeviceInfoBody
import payload.ModelVersionBody
import payload.ScanStatisticsBody
import payload.ScanStatsRequest

internal class UploadScanStatsRequest(
    val context: Context,
    val apiKey: String,
    val deviceId: String,
    val deviceInfo: Device,
    val appInfo: AppDetails,
    val statsCollector: ScanStatisticsBody
) {

    internal suspend fun execute() {
        val appContext = context.applicationContext

        // Only the Android ID from the device's ids goes into the request.
        val deviceIdRetro = DeviceIdsBody(deviceInfo.ids.androidId)
        // osVersion is the one field converted, sent as its string form; the others pass through
        // unchanged.
        val deviceInfoRetro = DeviceInfoBody(
            deviceIdRetro,
            deviceInfo.name,
            deviceInfo.bootCount,
            deviceInfo.locale,
            deviceInfo.carrier,
            deviceInfo.networkOperator,
            deviceInfo.phoneType,
            deviceInfo.phoneCount,
            deviceInfo.osVersion.toString(),
            deviceInfo.platform
        )
        val appInfoRetro = AppInfoBody(
            appInfo.packageName,
            appInfo.applicationId,
            appInfo.libraryPackageName,
            appInfo.sdkVersion,
            appInfo.sdkVersionCode,
            appInfo.sdkFlavor,
            appInfo.isDebugBuild
        )

        val kotlinModelDetails = ArrayList<ModelLoadDetails>()
        // Each registry entry's key is paired with every triple in its list to make one
        // ModelLoadDetails per triple. For example, a key with two triples adds two details, and a
        // key with an empty list adds none.
        for (entry in ModelLoadRegistry.loadedModels) {
            val entryDetails = ArrayList<ModelLoadDetails>().also { list ->
                for (mlModelData in entry.value) {
                    list.add(
                        ModelLoadDetails(
                            entry.key,
                            mlModelData.first,
                            mlModelData.second,
                            mlModelData.third
                        )
                    )
                }
            }

            kotlinModelDetails.addAll(entryDetails)
        }

        // The flattened details are mapped one to one, in the same order, into ModelVersionBody
        // objects for the payload.
        val javaModelDetails = ArrayList<ModelVersionBody>()
        for (details in kotlinModelDetails) {
            javaModelDetails.add(
                ModelVersionBody(
                    details.modelClass,
                    details.modelVersion,
                    details.modelFrameworkVersion,
                    details.success
                )
            )
        }

        // The third constructor argument keeps its default value
        val scanStats = ScanStatsRequest(
            apiKey,
            deviceId,
            device = deviceInfoRetro,
            app = appInfoRetro,
            scanStats = statsCollector,
            modelVersions = javaModelDetails
        )

        val originalRequest = ScanStatsRequest.serializer()

        val retroRequest = UploadScanStatsApi.json.encodeToString(originalRequest, scanStats)

        // The body is posted with the application context rather than the context passed to the
        // constructor.
        ApiClient.postBody(appContext, "/scan_stats", retroRequest)
    }
}
