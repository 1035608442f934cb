// Stand-in for an obfuscated library type (can't be had here): holds one value.
package b1

class b_2(val g_2: Any?)
