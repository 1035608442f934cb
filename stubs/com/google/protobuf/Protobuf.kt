// Stand-in for an obfuscated protobuf-lite interface (can't be had here).
package com.google.protobuf

interface d0_2
