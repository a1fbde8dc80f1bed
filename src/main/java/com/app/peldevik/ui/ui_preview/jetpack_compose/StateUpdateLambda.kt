/*
 * A function object that writes each ContentCardModel it receives into a MutableState, so readers
 * of that state recompose.
 */
package com.app.peldevik.ui.ui_preview.jetpack_compose

import androidx.compose.runtime.MutableState
import app.model.ContentCardModel

class StateUpdateLambda(
    private val state: MutableState<ContentCardModel>
) : (ContentCardModel) -> Unit {
    override fun invoke(value: ContentCardModel) {
        state.value = value
    }
}
