/*
 * Lets the user pick a price range with a two-thumb range seek bar and two editable min and max
 * text fields that mirror each other, and passes the chosen range to a SearchViewModel. Moving the
 * seek bar writes into the fields under the isUpdatingFromSeekBar guard, while typed text moves
 * the matching thumb through one shared text watcher; moving the bar ends in applyFilters.
 * onCreate must run first because it creates the view model, loads filters and extra params from
 * the intent, and sets the bar's limits and starting values. applyFilters(true) restarts a
 * background task kept in filterThread, while applyFilters(false) writes minPrice and maxPrice
 * into extraParams and starts a search thread tied to a fresh cancel flag.
 */
package com.app.schedulicity.ui.activity.smart_search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.account.EditorActionDispatcher
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.content.ContextCompat
import app.resources.ViewIds.button_clear
import app.resources.ViewIds.button_close
import app.resources.ViewIds.button_view_results
import app.resources.ViewIds.image_dollar_max_price_range
import app.resources.ViewIds.image_dollar_min_price_range
import app.resources.ViewIds.layout_container
import app.resources.ViewIds.price_range_seek_bar
import app.resources.ViewIds.text_max_price_range
import app.resources.ViewIds.text_min_price_range
import app.smartsearch.FocusChangeListener
import app.smartsearch.SmartSearchFiltersActivityBase
import app.smartsearch.SmartSearchFiltersClickListener
import app.smartsearch.SmartSearchFiltersTask
import activity.support.ActivityLiveDataObserver
import app.viewmodel.coroutines.DeferredTask
import app.viewmodel.coroutines.SearchViewModel

import com.app.schedulicity.R
import com.app.schedulicity.ui.controls.ClearableEditText
import com.innovattic.rangeseekbar.RangeSeekBar
import com.kusu.loadingbutton.LoadingButton

import java.util.HashMap

class SmartSearchFiltersActivity : SmartSearchFiltersActivityBase() {
    companion object {
        const val INTENT_EXTRA_KEY_MIN_PRICE_RANGE = "INTENT_EXTRA_KEY_MIN_PRICE_RANGE"
        const val INTENT_EXTRA_KEY_MAX_PRICE_RANGE = "INTENT_EXTRA_KEY_MAX_PRICE_RANGE"
        const val INTENT_EXTRA_KEY_SEARCH_PARAMETERS =
            "INTENT_EXTRA_KEY_SEARCH_PARAMETERS"
        const val INTENT_EXTRA_KEY_ADDITIONAL_PARAMETERS =
            "INTENT_EXTRA_KEY_ADDITIONAL_PARAMETERS"
        const val INTENT_EXTRA_KEY_MAIN_LOCATION = "INTENT_EXTRA_KEY_MAIN_LOCATION"
        /**
         * Shown in the max field instead of the number whenever the max equals MAX_PRICE_RANGE.
         */
        const val MAX_VALUE_TEXT = "100+"
        const val MAIN_LOCATION = false
        /**
         * The scale runs from 0 to 100; in applyFilters, 0 on the min side and 100 on the max side
         * both mean "no bound".
         */
        const val MAX_PRICE_RANGE = 100
        const val MIN_PRICE_RANGE = 0
        /**
         * Smallest allowed distance between the thumbs, used by setMinRange and by the text
         * watcher's checks.
         */
        const val MIN_RANGE_GAP = 5
        const val RESULT_CODE_FILTER_PRICE = 3
    }

    /**
     * Strips every non-digit character, so the text "100+" cleans to "100".
     */
    val nonDigitRegex = Regex("[^\\d]")
    @JvmField var mainLocation = MAIN_LOCATION
    /**
     * Set to true once the user adds text to or clears either price field.
     */
    var priceEdited = false

    private lateinit var inputMethodManager: InputMethodManager

    private lateinit var viewModel: SearchViewModel

    /**
     * Holds the thread from the last live applyFilters call so the next live call can interrupt it
     * before starting another.
     */
    internal var filterThread: Thread? = null

    /**
     * Cancel flag of the latest non-live search; the next non-live call marks it cancelled before
     * starting a new one.
     */
    private var pendingSearch :SearchViewModel.CancelFlag? = null

    // Set while the seek bar writes into the price fields so the text watcher ignores those changes.
    var isUpdatingFromSeekBar = false

