/*
 * Adapts the activity's IndustriesScreen into a composable function object for any parameter that
 * takes @Composable () -> Unit content.
 */
package com.app.peldevik.ui.ui_preview.jetpack_compose

import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity

import androidx.compose.runtime.Composable

class ActivityContentLambda(
    private val activity: UIPreviewJetpackComposeSampleActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.IndustriesScreen()
    }
}
