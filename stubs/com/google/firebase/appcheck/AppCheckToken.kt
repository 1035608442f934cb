// Stand-in for Firebase App Check's token (a sign-in service, not rebuilt here).
package com.google.firebase.appcheck

class AppCheckToken
