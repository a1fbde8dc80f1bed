package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.peldevik.model.norm.NormInvoiceModel
import com.app.peldevik.model.scheduling.BusinessModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.NormRepository
import resource.Resource
import java.math.BigDecimal

@HiltViewModel
class ConfirmNormPaymentViewModel @Inject constructor(
    val repository: NormRepository
) : ViewModel() {

    /**
     * Amounts use BigDecimal so that sums of currency stay exact. For example, 0.10 + 0.20 is
     * exactly 0.30.
     */
    public var subtotal: BigDecimal = BigDecimal.ZERO

    public var tax: BigDecimal = BigDecimal.ZERO

    public var tip: BigDecimal = BigDecimal.ZERO

    public var promoCode: String = ""

    /**
     * Null means no discount has been applied, which is distinct from a zero discount.
     */
    public var discount: BigDecimal? = null

    public var cardHolder: String = ""

    public var billingAddress: String = ""

    public var billingZip: String = ""

    public var email: String = ""

    public var phone: String = ""

    public var referenceNumber: String = ""

    public var notes: String = ""

    public var paymentToken: String? = null

    public var isSaved: Boolean = false

    public var isReady: Boolean = false

    public var isVerified: Boolean = false

    public var isProcessing: Boolean = false

    public var isEligible: Boolean = false

    public var isTermsAccepted: Boolean = false

    /**
     * -1 means no item is selected.
     */
    public var selectedIndex: Int = -1

    public val totalAmount: MutableLiveData<BigDecimal> = MutableLiveData()

    public var invoiceResult: MutableLiveData<Resource<NormInvoiceModel>> = MutableLiveData()

    public var checkoutResult: MutableLiveData<Resource<NormCheckoutModel>> = MutableLiveData()

    public var business: BusinessModel? = null

    /**
     * The amount typed in the custom gratuity field; zero when the field is empty.
     */
    public var customGratuity: BigDecimal = BigDecimal.ZERO

    /**
     * True while the custom field, not a preset button, is the gratuity source.
     */
    public var customGratuitySelected: Boolean = false

    /**
     * Must be called on the main thread, because it sets the LiveData value directly.
     */
    public fun setTotalAmount(value: BigDecimal): Unit { totalAmount.value = value }

    /**
     * The gratuity of the preset button the user picked (promoCode holds its label), or null while
     * no preset is selected.
     */
    val selectedGratuity: BigDecimal?
        get() = if (promoCode.isEmpty()) null else tip
}
