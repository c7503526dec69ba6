// Stand-in for Firebase common KTX (com.google.firebase:firebase-common-ktx), the Firebase object
// that the product extensions (here Firebase.crashlytics) hang on.
package com.google.firebase.ktx

object Firebase
