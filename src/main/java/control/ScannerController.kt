package control

import requests.ScanRequest

fun interface ScannerController {
    fun onScanRequest(request: ScanRequest, unit: Unit)
}
