// Stand-in for an obfuscated library type (can't be had here): holds the entry's owner.
package I2

class d_2(val b: Any?)
