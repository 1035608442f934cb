// Stand-in for ML Kit's barcode scanner options (the ML Kit library can't be had here).
package L2

class b_2
