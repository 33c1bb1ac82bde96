package com.google.firebase.ktx

/**
 * Stand-in for the Firebase SDK's `Firebase` entry object (the SDK is not served): the receiver
 * of the product extensions such as `Firebase.remoteConfig`.
 */
object Firebase