    /**
     * One listener serves both price fields; the id tells them apart.
     */
    private val actionListener = object  : ClearableEditText.ActionListener {
        override fun onTextAdded(id: Int) {
            priceEdited = true
        }

        override fun onClearPressed(id: Int) {
            // Any id other than the min field's resolves to the max field.
            val text = when (id) {
                R.id.text_min_price_range -> findViewById<ClearableEditText>(text_min_price_range)
                else -> findViewById<ClearableEditText>(text_max_price_range)
            }

            // Keeps focus and the soft keyboard on the cleared field so a new value can be typed
            // at once.
            text.requestFocus()
            inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_FORCED)
            priceEdited = true
        }
    }

    private val focusChangeListener: View.OnFocusChangeListener =
        FocusChangeListener(this)

    /**
     * One watcher serves both fields and tells them apart by comparing the Editable's identity
     * (===) with each field's current text.
     */
    private val priceTextWatcher = object : TextWatcher {
         override fun afterTextChanged(paramEditable: Editable?) {
            // Seek bar moves are echoed into the fields, and this return keeps those echoes from
            // pushing values back into the bar.
            if (isUpdatingFromSeekBar) return
            // An empty field leaves the bar at its last value, so the else branches below only run
            // for text without digits, such as "$".
            if (paramEditable != null && paramEditable.isEmpty())
                return
            if (paramEditable != null && findViewById<ClearableEditText>(text_min_price_range).text === paramEditable) {
                val inputString = paramEditable.trim()
                val cleanString = inputString.replace(nonDigitRegex, "")
                if (cleanString.isNotEmpty()) {
                    // toIntOrNull fails on digit runs beyond Int range, such as "99999999999",
                    // which then count as Int.MAX_VALUE.
                    val numberValue = cleanString.toIntOrNull() ?: Int.MAX_VALUE
                    if (numberValue < MIN_PRICE_RANGE) {
                        findViewById<ClearableEditText>(text_min_price_range).setText("$MIN_PRICE_RANGE")
                    } else if (numberValue <= findViewById<RangeSeekBar>(price_range_seek_bar)
                            .getMaxThumbValue() - MIN_RANGE_GAP
                    ) {
                        // The thumb moves only if it keeps at least MIN_RANGE_GAP below the max
                        // thumb; with the max at 60, 55 is accepted, while 58 stays typed but
                        // leaves the thumb in place.
                        findViewById<RangeSeekBar>(price_range_seek_bar).setMinThumbValue(
                            numberValue
                        )
                    }
                } else {
                    // Text with no digits at all resets the min thumb to 0.
                    findViewById<RangeSeekBar>(price_range_seek_bar).setMinThumbValue(
                        MIN_PRICE_RANGE
                    )
                }
            }

            if (paramEditable != null && findViewById<ClearableEditText>(text_max_price_range).text === paramEditable) {
                val inputString = paramEditable.trim()
                val cleanString = inputString.replace(nonDigitRegex, "")
                if (cleanString.isNotEmpty()) {
                    val numberValue = cleanString.toIntOrNull() ?: Int.MAX_VALUE
                    // Above 100 the text is replaced by "100+" and the cursor moved to the end;
                    // that setText re-enters this watcher, where "100+" cleans to 100, which is
                    // not above the limit, so the second pass sets the max thumb to 100 (given min
                    // ≤ 95) and stops.
                    if (numberValue > MAX_PRICE_RANGE) {
                        findViewById<ClearableEditText>(text_max_price_range).setText("$MAX_VALUE_TEXT")
                        findViewById<ClearableEditText>(text_max_price_range).setSelection(
                            findViewById<ClearableEditText>(
                                text_max_price_range
                            ).text.toString().length
                        )
                    } else if (numberValue >= findViewById<RangeSeekBar>(price_range_seek_bar)
                            .getMinThumbValue() + MIN_RANGE_GAP
                    ) {
                        // Mirror of the min rule: with the min at 20, the max thumb follows only
                        // values of 25 or more.
                        findViewById<RangeSeekBar>(price_range_seek_bar).setMaxThumbValue(
                            numberValue
                        )
                    }
                } else {
                    // Text with no digits at all resets the max thumb to 100.
                    findViewById<RangeSeekBar>(price_range_seek_bar).setMaxThumbValue(
                        MAX_PRICE_RANGE
                    )
                }
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            paramInt1: Int,
            paramInt2: Int,
            paramInt3: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            paramInt1: Int,
            paramInt2: Int,
            paramInt3: Int
        ) {
        }
    }

    private val seekBarListener: RangeSeekBar.SeekBarChangeListener = object : RangeSeekBar.SeekBarChangeListener {
        override fun onValueChanged(newMinValue: Int, newMaxValue: Int) {
            // The guard is raised around both setText calls so the text watcher skips them, then
            // lowered before applying the filters live.
            isUpdatingFromSeekBar = true
            findViewById<ClearableEditText>(text_min_price_range).setText(
                newMinValue.toString()
            )
            // The top of the scale is written as "100+" rather than "100".
            if (newMaxValue == MAX_PRICE_RANGE) {
                findViewById<ClearableEditText>(text_max_price_range).setText(MAX_VALUE_TEXT)
            } else {
                findViewById<ClearableEditText>(text_max_price_range).setText(
                    newMaxValue.toString()
                )
            }
            isUpdatingFromSeekBar = false
            applyFilters(true)
        }

        override fun onStartedSeeking() {

        }

        override fun onStoppedSeeking() {
        }

    }

    private val onEditorActionListener =
        EditorActionDispatcher(this)

    private val clickListener =
        SmartSearchFiltersClickListener(this, 0)

    /**
     * Attached to viewModel.loadingState in onCreate.
     */
    private val resultsObserver: Observer<in Boolean> =
        ActivityLiveDataObserver(this)


    // live: restart the background task; otherwise store the price range and start a new search
    fun applyFilters(live: Boolean) {
        // Runs only when the results button currently shows text; the task is posted to the main
        // looper 100 ms later, not run inline.
        val loadingButtonText =  findViewById<LoadingButton>(button_view_results).buttonText
        if (loadingButtonText.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                SmartSearchFiltersTask(
                    this,
                    1
                ), 100
            )
        }

        val rangeSeekBar = findViewById<RangeSeekBar>(price_range_seek_bar)

        var minPrice = rangeSeekBar.getMinThumbValue()
        var maxPrice = rangeSeekBar.maxThumbValue


        // Unbounded ends become -1; for example, 0..100 gives -1 and -1 and hides Clear, while
        // 10..100 shows it.
        if (minPrice == 0) {
            minPrice = -1
        }
        if (maxPrice == MAX_PRICE_RANGE) {
            maxPrice = -1
        }

        if (minPrice == -1 && maxPrice == -1) {
            findViewById<TextView>(button_clear).visibility = View.GONE
        } else {
            findViewById<TextView>(button_clear).visibility = View.VISIBLE
        }

        if (!live) {
                pendingSearch?.cancelled = true
                var minPrice = findViewById<RangeSeekBar>(price_range_seek_bar).getMinThumbValue()
                var maxPrice = findViewById<RangeSeekBar>(price_range_seek_bar).getMaxThumbValue()
                if (minPrice == 0) {
                    minPrice = -1
                }
                if (maxPrice == 100) {
                    maxPrice = -1
                }
                // A -1 end becomes null and is removed from extraParams; for example, 20..100
                // stores minPrice "20" and removes maxPrice.
                val minString = if (minPrice > -1) minPrice.toString() else null
                val maxString = if (maxPrice > -1) maxPrice.toString() else null
                if (minString != null) {
                    viewModel.extraParams["minPrice"] = minString
                } else {
                    viewModel.extraParams.remove("minPrice")
                }
                if (maxString != null) {
                    viewModel.extraParams["maxPrice"] = maxString
                } else {
                    viewModel.extraParams.remove("maxPrice")
                }
                val cancelFlag = SearchViewModel.CancelFlag()
                // The thread gets a new HashMap built from the filters as they are now; when
                // filters is null no thread starts, yet pendingSearch still takes the new flag.
                viewModel.filters?.let {
                    Thread(
                        DeferredTask(
                            viewModel, HashMap(it), cancelFlag
                        )
                    ).start()
                }
                pendingSearch = cancelFlag
            } else {
                // Interrupts the previous live thread before starting and storing the next one.
                filterThread?.interrupt()
                Thread(SmartSearchFiltersTask(this, 0)).also { filterThread = it }.start()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_smart_search_filters)

            // The view model is scoped to this activity, so it outlives configuration changes.
            viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
            viewModel.loadingState.observe(this, resultsObserver)

            // Both extras are optional; a value that is not a HashMap is skipped by the as? casts.
            intent?.extras?.let { bundle ->
                (bundle.getSerializable(INTENT_EXTRA_KEY_SEARCH_PARAMETERS) as? java.util.HashMap<String, String>)?.let { hashMap ->
                    viewModel.setFilters(hashMap)
                }
                (bundle.getSerializable(INTENT_EXTRA_KEY_ADDITIONAL_PARAMETERS) as? java.util.HashMap<String, String>)?.let { hashMap ->
                    viewModel.extraParams = hashMap
                }
            }

            inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            findViewById<ImageView>(button_close).setOnClickListener(clickListener)

            findViewById<TextView>(button_clear).setOnClickListener(clickListener)

            findViewById<LoadingButton>(button_view_results).setOnClickListener(clickListener)

            val darkColor = ContextCompat.getColor(this, R.color.dark_color)
            val keyColor = ContextCompat.getColor(this, R.color.key_color)

            // A single tinted drawable instance is set as the right-hand clear icon on both
            // fields.
            val clearTextBtn =
                getDrawable(R.mipmap.text_field_clear_btn)
            val darkColorCF = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(darkColor, androidx.core.graphics.BlendModeCompat.SRC_ATOP)
            clearTextBtn?.setColorFilter(darkColorCF)

            // Tints both dollar icons with the key color.
            val dollarColorCF = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(keyColor, androidx.core.graphics.BlendModeCompat.SRC_ATOP)
            findViewById<ImageView>(image_dollar_min_price_range).drawable.setColorFilter(
                dollarColorCF
            )
            findViewById<ImageView>(image_dollar_max_price_range).drawable.setColorFilter(
                dollarColorCF
            )

            findViewById<ClearableEditText>(text_min_price_range).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                clearTextBtn,
                null
            )
            findViewById<ClearableEditText>(text_max_price_range).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                clearTextBtn,
                null
            )

            // Clear icons start hidden.
            findViewById<ClearableEditText>(text_min_price_range).setClearIconVisible(false)
            findViewById<ClearableEditText>(text_max_price_range).setClearIconVisible(false)

            findViewById<ClearableEditText>(text_min_price_range).setActionListener(actionListener)
            findViewById<ClearableEditText>(text_max_price_range).setActionListener(actionListener)

            findViewById<ClearableEditText>(text_min_price_range).onFocusChangeListener =
                focusChangeListener
            findViewById<ClearableEditText>(text_max_price_range).onFocusChangeListener =
                focusChangeListener

            val priceRangeSeekBar = findViewById<RangeSeekBar>(price_range_seek_bar)
            priceRangeSeekBar.setMax(MAX_PRICE_RANGE)
            priceRangeSeekBar.setMinRange(MIN_RANGE_GAP)
            priceRangeSeekBar.setSeekBarChangeListener(seekBarListener)

            // Missing extras default to 0 and 100, which means no bound on either end.
            val initialMinPriceRange =
                intent.getIntExtra(INTENT_EXTRA_KEY_MIN_PRICE_RANGE, MIN_PRICE_RANGE)
            val initialMaxPriceRange =
                intent.getIntExtra(INTENT_EXTRA_KEY_MAX_PRICE_RANGE, MAX_PRICE_RANGE)
            mainLocation = intent.getBooleanExtra(INTENT_EXTRA_KEY_MAIN_LOCATION, MAIN_LOCATION)

            priceRangeSeekBar.setMinThumbValue(initialMinPriceRange)
            priceRangeSeekBar.setMaxThumbValue(initialMaxPriceRange)

            // The fields get their starting text before the watchers are attached, so these
            // setText calls do not run through priceTextWatcher.
            findViewById<ClearableEditText>(text_min_price_range).setText(initialMinPriceRange.toString())
            if (initialMaxPriceRange == MAX_PRICE_RANGE) {
                findViewById<ClearableEditText>(text_max_price_range).setText(MAX_VALUE_TEXT)
            } else {
                findViewById<ClearableEditText>(text_max_price_range).setText(initialMaxPriceRange.toString())
            }

            findViewById<ClearableEditText>(text_min_price_range).addTextChangedListener(
                priceTextWatcher
            )
            findViewById<ClearableEditText>(text_max_price_range).addTextChangedListener(
                priceTextWatcher
            )

            findViewById<ClearableEditText>(text_min_price_range).setOnEditorActionListener(
                onEditorActionListener
            )
            findViewById<ClearableEditText>(text_max_price_range).setOnEditorActionListener(
                onEditorActionListener
            )

            // One live apply at start makes the Clear button visibility match the starting range.
            applyFilters(true)

            findViewById<RelativeLayout>(layout_container).setOnClickListener(
                SmartSearchFiltersClickListener(this, 1)
            )
        }

        /**
         * Page name reported for telemetry, read from string resources.
         */
        override val telemetryPage: String get() {
            return getString(R.string.telemetry_page_smart_search_filters)
        }

        override fun onEvent() {

        }
    }
