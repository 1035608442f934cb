// Stand-in for the image-compress plugin's log switch (the plugin can't be had here).
package P1

class a_2 {
    companion object {
        @JvmField
        var c = false
    }
}
