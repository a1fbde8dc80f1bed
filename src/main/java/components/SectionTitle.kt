package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.app.schedulicity.R

/**
 * The title above a part of a screen, e.g. "You" above the client's own row of the group booking
 * screen; in the secondary text colour, smaller than app.ui.components.SectionHeader.
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.slate_500),
        style = MaterialTheme.typography.body2,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
    )
}
