/*
 * Wraps the booking screen in a Material Scaffold, with RenteNiaTopBar on top and
 * RenteNiaScreenContent as the body. The remembered scope and scroll state are created here and
 * passed down so they persist across recompositions.
 */
package com.app.schedulicity.ui.activity.group_booking

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

class RenteNiaContent(val activity: RenteNiaActivity) {
    @Composable
    operator fun invoke() {
            // Coroutine scope remembered for the lifetime of this composition
            val coroutineScope = rememberCoroutineScope()
            // Created here so the guest section and its column share one scroll position.
            val tabContentScrollState = rememberScrollState()
            val scaffoldState = rememberScaffoldState()
            // Scaffold with the top bar and the booking screen content
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = { RenteNiaTopBar(activity)() },
                backgroundColor = MaterialTheme.colors.background,
                content = { RenteNiaScreenContent(tabContentScrollState, activity, coroutineScope)(it) }
            )
    }
}
