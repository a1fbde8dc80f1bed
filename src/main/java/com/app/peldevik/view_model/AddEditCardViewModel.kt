package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.norm.support.CardInfo.CardBrand
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.peldevik.model.clearent.ClearentTokenDataModel
import com.app.peldevik.model.scheduling.BusinessTokenModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ApiRepository
import repository.BusinessRepository
import repository.NormRepository
import resource.Resource

/**
 * [ViewModel] holding the state of adding or editing a payment card.
 *
 * @constructor Creates an instance of AddEditCardViewModel with
 * hilt injected [cardRepository], [businessRepository], and [paymentRepository].
 * @param cardRepository     [BusinessRepository] instance.
 * @param businessRepository [ApiRepository] instance.
 * @param paymentRepository  [NormRepository] instance.
 * @see ViewModel
 * @see BusinessRepository
 * @see ApiRepository
 * @see NormRepository
 */
@HiltViewModel
class AddEditCardViewModel @Inject constructor(
    val cardRepository: BusinessRepository,
    val businessRepository: ApiRepository,
    val paymentRepository: NormRepository
) : ViewModel() {
    /**
     * [MutableLiveData] representing the result of the token submission.
     */
    public var tokenResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /**
     * [MutableLiveData] representing the [ClearentTokenDataModel] result.
     */
    public var clearentTokenResult: MutableLiveData<Resource<ClearentTokenDataModel>> = MutableLiveData()

    /**
     * [MutableLiveData] representing the [BusinessTokenModel] result.
     */
    public var businessTokenResult: MutableLiveData<Resource<BusinessTokenModel>> = MutableLiveData()

    /**
     * [MutableLiveData] representing the [BusinessPaymentModel] result.
     */
    public var paymentResult: MutableLiveData<Resource<BusinessPaymentModel>> = MutableLiveData()

    /**
     * Whether the payment information is being saved.
     */
    public var isSaving: Boolean = false

    /**
     * Whether data is being loaded.
     */
    public var isLoading: Boolean = false

    /**
     * Whether an existing payment record is being edited.
     */
    public var isEditing: Boolean = false

    /**
     * Whether the payment method is the default one.
     */
    public var isDefault: Boolean = false

    /**
     * Whether the card has expired.
     */
    public var isExpired: Boolean = false

    /**
     * Whether the information has been submitted.
     */
    public var isSubmitted: Boolean = false

    /**
     * Whether the entered information is valid.
     */
    public var isValid: Boolean = false

    /**
     * Whether a new card is being added.
     */
    public var isNew: Boolean = false

    /**
     * [String] representing the card number.
     */
    public var cardNumber: String = ""

    /**
     * Business token of the card.
     */
    public var businessToken: BusinessTokenModel = BusinessTokenModel()

    /**
     * String representing the name on the card.
     */
    public var cardName: String = ""

    /**
     * String representing the card expiry date.
     */
    public var cardExpiry: String = ""

    /**
     * String representing the zip code on the card.
     */
    public var cardZip: String = ""

    /**
     * Brand of the card.
     */
    public var cardBrand: CardBrand = CardBrand.UNKNOWN

    /**
     * String representing the last four digits of the card.
     */
    public var lastFourDigits: String = ""


    /**
     * String representing the billing address.
     */
    public var billingAddress: String = ""

    /**
     * String representing the billing zip code.
     */
    public var billingZip: String = ""
}
