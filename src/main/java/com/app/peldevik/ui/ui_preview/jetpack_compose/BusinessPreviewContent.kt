/*
 * Composes a centered preview of one business: the activity's IndustryLabel for it, its short and
 * long descriptions in the primary color, and a Close button. It is a @Composable () -> Unit
 * object, so it can be passed wherever composable content is expected. Closing is left to the
 * caller: the button only invokes onClose, so any state that shows or hides this preview must be
 * changed inside that callback.
 */
package com.app.peldevik.ui.ui_preview.jetpack_compose

import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ContentCardModel

class BusinessPreviewContent(
    private val activity: UIPreviewJetpackComposeSampleActivity,
    private val business: ContentCardModel,
    @Suppress("unused") private val changed: Int,
    private val onClose: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The Box centers the column in whatever space the caller gives this content.
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The value 140 is passed to IndustryLabel unchanged.
                activity.IndustryLabel(business, 140)
                Spacer(modifier = Modifier.height(32.dp))
                // This inner Column uses the default start alignment, so the two text lines line
                // up on their left edge while the block as a whole stays centered by the outer
                // column.
                Column {
                    val industryText = "Industry: ${business.shortDescription}"
                    Text(
                        text = industryText,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    val businessDescription = "Description: ${business.longDescription}"
                    Text(
                        text = businessDescription,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // onClose is handed straight to onClick, so nothing is dismissed unless that
                // callback does it.
                Button(onClick = onClose) {
                    Text(text = "Close")
                }
            }
        }
    }
}
