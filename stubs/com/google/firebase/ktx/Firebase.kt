// Stand-in for the Firebase Kotlin entry point that the ktx extension properties hang off.
package com.google.firebase.ktx

object Firebase
