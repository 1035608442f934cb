// Stand-in for androidx's fragment (can't be had here).
package androidx.fragment.app

class L_2
