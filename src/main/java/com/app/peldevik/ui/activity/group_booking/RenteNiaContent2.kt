package com.app.schedulicity.ui.activity.group_booking

import f0.z0_2
import h.f_2
import app.enums.g_2
import app.enums.w_2
import ki.h_2
import kotlin.jvm.internal.Lambda
import x.m0_2

/**
 * Composable content for the group booking screen: remembers a coroutine scope, a scroll state and
 * a snackbar host, then draws the scaffold.
 */
class RenteNiaContent2(val activity: RenteNiaActivity) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as g_2
        // Skips the content when nothing changed since the last composition
        if (((p2 as Number).toInt() and 0xb xor 2) == 0 && composer.A()) {
            composer.f()
        } else {
            // Each g(...) call here is closed by a later F() call, so keep them paired when
            // editing.
            composer.g(-723524056)
            composer.g(-3687241)
            // Coroutine scope remembered for the lifetime of this composition
            var remembered = composer.h()
            // Only the first composition creates the scope; later ones reuse the stored holder.
            if (remembered === g_2.a_2.b) {
                val scope = h0.f0_2.e(h_2.a, composer)
                val scopeHolder = w_2(scope)
                composer.y(scopeHolder)
                remembered = scopeHolder
            }
            composer.F()
            val coroutineScope = (remembered as w_2).a
            composer.F()
            composer.g(122203214)
            // Passed to the screen content together with the remembered coroutine scope.
            val tabContentScrollState =
                q0.d_2.a(arrayOf<Any>(), m0_2.g, null, x.f0_2(0), composer, 4) as m0_2
            composer.F()
            val snackbarHostState = z0_2.c(null, null, composer, 3)
            val backgroundColor = composer.c(f0.h_2.a_5).a()
            // Scaffold with the top bar and the booking screen content
            z0_2.a(
                null,
                snackbarHostState,
                f_2.k(composer, -819892861, true, RenteNiaContent(activity)),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                backgroundColor,
                0L,
                f_2.k(composer, -819892793, true,
                    RenteNiaScreenContent(tabContentScrollState, activity, coroutineScope)),
                composer,
                2097536,
                12582912,
                98297
            )
        }
    }
}
