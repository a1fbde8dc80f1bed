package app.norm.callbacks

import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to the activity. Name and signature describe onCheckout for reflection and equality;
 * invoke calls bindCheckout.
 */
class OnCheckoutReference(activity: NormConfirmPaymentActivity) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ activity,
    /* owner = */ NormConfirmPaymentActivity::class.java,
    /* name = */ "onCheckout",
    /* signature = */ "onCheckout(Lcom/app/peldevik/model/norm/NormCheckoutModel;)V",
    /* flags = */ 0
), Function1<NormCheckoutModel, Unit> {
    override fun invoke(p1: NormCheckoutModel) {
        val activity = this.receiver as NormConfirmPaymentActivity
        activity.bindCheckout(p1)
    }
}
