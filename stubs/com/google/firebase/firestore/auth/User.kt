// Stand-in for Firestore's user (a database service, not rebuilt here).
package com.google.firebase.firestore.auth

class User
