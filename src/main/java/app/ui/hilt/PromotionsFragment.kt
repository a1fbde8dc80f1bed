/*
 * Lists selectable promotions and records the user's picks in the activity-scoped ExtrasViewModel,
 * in the same pattern as the packages page. onViewCreated attaches the adapter, installs a click
 * listener that toggles a promotion in viewModel.promotionsById, and observes viewModel.promotions
 * to refresh the list.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PromotionAdapter
import app.binding.PromotionsListBinding
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.BusinessPromotionsModel
import com.app.schedulicity.model.scheduling.PromotionModel
import com.app.peldevik.view_model.ExtrasViewModel

class PromotionsFragment : HiltAltFragmentBase() {

    private lateinit var binding: PromotionsListBinding

    @JvmField val promotionsAdapter = PromotionAdapter()

    private val viewModel: ExtrasViewModel by activityViewModels()

    /**
     * Telemetry page name, read from a string resource each time it is accessed.
     */
    override val pageName: String get() {
        return getString(R.string.telemetry_page_scheduling_extras_promotions)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PromotionsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.promotionsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.promotionsList.adapter = promotionsAdapter

        promotionsAdapter.promotionClickListener = { promotion: PromotionModel ->
            // Toggle promotion selection
            var added: Boolean
            if (viewModel.promotionsById.containsKey(promotion.id)) {
                viewModel.promotionsById.remove(promotion.id)
                added = false
            } else {
                viewModel.promotionsById[promotion.id] = promotion
                added = true
            }
            viewModel.promotionCount.postValue(viewModel.promotionsById.size)
            viewModel.selectedPromotion.postValue(Pair(promotion, added))
        }

        // Observe the promotions data
        viewModel.promotions.observe(viewLifecycleOwner) { value: List<PromotionModel>? ->
                    if (value == null) {
                        // A null list keeps the adapter's current promotions. In either case the
                        // adapter is set again, so the RecyclerView rebinds its rows.
                        binding.promotionsList.adapter = promotionsAdapter
                    } else {
                        promotionsAdapter.promotions = value
                        binding.promotionsList.adapter = promotionsAdapter
                    }
        }
    }

    override fun onEvent() {
    }
}
