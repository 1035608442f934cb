// Stand-in for an obfuscated library type (can't be had here).
package I

class a_2
