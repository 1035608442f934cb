// Stand-in for an obfuscated library type (can't be had here): a collection holder.
package z

class d_2(val a: Collection<Any?>)
