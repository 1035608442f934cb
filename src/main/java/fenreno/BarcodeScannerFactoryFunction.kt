/*
 * Works as a one-argument function whose behaviour depends on the constructor used. The
 * no-argument constructor binds it to ScannerHost.companion as defaultBarcodeScannerFactory and
 * gives mode 0, which turns an options value into a scanner. The six-argument constructor gives
 * mode 1, which hands a Throwable to the bound receiver.
 */
package fenreno

import com.google.android.gms.common.internal.Preconditions

import kotlin.jvm.internal.FunctionReferenceImpl

import L2.b_2
import P2.c_2
import P2.d_2
import J2.h_2

import control.ScanErrorHandler

// Function reference object; mode 0 builds a barcode scanner client, mode 1 forwards an error.
class BarcodeScannerFactoryFunction : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Set once by whichever constructor runs and read only in invoke to choose the branch.
     */
    val mode: Int

    constructor() : super(
        1,
        ScannerHost.companion,
        ScannerHostCompanion::class.java,
        "defaultBarcodeScannerFactory",
        "defaultBarcodeScannerFactory(Lcom/google/mlkit/vision/barcode/BarcodeScannerOptions;)Lcom/google/mlkit/vision/barcode/BarcodeScanner;",
        0
    ) {
        mode = 0
    }

    constructor(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        super(arity, boundReceiver, owner, name, signature, flags) {
        mode = 1
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val barcodeOptions = p1 as b_2?
                val scanner: d_2
                // A null options argument does not fail: the scanner is built from d_2.g instead.
                if (barcodeOptions == null) {
                    val client = h_2.c().a(c_2::class.java) as c_2
                    scanner = client.a(d_2.g)
                } else {
                    Preconditions.checkNotNull(barcodeOptions, "You must provide a valid BarcodeScannerOptions.")
                    scanner = (h_2.c().a(c_2::class.java) as c_2).a(barcodeOptions)
                }
                scanner
            }
            else -> {
                // Any argument that is not a Throwable makes this cast throw ClassCastException.
                val error = p1 as Throwable
                (receiver as ScanErrorHandler).onError(error)
                // Unit is returned so that the Function1 contract still yields a value in this
                // mode.
                Unit
            }
        }
    }
}
