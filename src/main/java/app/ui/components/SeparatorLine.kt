package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.app.schedulicity.R

/**
 * A full-width 1dp line in the separator colour of the list rows (R.color.slate_200).
 */
@Composable
fun SeparatorLine() {
    Divider(color = colorResource(R.color.slate_200), thickness = 1.dp)
}
