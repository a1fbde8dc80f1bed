package address

/**
 * A postal address as the forms validate it. toString() gives the one-line form: the non-empty
 * parts joined with ", ".
 */
class Address(
    @JvmField val addressLine1: String?,
    @JvmField val addressLine2: String?,
    @JvmField val city: String?,
    @JvmField val stateProvinceId: Int,
    @JvmField val state: String?,
    @JvmField val postalCode: String?
) {
    override fun toString(): String =
        listOf(addressLine1, addressLine2, city, state, postalCode)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
}
