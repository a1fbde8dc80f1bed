package com.app.schedulicity.ui.ui_preview.jetpack_compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import com.app.schedulicity.R
import com.app.peldevik.model.smart_search.ExploreLocationModel
import com.skydoves.landscapist.glide.GlideImage
import app.model.ContentCardModel
import app.peldevik.callbacks.DeferredAction
import app.viewmodel.coroutines.ServiceListViewModel

/**
 * A sample activity that previews the
 * user interface of the app with
 * Jetpack Compose.
 */
class UIPreviewJetpackComposeSampleActivity : ComponentActivity()  {
    /* Declare the instance variable(s): */
    lateinit var viewModel: ServiceListViewModel

    /**
     * Called when the activity is created
     * by the system, it initializes the
     * content of the screen.
     *
     * @param savedInstanceState A bundle
     * object that contains state data
     * saved from the previous instance
     * of the activity, or null if the
     * activity is being created for
     * the first time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IndustriesScreen reads viewModel, so viewModel must be assigned before the first
        // composition; reading an unassigned lateinit property throws
        // UninitializedPropertyAccessException.
        setContent {
        /* Initialize and set up the stack based
         * on the Composable
         */
            Box {
                IndustriesScreen()
            }
        }
    /* Instantiate the variable(s): */
        viewModel = ViewModelProvider(this)
            .get(ServiceListViewModel::class.java)
    }

    /**
     * Composable fun for a list of
     * industries.
     */
    @Composable
    fun IndustryList(industries: List<ContentCardModel>) {
        val noIndustry = ContentCardModel()
        // remember keeps the selection across recompositions. Without it, each recomposition would
        // reset the selection and close the dialog.
        val selectedIndustry = remember {
            mutableStateOf(noIndustry)
        }
        // noIndustry marks "nothing selected". Only a positive id opens the dialog, so an industry
        // with id 0 or below can be clicked but never shows a dialog.
        if (selectedIndustry.value.id > 0) {
    /* Show the dialog for the selected
     * industry; dismissing it clears
     * the selection.
     */
            IndustryDialogContent(industry = selectedIndustry.value) {
                // Dismissing resets the selection to a non-positive id, which removes the dialog
                // on the next recomposition.
                selectedIndustry.value = noIndustry
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
             // Items are addressed by index, so each row reads from the list given to this
             // composition.
             items(industries.size) { contentCardIndex ->
                IndustryItem(industries[contentCardIndex]) {
                    selectedIndustry.value = it
                }
            }
        }
    }

    /**
     * Composable fun for the dialog that
     * shows a selected industry.
     *
     * @param industry The selected industry;
     * nothing is shown unless its id is
     * positive.
     *
     * @param onDismiss Called when the
     * dialog is dismissed.
     */
    @Composable
    fun IndustryDialogContent(industry: ContentCardModel, onDismiss: () -> Unit) {
        // The same positive-id check is repeated here so that callers who pass an unselected
        // industry directly get no dialog.
        if (industry.id > 0) {
            Dialog(onDismissRequest = onDismiss) {
                val configuration = LocalConfiguration.current
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .requiredWidth((configuration.screenWidthDp * 0.8f).dp)
                        .requiredHeight((configuration.screenHeightDp * 0.45f).dp),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colors.secondary
                ) {
                    // Clicking the item inside the dialog closes the dialog instead of selecting
                    // the industry again.
                    IndustryItem(industry = industry) {
                        onDismiss()
                    }
                }
            }
        }
    }

    /**
     * Composable fun for the content of
     * this screen. It observes the
     * industries of the view model and
     * shows them in a list.
     */
    @Composable
    fun IndustriesScreen() {
        Column(modifier = Modifier.background(MaterialTheme.colors.background)) {
            Row(modifier = Modifier.padding(8.dp)) {
                Text(
                    text = "List of Industries",
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.h1
                )
            }
    /* Observe the industry live data so that
     * the list is updated if/when the data
     * changes.
     */
            val currentIndustries =
                viewModel.primaryIndustriesLiveData.observeAsState()
            // observeAsState yields null until the live data has a value, so the title is shown
            // without a list until then.
            currentIndustries.value?.let { industries ->
                IndustryList(industries)
            }
        }
    }

    /**
     * Composable fun for each of the
     * industry list items or rows.
     *
     * @param industry The industry to be
     * shown.
     *
     * @param onIndustrySelected Called with
     * the industry when the row is clicked.
     */
    @Composable
    fun IndustryItem(
        industry: ContentCardModel, onIndustrySelected: (ContentCardModel) -> Unit
    ) {
        Row(modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clickable { onIndustrySelected(industry) }
        ) {
            // The image is drawn 40 dp square and clipped to a circle.
            IndustryLabel(industry = industry, sizeOfPixels = 40)
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = industry.shortDescription,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.h3
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = industry.longDescription,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }

    /**
     * Composable fun for the round image
     * of an industry.
     *
     * @param industry The industry whose
     * graphics are loaded.
     *
     * @param sizeOfPixels The size of the
     * image in dp.
     */
    @Composable
    fun IndustryLabel(industry: ContentCardModel,
                        sizeOfPixels: Int) {
        val text = industry.graphicsIdentifier
        // The same icon is shown while loading and when loading fails.
        GlideImage(
            imageModel = text,
            modifier = Modifier
                .size(sizeOfPixels.dp)
                .clip(CircleShape)
                .border(1.5.dp, MaterialTheme.colors.secondaryVariant, CircleShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(R.mipmap.icon),
            error = painterResource(R.mipmap.icon)
        )
    }

    /**
     * A response action that occurs
     * onResume().
     */
    override fun onResume() {
        super.onResume()
    /* Run the search suggestion saver for a
     * fixed sample location on a background
     * thread.
     */
        ExploreLocationModel(
            "Bozeman", "MT",
            45.677,-111.0429
        ).run {
            // A new thread is started on every onResume, so repeated resumes run the saver again
            // each time.
            val runnable = DeferredAction(viewModel, this)
            Thread(runnable).start()
        }
    }
}
